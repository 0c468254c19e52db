/*
 * Shared setup for the consultation tests. start must run first in every test: it starts the
 * server, launches the app against it, creates and logs in one user, and wipes that user's local
 * database. The other helpers act for that logged-in user, read from App.getApp().getLoginInfo().
 * savePatient stores the user as the local patient, book submits a consultation straight through
 * the app's health service without any screen, galleryPicks hands a screen one picked photo, and
 * tap clicks a view by its visible text.
 */
package com.cysaria.health.consult;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.cysaria.health.account.StandInApp;
import com.cysaria.health.app.App;
import com.cysaria.health.dao.LocalDatabaseManager;
import com.cysaria.health.dao.PatientService;
import com.cysaria.health.data.EntityConverter;
import com.cysaria.ksoap.client.health.entity.ConsultationRequest;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import standin.server.StandInServer;

/** The stand-in server, the app pointed at it and a logged-in user (the seed's doctor 2001 takes consultations). */
final class Consult {

    /**
     * Doctor id used both for booking and for looking up server rows; tests compare server fields
     * against this exact string.
     */
    static final String DOCTOR = "2001";

    private Consult() {
    }

    static StandInServer start() throws Exception {
        StandInServer server = StandInApp.start();
        StandInApp.launchApp();
        // The user's real name set here is the patient name that the booking, detail and review
        // screens are later expected to show.
        StandInApp.newUser(server, "patient14", "13900000014", "secret14").set("realName", "周平").set("sex", 1)
                .set("birthday", "1980-05-01T00:00:00.000+08:00");
        StandInApp.logInDirect("13900000014", "secret14");
        // a fresh device: no local tables left by an earlier test's user of the same id
        LocalDatabaseManager.getInstance().destroy();
        // The database file name is built from the user id, so a user with id 42 has the file
        // 42_health.db.
        RuntimeEnvironment.getApplication().deleteDatabase(App.getApp().getLoginInfo().getId() + "_health.db");
        return server;
    }

    /** What the main screen does after a login: the user becomes the person consultations are booked for. */
    static void savePatient() {
        // Without this step, the booking form has no person to book for and refuses to submit.
        new PatientService().savePatients(Collections.singletonList(EntityConverter.toPatient(App.getApp().getLoginInfo())));
    }

    /** A consultation with doctor 2001 for the user, as the booking screen submits it; its id. */
    static String book(String title, float expenses) {
        String userId = App.getApp().getLoginInfo().getId();
        ConsultationRequest request = new ConsultationRequest();
        request.setTitle(title);
        request.setDescription("三天了");
        request.setToDoctorId(DOCTOR);
        request.setFromUserId(userId);
        request.setCreateUser(userId);
        request.setExpenses(expenses);
        request.setConsultationType("IMAGE");
        request.setCreateTime(new Date());
        // The service answers with a "success:" prefix in front of the new id, and the prefix is
        // cut off by its length, so "success:17" yields "17". No attachments are sent.
        return App.getApp().getHealthService().submitConsultationRequest(request, new ArrayList<>()).substring("success:".length());
    }

    /** The gallery's answer (request 12, "PHOTOS") to a screen that opened it: one new JPEG picked. */
    static void galleryPicks(Activity screen) throws Exception {
        // nanoTime keeps each file name distinct, so a second pick in the same test never
        // overwrites the first photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40x30 image is compressed into the file, so the screen gets a valid JPEG
            // rather than an empty file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getAbsolutePath());
        // onActivityResult is protected on Activity, so it is looked up on the screen's own class
        // and made accessible. getDeclaredMethod finds it only if that class itself overrides it.
        Method result = screen.getClass().getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(screen, 12, Activity.RESULT_OK, new Intent().putStringArrayListExtra("PHOTOS", photos));
    }

    /** Taps the visible view showing this text (or the clickable view holding it). */
    static void tap(Activity activity, String text) {
        // The search starts at the decor view, so any view in the activity's window can match.
        StandInApp.tap(activity.getWindow().getDecorView(), text, StandInApp.describe(activity));
    }
}
