/*
 * Checks DBManager against the bundled recipe database under Robolectric. Every test starts from
 * createDataBase, then reads categories, recipe names and recipe details by name or by id. The
 * favorite helper reads a recipe, changes its flag and writes it back with setFavorite. The
 * DBVersion integer in the learnIslam preferences decides whether createDataBase copies the
 * database again: a stored value of 1 or less forces a fresh copy that clears favorites, and 2 is
 * stored afterward.
 */
package com.example.ninesol.pakistanirecipes.dbhelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.ninesol.pakistanirecipes.modelclasses.RecipeModelClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences("learnIslam", 0);
    DBManager db = new DBManager(app);

    @Before
    public void setUp() throws Exception {
        db.createDataBase();
    }

    private void favorite(int id, int fav) {
        RecipeModelClass r = db.getRecipeDetail(id);
        r.setFav(fav);
        db.setFavorite(r);
    }

    @Test
    public void firstStartCopiesAssetAndStoresVersion2() {
        assertEquals("Beef Nihari", db.getRecipeDetail(1).getRecipe_name());
        assertEquals(2, prefs.getInt("DBVersion", 0));
    }

    @Test
    public void startCopiesAgainOnlyAtVersion1OrBelow() throws Exception {
        favorite(41, 1);
        new DBManager(app).createDataBase();
        // A second manager started while version 2 is stored keeps the existing copy, so the
        // favorite written through db survives.
        assertEquals(1, db.getRecipeDetail(41).getFav());

        prefs.edit().putInt("DBVersion", 1).commit();
        new DBManager(app).createDataBase();
        // Storing version 1 forces a re-copy from the asset, which drops the favorite; db then
        // reads the fresh copy.
        assertEquals(0, db.getRecipeDetail(41).getFav());
        assertTrue(db.getAllFavorites().isEmpty());
        assertEquals(2, prefs.getInt("DBVersion", 0));
    }

    @Test
    public void categoriesInTileOrderWithOneBasedIds() {
        assertEquals(Arrays.asList("Beef", "Breakfast", "Fast Food", "Sweets", "Chicken",
                "Chinese", "Raita", "Curry", "Rice", "Vegetables"), db.getCategories());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10),
                db.getCategoriesWithSerial().subList(0, 10));
    }

    @Test
    public void subCategoriesListRecipeNamesInOrder() {
        List<String> sweets = db.getSubCategories("Sweets");
        assertEquals(30, sweets.size());
        assertEquals("Chocolate Fudge Cake", sweets.get(0));
        assertEquals("Gulab Jamun", sweets.get(10));
        assertEquals("Nan Khatai", sweets.get(20));
        assertEquals("Tutti Frutti Biscuits", sweets.get(29));
    }

    @Test
    public void recipeDetailByNameAndById() {
        assertEquals(21, db.getRecipeDetail("Zinger Burger").getId());
        assertEquals(118, db.getRecipeDetail("Lady's Finger Masala").getId());
        assertEquals("Chicken Karahi", db.getRecipeDetail(41).getRecipe_name());
        // An unknown name, or an id past the data such as 141, gives a model whose id is 0 rather
        // than a null result.
        assertEquals(0, db.getRecipeDetail("No Such Dish").getId());
        assertEquals(0, db.getRecipeDetail(141).getId());
    }

    @Test
    public void favoriteIsListedUntilUnset() {
        favorite(118, 1);
        List<RecipeModelClass> favs = db.getAllFavorites();
        assertEquals(1, favs.size());
        assertEquals(118, favs.get(0).getId());
        assertEquals(1, favs.get(0).getFav());
        favorite(118, 0);
        assertTrue(db.getAllFavorites().isEmpty());
    }
}
