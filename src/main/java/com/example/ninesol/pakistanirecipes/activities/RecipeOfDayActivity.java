/*
 * Shows the recipe whose numeric id comes in the "id" extra, using the same pieces as the detail
 * page: image, ingredient grid, instructions, paired preparation times, three random
 * recommendations, a favorite toggle and sharing. onCreate sets recipeModelClass before the icon,
 * text, title and recommendation code read it. Recommendations open DetailRecipeActivity by recipe
 * name and finish this activity. Launch extras change the toolbar title ("notification") and the
 * back action ("from_notification"), which then returns to MainActivity instead of the previous
 * screen.
 */
package com.example.ninesol.pakistanirecipes.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ninesol.pakistanirecipes.R;
import com.example.ninesol.pakistanirecipes.adapters.IngredientsGridAdapter;
import com.example.ninesol.pakistanirecipes.ads.InterstitialAdSingleton;
import com.example.ninesol.pakistanirecipes.dbhelper.DBManager;
import com.example.ninesol.pakistanirecipes.helper.GlobalImages;
import com.example.ninesol.pakistanirecipes.helper.GridHelper;
import com.example.ninesol.pakistanirecipes.modelclasses.RecipeModelClass;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class RecipeOfDayActivity extends AppCompatActivity {

    /**
     * Loaded once in onCreate, then read by the title, share and recommendation code, and toggled
     * and saved by favorite().
     */
    RecipeModelClass recipeModelClass;
    ImageView fav, share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_of_day);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollView.smoothScrollTo(0, 0);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar title is cleared because onResume writes the visible title into the
        // toolbar's own TextView.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        initializeAds();

        // Without an "id" extra the lookup receives 0, so callers are expected to pass a real
        // recipe id.
        recipeModelClass = new DBManager(this).getRecipeDetail(getIntent().getIntExtra("id", 0));
        ImageView myImage = (ImageView) findViewById(R.id.imageivew);
        // Recipe ids start at 1 while allImages starts at 0, hence the -1; id 7 maps to
        // allImages[6].
        myImage.setImageResource(GlobalImages.allImages[recipeModelClass.getId() - 1]);

        fav = (ImageView) findViewById(R.id.toolBar_image);
        // Placed after the lookup because the icon depends on the loaded fav value.
        enableFavIcon();
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favorite();
            }
        });

        share = (ImageView) findViewById(R.id.toolBar_image_share);
        share.setImageResource(R.drawable.nav_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareRecipe();
            }
        });
        TextView recipe_name = (TextView) findViewById(R.id.recipe_name);
        recipe_name.setText(recipeModelClass.getRecipe_name());

        TextView ingredients = (TextView) findViewById(R.id.ingredients);
        ingredients.setText("Ingredients");

        // One grid cell for each newline-separated ingredient line.
        String[] ingredients_list = recipeModelClass.getIngredients().split("\n");
        GridView gridView = (GridView) findViewById(R.id.gridView_ingredients);
        gridView.setAdapter(new IngredientsGridAdapter(this, ingredients_list));
        GridHelper.getGridViewSize(gridView);
        gridView.requestFocus();

        TextView instructions = (TextView) findViewById(R.id.instructions);
        instructions.setText("Instructions");

        TextView instructionsDetail = (TextView) findViewById(R.id.instructions_detail);
        instructionsDetail.setText(recipeModelClass.getDescription());

        TextView preparation = (TextView) findViewById(R.id.preparation);
        preparation.setText("Preparation Time");

        // Time lines come as label and value pairs and are shown as "label:value" lines; "Cook\n30
        // min" becomes "Cook:30 min\n".
        String[] prepDetails = recipeModelClass.getTime().split("\n");
        String detail = "";
        // Each pass reads two entries, with ++i stepping over the value line. Unlike
        // DetailRecipeActivity there is no catch here, so the time text needs an even number of
        // lines.
        for (int i = 0; i < prepDetails.length; i++)
            detail = detail + prepDetails[i] + ":" + prepDetails[++i] + "\n";
        TextView prep_detail = (TextView) findViewById(R.id.prep_detail);
        prep_detail.setText(detail);
        TextView recomendations = (TextView) findViewById(R.id.recomendations);
        recomendations.setText("Recommendations");
        setRecommendations();
    }

    /**
     * Picks three distinct random recipes other than the shown one by redrawing ids that clash
     * with earlier picks. The id range has to hold at least four values for the redraw loops to
     * finish. An exception anywhere stops the filling and is swallowed.
     */
    private void setRecommendations() {
        try {
            TextView recipeText1 = (TextView) findViewById(R.id.rec_text_1);
            TextView recipeText2 = (TextView) findViewById(R.id.rec_text_2);
            TextView recipeText3 = (TextView) findViewById(R.id.rec_text_3);

            ImageView recipeImage1 = (ImageView) findViewById(R.id.rec_img_1);
            ImageView recipeImage2 = (ImageView) findViewById(R.id.rec_img_2);
            ImageView recipeImage3 = (ImageView) findViewById(R.id.rec_img_3);

            int id_1 = getRandomNumber();
            while (id_1 == recipeModelClass.getId()) {
                id_1 = getRandomNumber();
            }

            // Made final so the anonymous click listener can use it.
            final RecipeModelClass rec_1 = new DBManager(RecipeOfDayActivity.this).getRecipeDetail(id_1);
            recipeText1.setText(rec_1.getRecipe_name().trim());
            recipeImage1.setImageResource(GlobalImages.allImages[rec_1.getId() - 1]);
            recipeImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recommendations open the general detail page, which looks recipes up by
                    // name, and then close this screen.
                    Intent intent = new Intent(RecipeOfDayActivity.this, DetailRecipeActivity.class);
                    intent.putExtra("recipe", rec_1.getRecipe_name());
                    startActivity(intent);
                    showInterstitialAd();
                    RecipeOfDayActivity.this.finish();
                }
            });
            int id_2 = getRandomNumber();
            // Redraws until the id differs from both the first slot and the shown recipe.
            while (id_2 == id_1 || id_2 == recipeModelClass.getId()) {
                id_2 = getRandomNumber();
            }
            final RecipeModelClass rec_2 = new DBManager(RecipeOfDayActivity.this).getRecipeDetail(id_2);
            recipeText2.setText(rec_2.getRecipe_name().trim());
            recipeImage2.setImageResource(GlobalImages.allImages[rec_2.getId() - 1]);
            recipeImage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RecipeOfDayActivity.this, DetailRecipeActivity.class);
                    intent.putExtra("recipe", rec_2.getRecipe_name());
                    startActivity(intent);
                    showInterstitialAd();
                    RecipeOfDayActivity.this.finish();
                }
            });

            int id_3 = getRandomNumber();
            // The third pick must avoid both earlier picks and the shown recipe.
            while (id_3 == id_1 || id_3 == id_2 || id_3 == recipeModelClass.getId()) {
                id_3 = getRandomNumber();
            }
            final RecipeModelClass rec_3 = new DBManager(RecipeOfDayActivity.this).getRecipeDetail(id_3);
            recipeText3.setText(rec_3.getRecipe_name().trim());
            recipeImage3.setImageResource(GlobalImages.allImages[rec_3.getId() - 1]);
            recipeImage3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RecipeOfDayActivity.this, DetailRecipeActivity.class);
                    intent.putExtra("recipe", rec_3.getRecipe_name());
                    startActivity(intent);
                    showInterstitialAd();
                    RecipeOfDayActivity.this.finish();
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow runs onBackPressed, so the from_notification handling below applies
                // to it as well.
                onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TextView title = (TextView) findViewById(R.id.toolBar_title);
        // A launch flagged with "notification" shows a fixed heading; otherwise the title is the
        // loaded recipe's name, which relies on onCreate having set recipeModelClass.
        if (getIntent().getBooleanExtra("notification", false))
            title.setText("Recipe of the Day");
        else
            title.setText(recipeModelClass.getRecipe_name());
    }

    private void enableFavIcon() {

        // Values 1 and 2 both show the filled icon; any other value shows the empty one.
        if (recipeModelClass.getFav() == 1 || recipeModelClass.getFav() == 2) {
            //means this recipe is already in favorites, so set the icon accordingly
            fav.setImageResource(R.drawable.fav_totka);
        } else
        {
            fav.setImageResource(R.drawable.un_fav);
        }
    }

    /**
     * Toggles between 0 and 1, and a stored 2 also goes to 0. The UI is updated first, then the
     * changed model is persisted through DBManager.setFavorite.
     */
    public void favorite() {
        if (recipeModelClass.getFav() == 0) {
            //means this is not in favorites, so mark it
            recipeModelClass.setFav(1);
            fav.setImageResource(R.drawable.fav_totka);
            showShortToast("Marked as Favorite", 500);
        } else //if it is in favorites, so delete it from favorite
        {
            recipeModelClass.setFav(0);
            fav.setImageResource(R.drawable.un_fav);
            showShortToast("Removed from Favorite", 500);
        }
        new DBManager(RecipeOfDayActivity.this).setFavorite(recipeModelClass);
    }

    /**
     * The toast is cancelled after milliesTime ms by a Handler on the caller's looper, which cuts
     * LENGTH_SHORT down to 500 ms for the favorite messages.
     */
    private void showShortToast(String message, int milliesTime) {
        final Toast toast = Toast.makeText(RecipeOfDayActivity.this, message, Toast.LENGTH_SHORT);
        toast.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, milliesTime);
    }

    private void shareRecipe() {
        // Shares the name, ingredients and instructions as plain text, ending with a store link
        // for this app's package.
        String body = recipeModelClass.getRecipe_name() + "\n" + recipeModelClass.getIngredients() + "\n" + recipeModelClass.getDescription() + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Pakistani Recipes");
        shareIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    public int getRandomNumber() {
        Random r = new Random();
        int Low = GlobalImages.low;
        int High = GlobalImages.high;
        // The result lies in [low, high) because nextInt excludes its argument; low 2 and high 6
        // give 2 to 5, and high has to be larger than low.
        int id = r.nextInt(High - Low) + Low;
        return id;
    }

    /**
     * Keeps the banner hidden until an ad actually loads while a network is present, and hides it
     * again if loading fails; offline, no request is sent.
     */
    private void initializeAds() {
        final AdView mAdView = (AdView) findViewById(R.id.adView_recipe_day);
        if (isNetworkConnected()) {
            mAdView.setVisibility(View.INVISIBLE);
            // Load ads into Banner Ads
            AdRequest mAdRequest = new AdRequest.Builder().build();
            mAdView.loadAd(mAdRequest);

        } else {
            mAdView.setVisibility(View.INVISIBLE);
        }
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                mAdView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (isNetworkConnected()) mAdView.setVisibility(View.VISIBLE);

            }
        });
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Treats any active network as connected without checking its connection state.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Uses the shared interstitial singleton, and only when a network is available.
     */
    private void showInterstitialAd() {
        if (isNetworkConnected()) {
            InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(RecipeOfDayActivity.this);
            mInterstitialAdSingleton.showInterstitial();
        }
    }

    @Override
    public void onBackPressed() {
        // When launched with from_notification set, back starts MainActivity and closes this
        // screen; any other launch uses the normal back behaviour.
        if (getIntent().getBooleanExtra("from_notification", false)){
            Intent intent=new Intent(this,MainActivity.class);
            startActivity(intent);
            finish();
        }
        else
            super.onBackPressed();
    }
}
