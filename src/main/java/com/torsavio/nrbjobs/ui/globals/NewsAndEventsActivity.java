/*
 * Shows a static news-and-events screen with a toolbar whose default title is hidden, and colours
 * the status bar on devices that support it. Up navigation acts the same as the back button.
 */
package com.torsavio.nrbjobs.ui.globals;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Window;

import com.torsavio.nrbjobs.R;

public class NewsAndEventsActivity extends AppCompatActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_and_events);

        toolbar = (Toolbar) findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        //color status bar
        changeColor(R.color.colorStatusBar);

    }
    /**
     * The lint check is silenced because setStatusBarColor needs API 21; the runtime version check
     * makes it a no-op on older devices.
     */
    @SuppressLint("NewApi")
    public void changeColor(int colorId) {
        // Below Lollipop the call does nothing and the theme's default status bar colour remains.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), colorId));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
