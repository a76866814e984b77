package com.torsavio.nrbjobs.tabs;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab strip, the library's com.astuetz.PagerSlidingTabStrip under its own name.
 */
public class PagerSlidingTabStrip1 extends com.astuetz.PagerSlidingTabStrip {

    public PagerSlidingTabStrip1(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStrip1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
