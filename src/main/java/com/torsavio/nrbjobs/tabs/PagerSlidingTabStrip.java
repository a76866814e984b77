package com.torsavio.nrbjobs.tabs;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab strip, the library's com.astuetz.PagerSlidingTabStrip under its own name.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
