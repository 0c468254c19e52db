/*
 * Scanning a QR code from the main screen must open a doctor's detail. The code text is fed
 * through scan, and the test waits for 张明, the name the other tests show for doctor 2001.
 */
package com.cysaria.health.doctor;

import com.cysaria.health.ui.activity.DoctorDetailActivity;
import com.cysaria.health.ui.activity.MainActivity;
import com.google.zxing.BarcodeFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.doctor.DoctorStandIn.*;

/** A doctor's QR card scanned with the home tab's scan opens the doctor's profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanDoctorTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) stop(server);
    }

    @Test
    public void doctorsCodeOpensTheDoctor() throws Exception {
        server = startLoggedIn(true);
        MainActivity main = launch(MainActivity.class, mainIntent);
        // The code text is passed exactly as it stands, marked as a QR code.
        scan(main, "UPD2001", BarcodeFormat.QR_CODE);
        DoctorDetailActivity doctor = next(DoctorDetailActivity.class);
        // The wait is the test's only check, so it fails if the detail screen never shows the
        // name.
        waitFor("the doctor", () -> describe(doctor).contains("[张明]"));
    }
}
