// Stand-in for the JazzyListView library: the curl effect; an item turns in about
// its left edge, from edge-on (rotationY +/-90) to flat.
package com.twotoasters.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.twotoasters.jazzylistview.JazzyEffect;

public class CurlEffect implements JazzyEffect {

    private static final float START_ANGLE = 90f;

    @Override
    public void initView(View item, int position, int scrollDirection) {
        item.setPivotX(0f);
        item.setPivotY(item.getHeight() / 2f);
        item.setRotationY(scrollDirection > 0 ? START_ANGLE : -START_ANGLE);
    }

    @Override
    public void setupAnimation(View item, int position, int scrollDirection, ViewPropertyAnimator animator) {
        animator.rotationY(0f);
    }
}
