/*
 * Shows one recipe, looked up by the name in the "recipe" extra, with its image, ingredient grid,
 * instructions, paired preparation times and three random recommendations, plus favorite and share
 * buttons in the toolbar. onCreate loads the recipe first, and the icon, text and recommendation
 * steps all read the recipeModelClass field it sets, so that lookup has to stay ahead of them.
 * Tapping a recommendation starts a fresh copy of this activity for the chosen name and finishes
 * the current one. A banner ad is requested at creation, and an interstitial is shown when moving
 * to a recommendation, both only when a network is present.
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

public class DetailRecipeActivity extends AppCompatActivity {

    /**
     * Set once in onCreate; favorite() changes its fav flag and writes it back, and the share text
     * and recommendations read it.
     */
    RecipeModelClass recipeModelClass;
    ImageView fav, share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_recipe);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Asks for the scroll position to start at the top when the page opens.
        scrollView.smoothScrollTo(0, 0);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar title is blanked because the toolbar's own TextView shows the name, which
        // is set in onResume.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        initializeAds();

        // This page finds its recipe by name, while recommendations are fetched by numeric id and
        // then passed on by name, so each name has to lead back to its recipe.
        recipeModelClass = new DBManager(this).getRecipeDetail(getIntent().getStringExtra("recipe"));
        ImageView myImage = (ImageView) findViewById(R.id.imageivew);
        // Recipe ids start at 1 and allImages is 0-based, so id 1 shows allImages[0]; the image
        // array order has to follow the database ids.
        myImage.setImageResource(GlobalImages.allImages[recipeModelClass.getId() - 1]);

        fav = (ImageView) findViewById(R.id.toolBar_image);
        // Must run after recipeModelClass is set, because the icon choice reads its fav value.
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

        // Each newline-separated ingredient becomes one grid cell; "salt\noil" gives two cells.
        String[] ingredients_list = recipeModelClass.getIngredients().split("\n");
        GridView gridView = (GridView) findViewById(R.id.gridView_ingredients);
        gridView.setAdapter(new IngredientsGridAdapter(DetailRecipeActivity.this, ingredients_list));
        GridHelper.getGridViewSize(gridView);
        gridView.requestFocus();

        TextView instructions = (TextView) findViewById(R.id.instructions);
        instructions.setText("Instructions");

        TextView instructionsDetail = (TextView) findViewById(R.id.instructions_detail);
        instructionsDetail.setText(recipeModelClass.getDescription());

        TextView preparation = (TextView) findViewById(R.id.preparation);
        preparation.setText("Preparation Time");

        // Time text alternates label and value lines, which are joined in pairs; "Prep\n10
        // min\nCook\n20 min" becomes "Prep:10 min\nCook:20 min\n".
        String[] prepDetails = recipeModelClass.getTime().split("\n");
        String detail = "";
        for (int i = 0; i < prepDetails.length; i++) {
            try {
                // The ++i consumes the value line, so the loop's own increment moves on to the
                // next label. With an odd count, reading past the end throws, the catch skips that
                // assignment and the unpaired last label is left out.
                detail = detail + prepDetails[i] + ":" + prepDetails[++i] + "\n";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TextView prep_detail = (TextView) findViewById(R.id.prep_detail);
        prep_detail.setText(detail);

        TextView recomendations = (TextView) findViewById(R.id.recomendations);
        recomendations.setText("Recommendations");
        setRecommendations();

    }

    /**
     * Fills three slots with random recipes whose ids differ from the shown recipe and from each
     * other, redrawing any id that clashes with an earlier pick. The range from getRandomNumber
     * needs at least four ids for the redraw loops to end. Any exception stops the filling and is
     * ignored, and slots filled before it keep their content.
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

            // Declared final so the click listener below can capture it.
            final RecipeModelClass rec_1 = new DBManager(DetailRecipeActivity.this).getRecipeDetail(id_1);
            recipeText1.setText(rec_1.getRecipe_name().trim());
            recipeImage1.setImageResource(GlobalImages.allImages[rec_1.getId() - 1]);
            recipeImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a new detail page for this recommendation by name, then finishes the
                    // current page so that browsing from one recommendation to the next does not
                    // stack activities.
                    Intent intent = new Intent(DetailRecipeActivity.this, DetailRecipeActivity.class);
                    intent.putExtra("recipe", rec_1.getRecipe_name());
                    startActivity(intent);
                    showInterstitialAd();
                    DetailRecipeActivity.this.finish();
                }
            });

            int id_2 = getRandomNumber();
            // Redraws until the id differs from both the first slot and the shown recipe.
            while (id_2 == id_1 || id_2 == recipeModelClass.getId()) {
                id_2 = getRandomNumber();
            }
            final RecipeModelClass rec_2 = new DBManager(DetailRecipeActivity.this).getRecipeDetail(id_2);
            recipeText2.setText(rec_2.getRecipe_name().trim());
            recipeImage2.setImageResource(GlobalImages.allImages[rec_2.getId() - 1]);
            recipeImage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DetailRecipeActivity.this, DetailRecipeActivity.class);
                    intent.putExtra("recipe", rec_2.getRecipe_name());
                    startActivity(intent);
                    showInterstitialAd();
                    DetailRecipeActivity.this.finish();
                }
            });

            int id_3 = getRandomNumber();
            while (id_3 == id_1 || id_3 == id_2 || id_3 == recipeModelClass.getId()) {
                id_3 = getRandomNumber();
            }
            final RecipeModelClass rec_3 = new DBManager(DetailRecipeActivity.this).getRecipeDetail(id_3);
            recipeText3.setText(rec_3.getRecipe_name().trim());
            recipeImage3.setImageResource(GlobalImages.allImages[rec_3.getId() - 1]);
            recipeImage3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DetailRecipeActivity.this, DetailRecipeActivity.class);
                    intent.putExtra("recipe", rec_3.getRecipe_name());
                    startActivity(intent);
                    showInterstitialAd();
                    DetailRecipeActivity.this.finish();
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button; super is still called
                // afterwards.
                onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TextView title = (TextView) findViewById(R.id.toolBar_title);
        // The title comes from the same "recipe" extra used for the lookup; setSelected(true)
        // gives the TextView the selected state that marquee scrolling needs when the layout
        // enables it.
        title.setText(getIntent().getStringExtra("recipe"));
        title.setSelected(true);
    }

    private void enableFavIcon() {
        // Both 1 and 2 count as favorite here, and favorite() likewise treats any non-zero value
        // as favorite.
        if (recipeModelClass.getFav() == 1 || recipeModelClass.getFav() == 2) {
            //means this recipe is already in favorites, so set the icon accordingly
            fav.setImageResource(R.drawable.fav_totka);
        } else
        {
            fav.setImageResource(R.drawable.un_fav);
        }
    }

    /**
     * Toggles the flag: 0 becomes 1, and any other value, such as 2, becomes 0. The icon and toast
     * follow the new state, then the whole model is written through DBManager.setFavorite.
     */
    public void favorite() {
        if (recipeModelClass.getFav() == 0) {
            //so it is not in favorite, so mark it favorite
            recipeModelClass.setFav(1);
            fav.setImageResource(R.drawable.fav_totka);
            showShortToast("Marked as Favorite", 500);
        } else //if it is in favorites, so delete it from there
        {
            recipeModelClass.setFav(0);
            fav.setImageResource(R.drawable.un_fav);
            showShortToast("Removed from Favorite", 500);
        }
        new DBManager(DetailRecipeActivity.this).setFavorite(recipeModelClass);
    }

    /**
     * Shows a short toast and cancels it after milliesTime ms through a Handler bound to the
     * calling thread's looper, so 500 ms hides it sooner than LENGTH_SHORT alone would.
     */
    private void showShortToast(String message, int milliesTime) {
        final Toast toast = Toast.makeText(DetailRecipeActivity.this, message, Toast.LENGTH_SHORT);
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
        // Plain-text body made of the name, ingredients and instructions, followed by a store link
        // built from this app's package name.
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
        // nextInt excludes its bound, so ids fall in [low, high); with low 1 and high 5 this
        // yields 1 to 4. high must exceed low, or nextInt throws.
        int id = r.nextInt(High - Low) + Low;
        return id;
    }

    /**
     * The banner starts invisible and becomes visible only in onAdLoaded, if a network is still
     * present then; a failed load hides it again. Without a network no request is made, so it
     * stays hidden.
     */
    private void initializeAds() {
        final AdView mAdView = (AdView) findViewById(R.id.adView_detail_recipe);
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

        // Any active network counts as connected; its connection state is not checked.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Shows the interstitial from the singleton whose first load GlobalClass starts, and is
     * skipped when there is no network.
     */
    private void showInterstitialAd() {
        if (isNetworkConnected()) {
            InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(DetailRecipeActivity.this);
            mInterstitialAdSingleton.showInterstitial();
        }
    }
}
