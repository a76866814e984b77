/*
 * Launches the app's launcher screen and idles the main looper until the total-jobs label holds a
 * digit, then for one more second. It then draws the window's decor view into an ARGB bitmap,
 * writes it as a PNG and prints every shown, non-empty text. NATIVE graphics mode is what makes
 * the draw produce real pixels.
 */
package com.torsavio.nrbjobs;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start (README): launches the app's launcher screen under Robolectric against the backend
 * stand-in, waits for its first calls, saves the screen to target/start/main.png and prints its
 * texts. Not a test: surefire runs it only when asked, with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = App.launch();
        TextView total = activity.findViewById(R.id.idLblTotalJobs);
        // A digit in the label marks that the first statistics have arrived.
        Loopers.idleMainLooperUntil(() -> total.getText().toString().matches(".*\\d.*"));
        // One more second of looper time lets work posted after that settle before the capture.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/start/main.png");
        // mkdirs creates target/start when it is missing, which FileOutputStream needs.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen " + activity.getClass().getName() + " -> " + out.getAbsolutePath());
        printTexts(decor);
    }

    /**
     * Walks the view tree depth-first in child order, so texts print in layout order, skipping
     * hidden views and empty labels.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
