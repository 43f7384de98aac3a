package com.example.ninesol.pakistanirecipes.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.example.ninesol.pakistanirecipes.adapters.IngredientsGridAdapter;

public class GridHelper {


    /**
     * Sets the grid's height from its items' measured heights, assuming two columns. For example,
     * four items of 100px give 400/2 = 200, plus the vertical spacing times 3.
     */
    public static void getGridViewSize(GridView myGridView) {
        int column=2;

        // Any other adapter type throws ClassCastException here; a null adapter returns without
        // changing the height.
        IngredientsGridAdapter myListAdapter = (IngredientsGridAdapter) myGridView
                .getAdapter();
        if (myListAdapter == null) {
            // pre-condition
            return;
        }

        //get total height of all items
        int totalHeight = 0;
        int maxHeight=0;

        for (int size = 0; size < myListAdapter.getCount(); size++) {
            View listItem = myListAdapter.getView(size, null, myGridView);
            // measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural size.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
            if (listItem.getMeasuredHeight()>maxHeight) {
                maxHeight = listItem.getMeasuredHeight();
            }
        }

        //get grid view layout parameters
        ViewGroup.LayoutParams params = myGridView.getLayoutParams();

        //calculate the list height and set it to grid view
        if (myListAdapter.getCount() % column ==0){
            params.height = (totalHeight/column) + (myGridView.getVerticalSpacing() * (myListAdapter.getCount()-1));
        }
        else{
            // With an odd count, two of the tallest item are added before halving. For example,
            // heights 100, 120 and 100 give (320 + 240)/2 = 280.
            int height=column*maxHeight;
            params.height = (totalHeight+height)/column + (myGridView.getVerticalSpacing() * (myListAdapter.getCount()-1));
        }
        myGridView.setLayoutParams(params);
    }


}
