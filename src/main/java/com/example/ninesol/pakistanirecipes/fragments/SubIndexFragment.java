/*
 * Shows the recipes of one category as an image grid. Callers pass the category name and a
 * one-based serial id as arguments. onResume sets the toolbar title, loads the recipe names for
 * that category from DBManager and picks the matching image set from GlobalImages. The same step
 * writes that category's low and high numbers into GlobalImages' shared fields. Tapping a cell
 * opens DetailRecipeActivity with the category, the recipe name and the position, then shows an
 * interstitial ad when a network is active.
 */
package com.example.ninesol.pakistanirecipes.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.example.ninesol.pakistanirecipes.R;
import com.example.ninesol.pakistanirecipes.activities.DetailRecipeActivity;
import com.example.ninesol.pakistanirecipes.adapters.SubcategoryGridAdapter;
import com.example.ninesol.pakistanirecipes.ads.InterstitialAdSingleton;
import com.example.ninesol.pakistanirecipes.dbhelper.DBManager;
import com.example.ninesol.pakistanirecipes.helper.GlobalImages;

import java.util.ArrayList;

public class SubIndexFragment extends Fragment {

    GridView gridView;
    /**
     * Filled in onResume and indexed by the click listener, so a tap relies on onResume having
     * run.
     */
    ArrayList<String> gridData;

    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_index, container, false);
        gridView = (GridView) view.findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Intent intent = new Intent(context, DetailRecipeActivity.class);
                intent.putExtra("category",getArguments().getString("category"));
                // The same position indexes gridData and is also sent as "position".
                intent.putExtra("recipe", gridData.get(pos));
                intent.putExtra("position",pos);
                startActivity(intent);
                showInterstitialAd();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView title = (TextView)getActivity().findViewById(R.id.toolBar_title);
        title.setText(getArguments().getString("category"));
        // Reloaded on every resume, before getSubcategoryImages, which needs its size.
        gridData = new DBManager(context).getSubCategories( getArguments().getString("category")) ;
        gridView.setAdapter(new SubcategoryGridAdapter(context, gridData ,getSubcategoryImages()));
    }

    private int[] getSubcategoryImages()
    {
        // Turns the one-based "id" into a zero-based index. For example, id 1 gives 0 (beef) and
        // id 10 gives 9 (vegi); a missing id defaults to 1, which gives 0.
        int pos = getArguments().getInt("id", 1) - 1 ;
        // Sized to the name list, and returned as is only when pos matches none of the cases
        // below.
        int[] _images = new int[gridData.size()];

        // Each case also stores two numbers in the static GlobalImages.low and high. For example,
        // pos 8 stores 101 and 116. Any code that reads these fields sees the values from the
        // category shown most recently.
        if(pos == 0){
            GlobalImages.low = 1;
            GlobalImages.high = 10;
            _images = GlobalImages.beef;
        }
        if(pos == 1){
            GlobalImages.low = 11;
            GlobalImages.high = 20;
            _images = GlobalImages.breakfast;
        }
        if(pos == 2){
            GlobalImages.low = 21;
            GlobalImages.high = 30;
            _images = GlobalImages.burgers;
        }
        if(pos == 3){
            GlobalImages.low = 31;
            GlobalImages.high = 40;
            _images = GlobalImages.sweets;
        }
        if(pos == 4){
            GlobalImages.low = 41;
            GlobalImages.high = 50;
            _images = GlobalImages.chicken;
        }
        if(pos == 5){
            GlobalImages.low = 61;
            GlobalImages.high = 70;
            _images = GlobalImages.chinese;
        }
        if(pos == 6){
            GlobalImages.low = 71;
            GlobalImages.high = 80;
            _images = GlobalImages.raita;
        }
        if(pos == 7){
            GlobalImages.low = 91;
            GlobalImages.high = 100;
            _images = GlobalImages.curry;
        }
        if(pos == 8){
            GlobalImages.low = 101;
            GlobalImages.high = 116;
            _images = GlobalImages.rice;
        }
        if(pos == 9){
            GlobalImages.low = 117;
            GlobalImages.high = 140;
            _images = GlobalImages.vegi;
        }
        return _images;
    }

    private void showInterstitialAd()
    {
        if( isNetworkConnected() ){
            InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance( context );
            mInterstitialAdSingleton.showInterstitial();
        }
    }

    private boolean isNetworkConnected()
    {
        ConnectivityManager cm = ( ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
        // Treats the device as connected whenever any active network info exists.
        return  ( cm.getActiveNetworkInfo() != null );
    }
}
