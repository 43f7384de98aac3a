/*
 * Shows the saved favorite recipes in a curl-animated list, or a message view when there are none.
 * Each time the fragment resumes, it reloads favorites from DBManager into favItemsList, builds a
 * new adapter and starts listening for "refresh" broadcasts until it pauses. A broadcast that
 * carries a list position clears that recipe's favorite flag, writes it back to the database and
 * reloads the list. Tapping a row opens RecipeOfDayActivity for that recipe and then shows an
 * interstitial ad when a network is active.
 */
package com.example.ninesol.pakistanirecipes.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.ninesol.pakistanirecipes.R;
import com.example.ninesol.pakistanirecipes.activities.MainActivity;
import com.example.ninesol.pakistanirecipes.activities.RecipeOfDayActivity;
import com.example.ninesol.pakistanirecipes.adapters.FavoritesAdapter;
import com.example.ninesol.pakistanirecipes.ads.InterstitialAdSingleton;
import com.example.ninesol.pakistanirecipes.dbhelper.DBManager;
import com.example.ninesol.pakistanirecipes.modelclasses.RecipeModelClass;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.CurlEffect;

import java.util.ArrayList;

public class FavoriteFragment extends Fragment {

    Context context;
    TextView message;
    /**
     * Holds the rows on screen. Click positions and broadcast positions both index into this list,
     * so it must be the same list the current adapter was built from.
     */
    ArrayList<RecipeModelClass> favItemsList = new ArrayList<>();
    JazzyListView favList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once so that the click listener, the receiver registration and the network check
        // all use the same context.
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        message = (TextView) view.findViewById(R.id.message);
        favList = (JazzyListView) view.findViewById(R.id.fav_list);
        favList.setTransitionEffect(new CurlEffect());
        favList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(context, RecipeOfDayActivity.class);
                // The adapter position maps straight into favItemsList, because populateList
                // builds the adapter from that list.
                intent.putExtra("id", favItemsList.get(position).getId() );
                intent.putExtra("notification",false);
                startActivity(intent);
                // Runs after the activity start and only does anything when isNetworkConnected
                // reports an active network.
                showInterstitialAd();
            }
        });

        return view;
    }

    public void getFavorites(){
        favItemsList.clear();
        // The field is pointed at the list returned by getAllFavorites, so the clear above only
        // empties the previous list object.
        favItemsList = new DBManager(getContext()).getAllFavorites();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity)getActivity()).navigationView.getMenu().getItem(1).setChecked(true);
        ((TextView)getActivity().findViewById(R.id.toolBar_title)).setText("Favorites");
        populateList();
        // Registered on every resume and unregistered in onPause, so the receiver only hears
        // "refresh" while the fragment is resumed.
        context.registerReceiver(broadcastReceiver , new IntentFilter("refresh"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must pair with the registration in onResume, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        context.unregisterReceiver(broadcastReceiver);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is a position in favItemsList, not a recipe id. If the extra is missing it
            // defaults to 0, the first row.
            int id = intent.getIntExtra("id" , 0);
            // Drops positions outside the list. For example, with 3 rows an id of 3 or -1 is
            // ignored, and any id is ignored when the list is empty.
            if (id < 0 || id >= favItemsList.size()) {
                return;
            }
            favItemsList.get(id).setFav(0);
            // The flag is set to 0 first and then the changed model is written to the database
            // through setFavorite.
            new DBManager(getContext()).setFavorite(favItemsList.get(id));
            // Reloads the list and rebuilds the adapter from the database after the write.
            populateList();
        }
    };

    private void populateList(){
        getFavorites();
        // A non-empty result gets a new adapter and hides the message. An empty result hides the
        // list and shows the message instead.
        if(favItemsList.size() > 0 ){
            favList.setAdapter(new FavoritesAdapter(getContext(), favItemsList));
            favList.setVisibility(View.VISIBLE);
            message.setVisibility(View.GONE);
        }
        else{
            favList.setVisibility(View.GONE);
            message.setVisibility(View.VISIBLE);
        }
    }

    private void showInterstitialAd()
    {
        if( isNetworkConnected() )
        {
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
