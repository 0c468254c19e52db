package com.cysaria.health.misc;

import com.cysaria.health.R;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.d.reservation.ReservationRepository;
import com.cysaria.health.ui.activity.MainActivity;
import com.cysaria.health.ui.activity.appointment.AppointmentRecordsActivity;
import com.cysaria.ksoap.client.health.entity.HospitalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Appointments: a booking at a hospital, then the Mine tab's appointment records list it. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {

    @Test
    public void bookedAppointmentIsListedInTheRecords() throws Exception {
        StandInServer server = start();
        try {
            Xml user = addUser(server, "13855550023", "secret23");
            user.set("realName", "周小明").set("sex", 1).set("birthday", "1985-03-01T00:00:00.000+08:00")
                    .set("identityCard", "110105198503010017");
            MainActivity main = launch(MainActivity.class, logIn("13855550023", "secret23"));
            click(main, R.id.rl_tab_mine);
            settle();
            Misc.tap(main, "预约记录");
            AppointmentRecordsActivity empty = next(AppointmentRecordsActivity.class);
            waitFor("the empty list", () -> describe(empty).contains("[暂无预约记录]"));

            // the booking, as far as the app's code takes it: the hospital, then the reservation
            final List<Object> answers = new ArrayList<>();
            ReservationRepository booking = new ReservationRepository();
            booking.getReservation("3001", new ObjectCallback<HospitalInfo>() {
                @Override
                public void onSuccess(HospitalInfo hospital) {
                    answers.add(hospital.getName());
                }
            });
            waitFor("the hospital", () -> answers.size() == 1);
            booking.submitReservation("3001", new ObjectCallback<Integer>() {
                @Override
                public void onSuccess(Integer id) {
                    answers.add(id);
                }
            });
            waitFor("the reservation", () -> answers.size() == 2);
            assertEquals("北京朝阳医院", answers.get(0));
            assertEquals(server.table("reservation").get(0).get("id"), String.valueOf(answers.get(1)));

            Misc.tap(main, "预约记录");
            AppointmentRecordsActivity records = next(AppointmentRecordsActivity.class);
            waitFor("the appointment", () -> describe(records).contains("[北京朝阳医院]"));
            assertTrue(describe(records).contains("[周小明]"));
        } finally {
            stop(server);
        }
    }
}
