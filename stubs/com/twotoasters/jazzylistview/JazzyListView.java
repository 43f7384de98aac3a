// Stand-in for the JazzyListView library: a ListView that plays its transition
// effect on items that scroll into view (not on those shown by the first layout).
package com.twotoasters.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.AbsListView;
import android.widget.ListView;

public class JazzyListView extends ListView {

    private static final long DURATION_MS = 600;

    private JazzyEffect mEffect;
    private boolean mTracking;
    private int mFirst;
    private int mLast;

    public JazzyListView(Context context) {
        super(context);
        // A later setOnScrollListener call replaces this tracker and stops the effects; the real
        // JazzyListView forwards the caller's listener instead.
        super.setOnScrollListener(new ScrollTracker());
    }

    public JazzyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new ScrollTracker());
    }

    public void setTransitionEffect(JazzyEffect effect) {
        mEffect = effect;
    }

    private void play(View item, int position, int direction) {
        if (item == null) {
            return;
        }
        item.animate().cancel();
        mEffect.initView(item, position, direction);
        ViewPropertyAnimator animator = item.animate().setDuration(DURATION_MS);
        mEffect.setupAnimation(item, position, direction, animator);
        animator.start();
    }

    private class ScrollTracker implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
            if (visibleCount <= 0) {
                return; // nothing laid out yet; the first real layout sets the baseline
            }
            int last = first + visibleCount - 1;
            if (mTracking && mEffect != null) {
                for (int pos = Math.max(mLast + 1, first); pos <= last; pos++) {
                    play(view.getChildAt(pos - first), pos, 1);
                }
                for (int pos = first; pos < mFirst && pos <= last; pos++) {
                    play(view.getChildAt(pos - first), pos, -1);
                }
            }
            mTracking = true;
            mFirst = first;
            mLast = last;
        }
    }
}
