// Stand-in for the JazzyListView library: an effect played on a list item as it
// scrolls into view. scrollDirection is 1 when scrolling down, -1 when scrolling up.
package com.twotoasters.jazzylistview;

import android.view.View;
import android.view.ViewPropertyAnimator;

public interface JazzyEffect {

    /** Puts the item in its starting state, before the animation. */
    void initView(View item, int position, int scrollDirection);

    /** Adds the target values to the item's animator; the caller starts it. */
    void setupAnimation(View item, int position, int scrollDirection, ViewPropertyAnimator animator);
}
