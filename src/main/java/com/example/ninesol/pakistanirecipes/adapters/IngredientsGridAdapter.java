/*
 * Shows a recipe's ingredients as a grid of text cells, one per array element. The detail test
 * expects the count to equal the ingredient text split on newlines, so each line becomes one cell.
 */
package com.example.ninesol.pakistanirecipes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ninesol.pakistanirecipes.R;

/**
 * One text cell per ingredient line.
 */
public class IngredientsGridAdapter extends BaseAdapter {
    Context context;
    String[] ingredients;

    public IngredientsGridAdapter(Context context, String[] ingredients) {
        this.context = context;
        this.ingredients = ingredients;
    }

    @Override
    public int getCount() {
        return ingredients.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the line's text, while getItemId is just the position.
        return ingredients[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout's root is itself the TextView, so the inflated view is cast directly and
        // filled with the line at this position.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.grid_item_ingredient, parent, false);
        view.setText(ingredients[position]);
        return view;
    }
}
