/*
 * Exercises DetailRecipeActivity and RecipeOfDayActivity against the real recipe database, which
 * setUp copies into place. GlobalImages.low and high are static and shared by every test, so setUp
 * resets them to 1 and 140, and the recommendation test restores them after narrowing them.
 * Helpers build each screen from the extras the app sends and read back a view's text or the
 * resource its drawable came from. The assertions treat serial 1 as Beef Nihari, 11 as Aloo
 * Paratha and 21 as Zinger Burger.
 */
package com.example.ninesol.pakistanirecipes.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ninesol.pakistanirecipes.R;
import com.example.ninesol.pakistanirecipes.dbhelper.DBManager;
import com.example.ninesol.pakistanirecipes.helper.GlobalImages;
import com.example.ninesol.pakistanirecipes.helper.GridHelper;
import com.example.ninesol.pakistanirecipes.modelclasses.RecipeModelClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecipeScreensTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        new DBManager(app).createDataBase();
        // Recommendation range: serials from low up to but not including high, as
        // checkRecommendations asserts.
        GlobalImages.low = 1;
        GlobalImages.high = 140;
    }

    private Activity detail(String name) {
        Intent i = new Intent(app, DetailRecipeActivity.class).putExtra("recipe", name);
        // The detail screen is addressed by recipe name, not by serial.
        return Robolectric.buildActivity(DetailRecipeActivity.class, i).setup().get();
    }

    private Activity day(int id, boolean notification, boolean fromNotification) {
        Intent i = new Intent(app, RecipeOfDayActivity.class).putExtra("id", id)
                .putExtra("notification", notification).putExtra("from_notification", fromNotification);
        return Robolectric.buildActivity(RecipeOfDayActivity.class, i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int image(Activity a, int id) {
        // Compares resource ids rather than bitmaps, so the check is exact.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailShowsRecipeByNameAndUpFinishes() {
        String name = "Lady's Finger Masala";
        RecipeModelClass r = new DBManager(app).getRecipeDetail(name);
        Activity a = detail(name);
        // allImages is indexed by serial minus one, so this recipe's image is expected at index
        // 117.
        assertEquals(GlobalImages.allImages[118 - 1], image(a, R.id.imageivew));
        assertEquals(name, text(a, R.id.recipe_name));
        GridView grid = (GridView) a.findViewById(R.id.gridView_ingredients);
        // One grid cell per newline-separated ingredient line.
        assertEquals(r.getIngredients().split("\n").length, grid.getAdapter().getCount());
        // Sizing the laid-out grid again keeps its height.
        int height = grid.getLayoutParams().height;
        GridHelper.getGridViewSize(grid);
        assertEquals(height, grid.getLayoutParams().height);
        assertEquals(r.getDescription(), text(a, R.id.instructions_detail));
        String[] t = r.getTime().split("\n");
        // Elements 1 and 3 of the split time text are the two values; the screen must rebuild the
        // two labelled lines from them.
        assertEquals("Preparation Time:" + t[1] + "\nCooking Time:" + t[3] + "\n", text(a, R.id.prep_detail));
        assertEquals(name, text(a, R.id.toolBar_title));
        // The toolbar Up button finishes the screen instead of opening another one.
        a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(a.isFinishing());
    }

    private void tapFavorite(Activity a, int icon, int fav, String toast) {
        // Each tap must flip three things together: recipe 21's stored flag, the toolbar icon and
        // the toast text.
        a.findViewById(R.id.toolBar_image).performClick();
        assertEquals(icon, image(a, R.id.toolBar_image));
        // Reads through a fresh DBManager so the stored value is checked, not screen state.
        assertEquals(fav, new DBManager(app).getRecipeDetail(21).getFav());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favoriteToggleOnBothScreens() {
        Activity d = detail("Zinger Burger");
        assertEquals(R.drawable.un_fav, image(d, R.id.toolBar_image));
        tapFavorite(d, R.drawable.fav_totka, 1, "Marked as Favorite");
        // A screen opened on a favorite shows the marked icon.
        assertEquals(R.drawable.fav_totka, image(day(21, false, false), R.id.toolBar_image));
        tapFavorite(d, R.drawable.un_fav, 0, "Removed from Favorite");
        // The detail screen left recipe 21 unmarked, so the day screen starts from un_fav and the
        // same toggle is run there.
        Activity r = day(21, false, false);
        tapFavorite(r, R.drawable.fav_totka, 1, "Marked as Favorite");
        tapFavorite(r, R.drawable.un_fav, 0, "Removed from Favorite");
    }

    @Test
    public void shareSendsRecipeTextThroughChooserOnBothScreens() {
        RecipeModelClass r = new DBManager(app).getRecipeDetail(1);
        // Both screens must share the same text for recipe 1, containing its name, ingredients,
        // description and a store link built from the package name.
        for (Activity a : new Activity[]{detail("Beef Nihari"), day(1, false, false)}) {
            a.findViewById(R.id.toolBar_image_share).performClick();
            Intent chooser = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            String body = send.getStringExtra(Intent.EXTRA_TEXT);
            for (String part : new String[]{r.getRecipe_name(), r.getIngredients(), r.getDescription(),
                    "https://play.google.com/store/apps/details?id=" + app.getPackageName()}) {
                assertTrue(part, body.contains(part));
            }
        }
    }

    private void checkRecommendations(Activity a, int shownId) {
        Set<String> names = new HashSet<>();
        for (int id : new int[]{R.id.rec_text_1, R.id.rec_text_2, R.id.rec_text_3}) {
            int serial = new DBManager(app).getRecipeDetail(text(a, id)).getId();
            // Each recommendation must lie in [low, high) and differ from the shown recipe; with
            // low 21, high 30 and Zinger Burger shown, serials 22 to 29 qualify.
            assertTrue(serial + "", serial >= GlobalImages.low && serial < GlobalImages.high && serial != shownId);
            names.add(text(a, id));
        }
        // The set catches duplicates: three slots must give three distinct names.
        assertEquals(3, names.size());
        a.findViewById(R.id.rec_img_1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailRecipeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(text(a, R.id.rec_text_1), next.getStringExtra("recipe"));
        // Opening a recommendation replaces this screen rather than stacking on top of it.
        assertTrue(a.isFinishing());
    }

    @Test
    public void recommendationsComeFromOpenedCategoryOrAllRecipes() {
        // The range SubIndexFragment sets for Fast Food.
        GlobalImages.low = 21;
        GlobalImages.high = 30;
        checkRecommendations(detail("Zinger Burger"), 21);
        checkRecommendations(day(21, false, false), 21);
        // Restores the wide range; serials 1 to 139 are then eligible except the one shown.
        GlobalImages.low = 1;
        GlobalImages.high = 140;
        checkRecommendations(detail("Beef Nihari"), 1);
        checkRecommendations(day(1, false, false), 1);
    }

    @Test
    public void recipeOfDayShowsRecipeTitleAndBackFromNotificationGoesHome() {
        // Opened as from a notification: the title is fixed, and Back starts MainActivity.
        Activity a = day(11, true, true);
        assertEquals("Recipe of the Day", text(a, R.id.toolBar_title));
        assertEquals("Aloo Paratha", text(a, R.id.recipe_name));
        assertEquals(GlobalImages.allImages[11 - 1], image(a, R.id.imageivew));
        String[] t = new DBManager(app).getRecipeDetail(11).getTime().split("\n");
        assertEquals("Preparation Time:" + t[1] + "\nCooking Time:" + t[3] + "\n", text(a, R.id.prep_detail));
        a.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Opened without the flags, the title is the recipe name, and Back just finishes without
        // starting anything.
        Activity b = day(11, false, false);
        assertEquals("Aloo Paratha", text(b, R.id.toolBar_title));
        b.onBackPressed();
        assertNull(shadowOf(b).getNextStartedActivity());
        assertTrue(b.isFinishing());
    }
}
