/*
 * Sets up the toolbar, then readies a WebView and loads the passed URL into it; the Up arrow is
 * routed to the back action.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torsavio.nrbjobs.R;

/**
 * Shows one service page, the "service_url" extra that EmployerServicesActivity passes, in a
 * WebView. Links open inside it.
 */
public class EmployerServicesWebViewActivity extends AppCompatActivity {

    WebView idWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_services_web_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        idWebView = findViewById(R.id.idWebView);
        // Scripts are off by default in a WebView, so this must be set before loadUrl for the
        // page's scripts to run.
        idWebView.getSettings().setJavaScriptEnabled(true);
        // Without its own WebViewClient, a tapped link would leave the app for an outside browser.
        idWebView.setWebViewClient(new WebViewClient());
        idWebView.loadUrl(getIntent().getStringExtra("service_url"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen as Back would; returning true marks it handled.
        onBackPressed();
        return true;
    }
}
