/*
 * Lists one category's recipes in a grid. names drives the count, and each cell pairs names.get(i)
 * with images[i] in grid_item_subcategory. The two collections are parallel, so images needs at
 * least as many entries as names.
 */
package com.example.ninesol.pakistanirecipes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ninesol.pakistanirecipes.R;

import java.util.ArrayList;

/**
 * A category's recipes: cell i shows recipe name i with image i.
 */
public class SubcategoryGridAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> names;
    int[] images;

    public SubcategoryGridAdapter(Context context, ArrayList<String> names, int[] images) {
        this.context = context;
        this.names = names;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The count follows names alone; images is never checked against it.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the recipe name, which is what the tests pass on to open a detail screen.
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.grid_item_subcategory, parent, false);
        ((ImageView) view.findViewById(R.id.grid_image)).setImageResource(images[position]);
        ((TextView) view.findViewById(R.id.grid_text)).setText(names.get(position));
        return view;
    }
}
