/*
 * Checks home navigation in MainActivity under Robolectric. Tapping grid tiles and drawer items
 * must show the right fragment in main_category_container, set the title, check the drawer item
 * and close the drawer. setUp stores a recipe of the day with id 42 before the activity starts, so
 * any Recipe of the Day start can be recognized by that id. idle advances the main looper one
 * second after each action so fragment transactions and drawer animation steps settle before
 * asserting.
 */
package com.example.ninesol.pakistanirecipes.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.widget.GridView;
import android.widget.TextView;

import com.example.ninesol.pakistanirecipes.R;
import com.example.ninesol.pakistanirecipes.fragments.FavoriteFragment;
import com.example.ninesol.pakistanirecipes.fragments.IndexFragment;
import com.example.ninesol.pakistanirecipes.fragments.SettingsFragment;
import com.example.ninesol.pakistanirecipes.fragments.SubIndexFragment;
import com.example.ninesol.pakistanirecipes.modelclasses.RecipeModelClass;
import com.example.ninesol.pakistanirecipes.preferences.RecipeOfDay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    Application app;
    MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Only the id is set; 42 is the value assertRecipeOfDayStarted expects in the started
        // intent.
        RecipeModelClass day = new RecipeModelClass();
        day.setId(42);
        new RecipeOfDay(app).setRecipeOfTheDay(day);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Fragment shown() {
        // Returns the fragment currently in the container, once idle has run pending transactions.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_category_container);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.toolBar_title)).getText().toString();
    }

    private void assertRecipeOfDayStarted() {
        // Consumes the oldest recorded start, so each call checks the next start in order.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeOfDayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(42, started.getIntExtra("id", 0));
        assertTrue(started.getBooleanExtra("notification", false));
    }

    private void tap(int pos) {
        GridView grid = (GridView) shown().getView().findViewById(R.id.gridView);
        // Clicks through the grid's item-click listener, using the position as the row id too.
        grid.performItemClick(grid.getChildAt(pos), pos, pos);
        idle();
    }

    @Test
    public void homeTilesOpenCategoryRecipeOfDayAndFavorites() {
        assertTrue(shown() instanceof IndexFragment);
        // Twelve tiles; the taps below rely on position 2 opening Fast Food, 10 Recipe of the Day
        // and 11 Favorites.
        assertEquals(12, ((GridView) activity.findViewById(R.id.gridView)).getAdapter().getCount());

        tap(2);
        assertTrue(shown() instanceof SubIndexFragment);
        assertEquals("Fast Food", title());
        // Back pops the category fragment, and the title must return to the app name.
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof IndexFragment);
        assertEquals(activity.getString(R.string.app_name), title());

        // Recipe of the Day starts an activity instead of a fragment, so the container keeps
        // showing Home.
        tap(10);
        assertRecipeOfDayStarted();
        tap(11);
        assertTrue(shown() instanceof FavoriteFragment);
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof IndexFragment);
    }

    @Test
    public void drawerItemsSwitchScreensCheckTheirItemAndClose() {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        Menu menu = activity.navigationView.getMenu();
        // The arrays are parallel: item i must show screens[i] and check menu index checked[i].
        // Recipe of the Day starts an activity, so Home stays shown and its item stays checked.
        int[] ids = {R.id.nav_favorites, R.id.nav_settings, R.id.nav_home, R.id.nav_recipe_of_day};
        Class<?>[] screens = {FavoriteFragment.class, SettingsFragment.class, IndexFragment.class, IndexFragment.class};
        int[] checked = {1, 3, 0, 0};
        for (int i = 0; i < ids.length; i++) {
            drawer.openDrawer(GravityCompat.START, false);
            idle();
            menu.performIdentifierAction(ids[i], 0);
            idle();
            assertEquals(screens[i], shown().getClass());
            assertTrue(menu.getItem(checked[i]).isChecked());
            drawer.computeScroll(); // Robolectric does not draw, so the slide is stepped here
            idle();
            assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        }
        // Only the last drawer item starts an activity, so exactly this one start is checked.
        assertRecipeOfDayStarted();
    }
}
