/*
 * Persists a single recipe id in the private "pakistani_recipe" preferences store and rebuilds a
 * RecipeModelClass that carries only that id.
 */
package com.example.ninesol.pakistanirecipes.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.ninesol.pakistanirecipes.modelclasses.RecipeModelClass;

public class RecipeOfDay {

    public static final String ID = "id";
    public static final String FAV = "favorite";
    public static final String HINT = "hint";
    public static final String WORD = "word";
    /**
     * Holds the same key string as HINT, so both constants address one preference entry.
     */
    public static final String REMEDY = "hint";
    SharedPreferences sharedPreferences;
    Context context;

    public RecipeOfDay(Context _context) {
        context = _context;
        sharedPreferences = context.getSharedPreferences("pakistani_recipe", Context.MODE_PRIVATE);
    }

    public void setRecipeOfTheDay(RecipeModelClass recipe) {
        SharedPreferences.Editor _editor = sharedPreferences.edit();
        _editor.putInt(ID, recipe.getId());
        // apply() writes to disk in the background, but a read right afterwards through the same
        // preferences already sees the new id.
        _editor.apply();
    }

    public RecipeModelClass getRecipeOfTheDay() {
        RecipeModelClass recipe = new RecipeModelClass();
        // Falls back to id 1 when nothing is stored; call exist() to tell a saved 1 apart from
        // this default.
        recipe.setId(sharedPreferences.getInt(ID, 1));
        return recipe;
    }

    public boolean exist()
    {

        return sharedPreferences.contains(ID);
    }
}
