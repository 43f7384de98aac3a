/*
 * Checks the shared interstitial and the detail and recipe-of-the-day banners under Robolectric,
 * where ad loads complete when the main looper runs. setUp fetches the app-wide
 * InterstitialAdSingleton, copies the database and resets the static recommendation range.
 * noNetwork clears the active network, after which ads must be neither shown nor requested and
 * banners must stay hidden.
 */
package com.example.ninesol.pakistanirecipes.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.example.ninesol.pakistanirecipes.R;
import com.example.ninesol.pakistanirecipes.activities.DetailRecipeActivity;
import com.example.ninesol.pakistanirecipes.activities.RecipeOfDayActivity;
import com.example.ninesol.pakistanirecipes.dbhelper.DBManager;
import com.example.ninesol.pakistanirecipes.helper.GlobalImages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdSingletonTest {
    private Application app;
    private InterstitialAdSingleton ads;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Obtained once, so the assertions see the loaded state left by the app's own calls.
        ads = InterstitialAdSingleton.getInstance(app);
        new DBManager(app).createDataBase();
        GlobalImages.low = 1;
        GlobalImages.high = 140;
    }

    private void idle() {
        // Runs everything queued right now, with no time advance; here that delivers pending ad
        // loads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void noNetwork() {
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private Activity detail() {
        Intent i = new Intent(app, DetailRecipeActivity.class).putExtra("recipe", "Beef Nihari");
        return Robolectric.buildActivity(DetailRecipeActivity.class, i).setup().get();
    }

    @Test
    public void appStartLoadsAnInterstitial() {
        // GlobalClass.onCreate has just requested a fresh ad; it arrives on the main looper.
        assertFalse(ads.isInterstitialAdLoaded());
        idle();
        assertTrue(ads.isInterstitialAdLoaded());
    }

    @Test
    public void recommendationTapShowsLoadedAdOnlyWithNetwork() {
        Activity a = detail();
        idle();
        assertTrue(ads.isInterstitialAdLoaded());
        // The tap shows the loaded ad, which uses it up; the following idle delivers a
        // replacement.
        a.findViewById(R.id.rec_img_1).performClick();
        assertFalse(ads.isInterstitialAdLoaded());
        idle();
        assertTrue(ads.isInterstitialAdLoaded());

        // Offline, the tap shows nothing, so the loaded ad is still there afterwards.
        noNetwork();
        detail().findViewById(R.id.rec_img_1).performClick();
        assertTrue(ads.isInterstitialAdLoaded());
    }

    private void checkBanner(Class<? extends Activity> type, Intent intent, int bannerId, int loaded) {
        // Only create runs, so the banner is seen as onCreate leaves it: invisible until a load
        // arrives.
        View banner = Robolectric.buildActivity(type, intent).create().get().findViewById(bannerId);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        idle();
        assertEquals(loaded, banner.getVisibility());
    }

    @Test
    public void bannersShowOnceLoadedAndStayHiddenWithoutNetwork() {
        Intent detail = new Intent(app, DetailRecipeActivity.class).putExtra("recipe", "Beef Nihari");
        Intent day = new Intent(app, RecipeOfDayActivity.class).putExtra("id", 1);
        checkBanner(DetailRecipeActivity.class, detail, R.id.adView_detail_recipe, View.VISIBLE);
        checkBanner(RecipeOfDayActivity.class, day, R.id.adView_recipe_day, View.VISIBLE);
        // An ad that arrives after the network dropped stays hidden.
        View late = Robolectric.buildActivity(DetailRecipeActivity.class, detail).create().get()
                .findViewById(R.id.adView_detail_recipe);
        // Dropped between create, which already requested the ad, and idle, which delivers it.
        noNetwork();
        idle();
        assertEquals(View.INVISIBLE, late.getVisibility());
        // Created offline, no request is made at all, so idling changes nothing.
        checkBanner(DetailRecipeActivity.class, detail, R.id.adView_detail_recipe, View.INVISIBLE);
        checkBanner(RecipeOfDayActivity.class, day, R.id.adView_recipe_day, View.INVISIBLE);
    }
}
