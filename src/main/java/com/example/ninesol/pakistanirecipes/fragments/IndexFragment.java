/*
 * Shows the home grid of category tiles and routes each tap by its position. Positions 0–9 open
 * SubIndexFragment for a category, passing the name and serial id that DBManager returns at the
 * same position. Position 10 opens RecipeOfDayActivity for the current recipe of the day. Position
 * 11 swaps in FavoriteFragment. Both fragment swaps replace main_category_container and go on the
 * back stack. On resume the fragment shows the activity's banner ad, checks the first navigation
 * item and restores the app title.
 */
package com.example.ninesol.pakistanirecipes.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.example.ninesol.pakistanirecipes.R;
import com.example.ninesol.pakistanirecipes.activities.MainActivity;
import com.example.ninesol.pakistanirecipes.activities.RecipeOfDayActivity;
import com.example.ninesol.pakistanirecipes.adapters.CategoryGridAdapter;
import com.example.ninesol.pakistanirecipes.ads.InterstitialAdSingleton;
import com.example.ninesol.pakistanirecipes.dbhelper.DBManager;
import com.example.ninesol.pakistanirecipes.preferences.RecipeOfDay;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class IndexFragment extends Fragment {

    GridView gridView;
    ArrayList<String> categoryName;
    /**
     * Tile images in grid order. Position 10 must stay the recipe-of-the-day image and position 11
     * the favorites image to match the click checks. Entries 0–9 must follow the order of the
     * categories returned by getCategories.
     */
    final int[] categoryImages = new int[]{
            R.drawable.beef,
            R.drawable.easy_cook,
            R.drawable.fast_food,
            R.drawable.sweets,
            R.drawable.chicken,
            R.drawable.chinese,
            R.drawable.raita,
            R.drawable.curry,
            R.drawable.rice,
            R.drawable.vegetable,
            R.drawable.recipe_of_day_index,
            R.drawable.fav_index
    };

    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        gridView = (GridView) view.findViewById(R.id.gridView);
        // Loaded once per view creation. The click listener indexes it by tile position for
        // positions 0–9 only.
        categoryName = new DBManager(context).getCategories();
        // The adapter receives only the image array. Category names are used only when a tile is
        // tapped.
        gridView.setAdapter(new CategoryGridAdapter(context,categoryImages));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if(pos == 10)
                {
                    Intent intent = new Intent(context, RecipeOfDayActivity.class);
                    // Asks RecipeOfDay for today's recipe and sends its id along with the two
                    // flags that RecipeOfDayActivity reads.
                    intent.putExtra("id", new RecipeOfDay(context).getRecipeOfTheDay().getId() );
                    intent.putExtra("notification",true);
                    intent.putExtra("from_notification",false);
                    startActivity(intent);
                    showInterstitialAd();
                }
                else if(pos == 11){
                    Fragment fragment = new FavoriteFragment();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.main_category_container , fragment);
                    // The back-stack entry lets Back return from favorites to this grid.
                    transaction.addToBackStack(null);
                    transaction.commit();
                    showInterstitialAd();
                }
                else{
                    // Serial ids are read at the same position as categoryName, so both lists must
                    // come back in the same order. For example, tapping tile 3 sends
                    // categoryName.get(3) and idValues.get(3). SubIndexFragment subtracts one from
                    // this id to choose its image set.
                    ArrayList<Integer> idValues = new DBManager(context).getCategoriesWithSerial();
                    SubIndexFragment subIndexFragment = new SubIndexFragment();
                    Bundle bundle = new Bundle();

                    FragmentTransaction localFragmentTransaction = getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    localFragmentTransaction.replace(R.id.main_category_container, subIndexFragment).addToBackStack(null);
                    bundle.putString("category",categoryName.get(pos));
                    bundle.putInt("id",idValues.get(pos));
                    // Arguments are attached before commit, so the new fragment has them by the
                    // time its onResume reads them.
                    subIndexFragment.setArguments(bundle);
                    localFragmentTransaction.commit();
                    ((MainActivity)getActivity()).navigationView.getMenu().getItem(0).setChecked(false);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView_main belongs to the activity layout and is made visible again each time the grid
        // resumes.
        AdView mAdView = (AdView) getActivity().findViewById(R.id.adView_main);
        mAdView.setVisibility(View.VISIBLE);
        ((MainActivity)getActivity()).navigationView.getMenu().getItem(0).setChecked(true);
        ((TextView)getActivity().findViewById(R.id.toolBar_title)).setText(R.string.app_name);
    }

    private boolean isNetworkConnected()
    {
        ConnectivityManager cm = ( ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
        // Treats the device as connected whenever any active network info exists.
        return  ( cm.getActiveNetworkInfo() != null );
    }

    private void showInterstitialAd()
    {
        if( isNetworkConnected() )
        {
            InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance( context );
            mInterstitialAdSingleton.showInterstitial();
        }
    }
}
