/*
 * Binds a list of recipes to rows that each show the trimmed recipe name and a delete icon.
 * Tapping the icon sends a "refresh" broadcast carrying the row position and leaves the actual
 * removal to whatever receives it.
 */
package com.example.ninesol.pakistanirecipes.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ninesol.pakistanirecipes.R;
import com.example.ninesol.pakistanirecipes.modelclasses.RecipeModelClass;

import java.util.ArrayList;

public class FavoritesAdapter extends ArrayAdapter<RecipeModelClass> {
    ArrayList<RecipeModelClass> recipes = new ArrayList<RecipeModelClass>();

    public FavoritesAdapter(Context context, ArrayList<RecipeModelClass> recipes) {
        super(context, 0, recipes);
        // The field holds the same list instance passed to the superclass, so getCount and getView
        // see changes the caller makes to that list.
        this.recipes = recipes;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thesaurus_fragment_data_eng, parent, false);
        TextView recipeName = (TextView) view.findViewById(R.id.detail_data_text);

        recipeName.setText(recipes.get(position).getRecipe_name().trim());
        ImageView deleteButton = (ImageView) view.findViewById(R.id.delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("refresh");
                // The position is the index at bind time, so the receiver must apply it to the
                // same list this adapter shows.
                intent.putExtra("id", position);
                getContext().sendBroadcast(intent);
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        // Counts from the adapter's own list reference.
        return recipes.size();
    }
}
