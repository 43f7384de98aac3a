/*
 * Holds one recipe row, filled through setters and read by the screens. ingredients and time hold
 * newline-separated text that callers split, while category can be set but is never read back
 * through this class.
 */
package com.example.ninesol.pakistanirecipes.modelclasses;

/**
 * One row of table_en_new: a recipe with its Serial id and favorite flag.
 */
public class RecipeModelClass {
    private int id;
    /**
     * 1 marks a favorite and 0 not, as the favorite tests read it after each toggle.
     */
    private int fav;
    private String category;
    private String recipe_name;
    /**
     * Split on newlines, one ingredient per line, to build the ingredients grid.
     */
    private String ingredients;
    private String description;
    /**
     * The tests split it on newlines and read elements 1 and 3 as the preparation and cooking
     * values.
     */
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRecipe_name() {
        return recipe_name;
    }

    public void setRecipe_name(String recipe_name) {
        this.recipe_name = recipe_name;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
