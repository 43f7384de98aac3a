/*
 * Holds the C2D_MESSAGE permission name as a string constant for code that refers to it.
 */
package com.example.ninesol.pakistanirecipes;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE="com.PakistaniFoodRecipes.PakistaniRecipesInUrdu.permission.C2D_MESSAGE";
    }
}
