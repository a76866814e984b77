package com.torsavio.nrbjobs;

import android.app.Activity;

import com.torsavio.nrbjobs.ui.employers.EmployerPackagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A home card that opens another area's screen: the employer's Total Job card opens the packages. */
@RunWith(RobolectricTestRunner.class)
public class JoinedScreensTest {

    @Test
    public void employerHomesTotalJobCardOpensThePackages() throws Exception {
        Activity home = App.signIn("gulfbuilders", "employer123");
        home.findViewById(R.id.idCardViewTotalJob).performClick();
        App.next(home, EmployerPackagesActivity.class);
    }
}
