/*
 * Points the SOAP client at a local socket that accepts a connection but never replies. The test
 * then asks ReservationListLoader for page 1 and records every failure its callback reports. Time
 * on the main looper is advanced by hand: nothing may fail after 9 seconds, and exactly one
 * TimeoutException must be reported once 10 have passed. The App is configured directly here
 * instead of through the shared server setup.
 */
package com.cysaria.health.d.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cysaria.health.app.App;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.data.ServiceUrls;
import com.cysaria.ksoap.client.diagnosis.entity.ReservationInfo;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

/** A reservation request the server never answers is reported as a failure after 10 seconds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ReservationTimeoutTest {

    @Test
    public void unansweredRequestFailsAfterTenSeconds() throws Exception {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the listener
        // local; a backlog of 1 is enough for the single request.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // accept is bounded to 5 seconds, so the test fails instead of hanging if the loader
            // never connects.
            silent.setSoTimeout(5000);
            // wsdlUrl is a static field, so it has to be set before initClient builds the client.
            ServiceUrls.wsdlUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/firstDiagnosis/services/soap/firstDiagnosisPC?wsdl";
            App.getInstance().initClient();
            HealthUser user = new HealthUser();
            user.setId("7");
            // The loader runs for a logged-in user, here one with id 7.
            App.getInstance().setLoginInfo(user);
            final List<Throwable> failures = new ArrayList<>();
            new ReservationListLoader().loadData(1, null, new ListCallback<ReservationInfo>() {
                @Override
                public void onProgress(int progress, int total) {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onFail(Throwable throwable) {
                    failures.add(throwable);
                }
            });
            // The socket is accepted and held open without any reply; try-with-resources closes it
            // only after the asserts.
            try (Socket request = silent.accept()) {
                // Idling 9 seconds and then 1 more brackets the 10-second limit. The failure
                // appears only once the looper's clock passes 10 seconds, which shows it is
                // reported through the main looper.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
                assertTrue(failures.isEmpty());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertEquals(1, failures.size());
                // The failure must be a timeout, not a connection error.
                assertTrue(failures.get(0) instanceof TimeoutException);
            }
        }
    }
}
