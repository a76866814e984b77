package com.torsavio.nrbjobs.utility;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.torsavio.nrbjobs.R;

/**
 * A snackbar in the app's primary colour, anchored on the given view and shown for durationMs
 * milliseconds once showSnackbar is called.
 */
public class MySnackbarDesign {
    private Snackbar snackbar;

    public MySnackbarDesign(Context context, View anchor, String text, int durationMs) {
        snackbar = Snackbar.make(anchor, text, Snackbar.LENGTH_SHORT).setDuration(durationMs);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void showSnackbar() {
        snackbar.show();
    }
}
