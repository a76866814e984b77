package com.torsavio.nrbjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;
import com.squareup.picasso.PicassoProvider;
import com.torsavio.nrbjobs.server.BackendServer;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** Does the host's part: the backend stand-in, the providers Android would install, the launcher. */
final class App {
    private static BackendServer backend;
    private static Application application;

    private App() {
    }

    /** Starts the backend stand-in, fresh from its seed for each test, and points the app's base URL at it. */
    static synchronized BackendServer backend() throws IOException {
        if (application != RuntimeEnvironment.getApplication()) {
            if (backend != null) {
                backend.stop();
            }
            application = RuntimeEnvironment.getApplication();
            backend = new BackendServer().start();
            System.setProperty("nrbjobs.baseUrl", backend.url());
        }
        return backend;
    }

    /** Launches the manifest's LAUNCHER activity as Android does, against the stand-in. */
    static Activity launch() throws Exception {
        backend();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        assertEquals(1, found.size());
        intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        return start(intent);
    }

    /** Opens the screen that the given one started last, with the intent it used. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return (T) start(intent);
    }

    /** Signs in from the start screen and waits for the screen that the sign-in opens. */
    static Activity signIn(String user, String password) throws Exception {
        Activity main = launch();
        ((EditText) main.findViewById(R.id.idTxtUserName)).setText(user);
        ((EditText) main.findViewById(R.id.idTxtUserPassword)).setText(password);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens started earlier in the test are not the sign-in's
        }
        main.findViewById(R.id.idSignInBtn).performClick();
        Loopers.idleMainLooperUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return start(intent);
    }

    /** The body of a plain GET of the URL, as a WebView or Picasso sends it (no X-API-KEY); it must answer 200. */
    static byte[] get(String url) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            return IOUtils.toByteArray(in);
        }
    }

    /** The bytes of the signed-in user's picture, the URL that the home screens load. */
    static byte[] picture(Activity home) throws Exception {
        SharedPreferences pref = home.getSharedPreferences(home.getString(R.string.appPeference), 0);
        return get(new JSONObject(pref.getString("userObject", "")).getString("picture"));
    }

    /** True when a view of the screen (or a dialog or snackbar on it) shows the text. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text)
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
