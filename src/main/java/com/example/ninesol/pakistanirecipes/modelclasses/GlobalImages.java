/*
 * Declares an empty class, distinct from the helper package's GlobalImages of the same name.
 */
package com.example.ninesol.pakistanirecipes.modelclasses;

public class GlobalImages {

}
