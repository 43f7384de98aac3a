/*
 * Feeds the home GridView. The count is the length of the drawable id array, and each cell
 * inflates grid_item_category and sets its image from that array. getItem returns the boxed
 * drawable id, which StartApp resolves to a resource name.
 */
package com.example.ninesol.pakistanirecipes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.ninesol.pakistanirecipes.R;

/**
 * Home grid: one image tile per entry of the given drawable ids.
 */
public class CategoryGridAdapter extends BaseAdapter {
    Context context;
    int[] images;

    public CategoryGridAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // An empty array gives an empty grid.
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new cell on every call; the parent is passed only for layout parameters, with
        // attachToRoot false.
        View view = LayoutInflater.from(context).inflate(R.layout.grid_item_category, parent, false);
        ((ImageView) view.findViewById(R.id.grid_image)).setImageResource(images[position]);
        return view;
    }
}
