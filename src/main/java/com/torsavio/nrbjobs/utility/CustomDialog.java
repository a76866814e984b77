package com.torsavio.nrbjobs.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Message dialogs shown over the given activity context.
 */
public class CustomDialog {
    private Context context;

    public CustomDialog(Context context) {
        this.context = context;
    }

    /**
     * Shows the message with an OK button that only closes the dialog.
     */
    public void alertDialog(String title, String msg) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("OK", null)
                .show();
    }

    public void twoButtonDialog(String title, String msg, String positive,
                                DialogInterface.OnClickListener positiveListener, String negative,
                                DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .show();
    }

    /**
     * Shows the message with one OK button that runs the listener.
     */
    public void oneButtonDialog(String title, String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("OK", listener)
                .show();
    }
}
