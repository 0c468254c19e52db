/*
 * Checks booking a hospital from a scanned registration code, from refusal through success to the
 * records list. A user without identity data scans the code, is sent to the identity screen, and
 * no reservation is stored. The test then fills the identity fields directly in the server's user
 * record and logs in again so the app loads them. A second scan books, a third is refused, and the
 * server's reservation table is counted to prove the refusal stored nothing. The Mine tab's
 * appointment records must then show the user's name and today's date.
 */
package com.cysaria.health.misc;

import com.cysaria.health.R;
import com.cysaria.health.booking.BookingActivity;
import com.cysaria.health.ui.activity.MainActivity;
import com.cysaria.health.ui.activity.UserInfoActivity;
import com.cysaria.health.ui.activity.appointment.AppointmentRecordsActivity;
import com.google.zxing.BarcodeFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Appointments: a hospital's registration code scanned on the home tab, booked once the identity is filled
 * in (a second booking there is refused), then the Mine tab's appointment records list it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppointmentsTest {

    @Test
    public void scannedHospitalIsBookedAndListedInTheRecords() throws Exception {
        StandInServer server = start();
        try {
            // addUser returns the server-side user record, which is kept so the identity fields
            // can be set on it later.
            Xml user = addUser(server, "13855550023", "secret23");
            MainActivity bare = launch(MainActivity.class, logIn("13855550023", "secret23"));
            scan(bare, "UPR3001", BarcodeFormat.QR_CODE);
            BookingActivity first = next(BookingActivity.class);
            waitFor("the hospital", () -> describe(first).contains("[北京朝阳医院]"));
            click(first, R.id.btn_booking);
            // Without identity data the booking is blocked with this toast, and the identity
            // screen opens next.
            assertEquals("请完善身份信息", toast());
            next(UserInfoActivity.class);
            // The blocked attempt stored no reservation.
            assertEquals(0, server.table("reservation").size());

            // the identity filled in (as ScanIdentityTest does by the ID card), then logged in again
            user.set("realName", "周小明").set("sex", 1).set("birthday", "1985-03-01T00:00:00.000+08:00")
                    .set("identityCard", "110105198503010017");
            // A new login is needed so the app reads the updated user record from the server.
            MainActivity main = launch(MainActivity.class, logIn("13855550023", "secret23"));

            scan(main, "UPR3001", BarcodeFormat.QR_CODE);
            BookingActivity booking = next(BookingActivity.class);
            // The wait covers both the hospital name and its address, so the booking screen is
            // fully loaded before the press.
            waitFor("the hospital", () -> describe(booking).contains("[北京朝阳医院] [北京市朝阳区工体南路8号]"));
            click(booking, R.id.btn_booking);
            // The booking screen finishes itself on success.
            waitFor("the booking", booking::isFinishing);
            assertEquals("预约成功", toast());

            scan(main, "UPR3001", BarcodeFormat.QR_CODE);
            BookingActivity again = next(BookingActivity.class);
            waitFor("the hospital", () -> describe(again).contains("[北京朝阳医院]"));
            click(again, R.id.btn_booking);
            // The refusal comes back from the server, so the toast is polled rather than read
            // once.
            waitFor("the refusal", () -> "您已预约过该医院，请勿重复预约".equals(toast()));
            // Still a single reservation: the repeat booking added nothing.
            assertEquals(1, server.table("reservation").size());

            click(main, R.id.rl_tab_mine);
            settle();
            Misc.tap(main, "预约记录");
            AppointmentRecordsActivity records = next(AppointmentRecordsActivity.class);
            waitFor("the appointment", () -> describe(records).contains("[北京朝阳医院]"));
            // Today's date is formatted as yyyy-MM-dd to match the record. describe(records) is
            // the failure message, so a mismatch prints what the screen held.
            assertTrue(describe(records), describe(records).contains("[周小明]")
                    && describe(records).contains("[" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + "]"));
        } finally {
            stop(server);
        }
    }
}
