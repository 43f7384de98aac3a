/*
 * Drives MainActivity's fragments under Robolectric. The activity is built and set up before each
 * test. After every tap, drawer action or click, the main looper is idled so that posted fragment
 * transactions and broadcasts take effect before the next assertion. shown reads whichever
 * fragment sits in the main category container, and view looks up ids inside it, so each helper
 * sees the screen as it is after the last idle. The tests cover the category grid leading to
 * recipe grids and the detail screen, the favorites list with its empty message, its open and
 * delete actions and a refresh broadcast, and the settings radio buttons with save and a confirmed
 * or cancelled reset.
 */
package com.example.ninesol.pakistanirecipes.fragments;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.ninesol.pakistanirecipes.R;
import com.example.ninesol.pakistanirecipes.activities.DetailRecipeActivity;
import com.example.ninesol.pakistanirecipes.activities.MainActivity;
import com.example.ninesol.pakistanirecipes.activities.RecipeOfDayActivity;
import com.example.ninesol.pakistanirecipes.dbhelper.DBManager;
import com.example.ninesol.pakistanirecipes.helper.GlobalImages;
import com.example.ninesol.pakistanirecipes.modelclasses.RecipeModelClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    Application app;
    MainActivity activity;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The settings test reads notification_status and language_status from this file, which is
        // a different file from the learnIslam one DBManager uses.
        prefs = app.getSharedPreferences("pakistani_recipe", 0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_category_container);
    }

    private View view(int id) {
        return shown().getView().findViewById(id);
    }

    private void tap(int id, int pos) {
        AdapterView<?> list = (AdapterView<?>) view(id);
        // getView builds a fresh row that performItemClick receives as the clicked view, and the
        // position doubles as the row id.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        idle();
    }

    private void drawer(int id) {
        // Runs the drawer item's action as if it had been selected, without opening the drawer.
        activity.navigationView.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    @Test
    public void categoryListShowsItsRecipesWithTheirImages() {
        // Rows follow getCategories order (Beef, Breakfast, Fast Food, ...), so images[c][i] is
        // the drawable expected for the i-th recipe of category c; Fast Food at index 2 uses the
        // burgers array.
        int[][] images = {GlobalImages.beef, GlobalImages.breakfast, GlobalImages.burgers, GlobalImages.sweets,
                GlobalImages.chicken, GlobalImages.chinese, GlobalImages.raita, GlobalImages.curry,
                GlobalImages.rice, GlobalImages.vegi};
        ArrayList<String> categories = new DBManager(app).getCategories();
        for (int c = 0; c < 10; c++) {
            tap(R.id.gridView, c);
            assertTrue(shown() instanceof SubIndexFragment);
            ArrayList<String> names = new DBManager(app).getSubCategories(categories.get(c));
            AdapterView<?> grid = (AdapterView<?>) view(R.id.gridView);
            ListAdapter adapter = (ListAdapter) grid.getAdapter();
            assertEquals(names.size(), adapter.getCount());
            for (int i = 0; i < names.size(); i++) {
                View cell = adapter.getView(i, null, grid);
                assertEquals(names.get(i), ((TextView) cell.findViewById(R.id.grid_text)).getText().toString());
                ImageView image = (ImageView) cell.findViewById(R.id.grid_image);
                // getCreatedFromResId gives the resource the drawable was loaded from, so this
                // checks that the cell shows that exact image.
                assertEquals(images[c][i], shadowOf(image.getDrawable()).getCreatedFromResId());
            }
            // Opening the fourth recipe must start DetailRecipeActivity with the recipe's name,
            // not its id, in the recipe extra.
            tap(R.id.gridView, 3);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(DetailRecipeActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(names.get(3), started.getStringExtra("recipe"));
            // Back must return to the category grid, so that the next pass taps the categories and
            // not this recipe grid.
            activity.onBackPressed();
            idle();
        }
    }

    /**
     * Marks a recipe as a favorite the same way DBManagerTest does: read it, set the flag to 1 and
     * write it back.
     */
    private void favorite(int id) {
        RecipeModelClass recipe = new DBManager(app).getRecipeDetail(id);
        recipe.setFav(1);
        new DBManager(app).setFavorite(recipe);
    }

    @Test
    public void favoritesListOpensAndRemovesMarkedRecipes() {
        drawer(R.id.nav_favorites);
        // With no favorites yet, the list is hidden and the message is shown instead.
        assertEquals(View.GONE, view(R.id.fav_list).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.message).getVisibility());

        favorite(21);
        favorite(41);
        // Selecting the drawer item again is what makes the list show the two favorites just
        // written.
        drawer(R.id.nav_favorites);
        AdapterView<?> list = (AdapterView<?>) view(R.id.fav_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, view(R.id.message).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 holds id 21 and row 1 holds id 41, as the delete below confirms.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Chicken Karahi", ((TextView) row.findViewById(R.id.detail_data_text)).getText().toString());

        tap(R.id.fav_list, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeOfDayActivity.class.getName(), started.getComponent().getClassName());
        // Favorites open RecipeOfDayActivity by id, unlike the category grid, which opens
        // DetailRecipeActivity by name.
        assertEquals(41, started.getIntExtra("id", 0));

        app.sendBroadcast(new Intent("refresh").putExtra("id", 2)); // outside the list: ignored
        idle();
        assertEquals(2, list.getAdapter().getCount());
        // The delete button on row 0 (id 21) removes the row and clears that recipe's flag in the
        // database, while 41 stays marked.
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick();
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(0, new DBManager(app).getRecipeDetail(21).getFav());
        assertEquals(1, new DBManager(app).getRecipeDetail(41).getFav());
    }

    private boolean checked(int id) {
        return ((RadioButton) view(id)).isChecked();
    }

    @Test
    public void settingsShowSaveAndReset() {
        drawer(R.id.nav_settings);
        // Fresh preferences show notifications on and English selected.
        assertTrue(checked(R.id.notificationon) && checked(R.id.radioButtonenglish));
        ((RadioButton) view(R.id.notificationoff)).setChecked(true);
        ((RadioButton) view(R.id.radioButtonhindi)).setChecked(true);
        view(R.id.savebutton).performClick();
        idle();
        // Each default is the opposite of the expected value, so a key that was never written
        // fails the check instead of passing.
        assertEquals(0, prefs.getInt("notification_status", 1));
        assertEquals(0, prefs.getInt("language_status", 1));
        assertTrue(shown() instanceof IndexFragment);

        drawer(R.id.nav_settings);
        assertTrue(checked(R.id.notificationoff) && checked(R.id.radioButtonhindi));
        view(R.id.resetbutton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, prefs.getInt("notification_status", 1));
        assertEquals(0, prefs.getInt("language_status", 1));
        assertTrue(shown() instanceof SettingsFragment);

        view(R.id.resetbutton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The defaults are again opposite to the expected values, proving that the confirmed reset
        // really wrote 1 to both keys.
        assertEquals(1, prefs.getInt("notification_status", 0));
        assertEquals(1, prefs.getInt("language_status", 0));
        assertTrue(shown() instanceof IndexFragment);
    }
}
