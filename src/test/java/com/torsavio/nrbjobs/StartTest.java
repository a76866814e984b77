/*
 * Launches the app and checks that it opens MainActivity, that the total-jobs label settles on "9"
 * and that "Intern Jobs" eventually appears.
 */
package com.torsavio.nrbjobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.torsavio.nrbjobs.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsStatisticsFromTheBackend() throws Exception {
        Activity main = App.launch();
        assertEquals(MainActivity.class, main.getClass());
        TextView total = main.findViewById(R.id.idLblTotalJobs);
        // The label is filled after launch, so the test waits for a digit before checking the
        // exact value.
        Loopers.idleMainLooperUntil(() -> total.getText().toString().matches(".*\\d.*"));
        assertEquals("9", total.getText().toString());
        Loopers.idleMainLooperUntil(() -> App.shows(main, "Intern Jobs"));
    }
}
