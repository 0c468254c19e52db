package com.cysaria.health.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.common.app.AppStateManager;
import com.cysaria.health.common.utils.Md5Util;
import com.cysaria.health.libs.zxing.activity.CaptureActivity;
import com.cysaria.health.ui.activity.LoginActivity;
import com.cysaria.health.ui.activity.MainActivity;
import com.cysaria.health.ui.activity.SplashActivity;
import com.cysaria.health.retrofit.api.AdvertiseApiService;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.data.ServiceUrls;
import com.cysaria.health.retrofit.ApiManager;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.google.android.cameraview.CameraView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import standin.server.StandInServer;
import standin.server.Xml;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app in Robolectric against the stand-in server: the start command and the account tests use it. */
public final class StandInApp {

    private StandInApp() {
    }

    /** Starts a stand-in server and points the app's SOAP and REST clients at it. */
    public static StandInServer start() throws Exception {
        StandInServer server = StandInServer.start();
        String base = server.baseUrl();
        Constants.healthHost = base;
        Constants.wwwHost = base;
        Constants.healthBaseUrl = base + "/";
        Constants.wwwBaseUrl = base + "/";
        Constants.commonServiceWsdl = Constants.healthBaseUrl + "health/services/soap/health/common?wsdl";
        Constants.palServiceWsdl = Constants.healthBaseUrl + "/health/services/soap/health/pal?wsdl";
        Constants.doctorServiceWsdl = Constants.healthBaseUrl + "health/services/soap/health/doctor?wsdl";
        Constants.emrServiceWsdl = Constants.wwwBaseUrl + "firstDiagnosis/services/soap/emrInstance?wsdl";
        Constants.shoppingServiceWsdl = Constants.healthBaseUrl + "health/services/soap/health/shopping?wsdl";
        Constants.diagnosisServiceWsdl = Constants.healthBaseUrl + "health/services/soap/health/diagnosis?wsdl";
        Constants.imageUrl = Constants.healthBaseUrl + "/health/attachment/image/";
        ServiceUrls.wsdlUrl = base + "/firstDiagnosis/services/soap/firstDiagnosisPC?wsdl";
        App.getApp().initClient();
        ApiManager.getInstance().resetVersionApiService(base + "/");
        // The adverts' base URL has no switch in the app: it is set the way the constructor sets it.
        rebuildService("mAdvertiseService", AdvertiseApiService.class, base);
        // The app has started as the splash starts it (not restarted by the system behind the user's back).
        AppStateManager.getInstance().setState(2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
        return server;
    }

    /** Rebuilds one of ApiManager's Retrofit services on this base URL, as its constructor builds it. */
    public static void rebuildService(String field, Class<?> api, String baseUrl) throws Exception {
        Method create = ApiManager.class.getSuperclass().getDeclaredMethod("createApiService", Class.class, String.class);
        create.setAccessible(true);
        Field service = ApiManager.class.getDeclaredField(field);
        service.setAccessible(true);
        service.set(ApiManager.getInstance(), create.invoke(ApiManager.getInstance(), api, baseUrl));
    }

    /**
     * Starts the app as the launcher does: the splash (whose start copies assets.db, the areas and
     * departments), until it moves on to the main screen.
     */
    public static void launchApp() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("the splash's copy of assets.db",
                () -> RuntimeEnvironment.getApplication().getSharedPreferences("assets", 0).getInt("version", 0) > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        nextIntent(MainActivity.class);
    }

    /** Stops the server and logs the IM out, so the next run's accounts are free in the in-process IM. */
    public static void stop(StandInServer server) {
        server.stop();
        com.cysaria.agoraio.call.AgoraManager.getInstance().logout();
    }

    /** Runs the main looper until the condition holds (the app's io threads answer meanwhile). */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /** Lets queued work and answers in flight settle. */
    public static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The activity the app started last, built and shown as the system would. */
    public static <T extends Activity> T next(Class<T> type) throws Exception {
        return launch(type, nextIntent(type));
    }

    /** The intent the app started the given activity with last. */
    public static Intent nextIntent(Class<? extends Activity> type) throws Exception {
        final Intent[] intent = new Intent[1];
        waitFor("start of " + type.getSimpleName(), () -> {
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && started.getComponent().getClassName().equals(type.getName())) {
                    intent[0] = started;
                }
            }
            return intent[0] != null;
        });
        return intent[0];
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        assertNotNull(controller.get());
        return controller.get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Scans a code with the home tab's scan: the camera is shown a JPEG of it (the test's class needs
     * GraphicsMode NATIVE for the app to read it), and the text read goes back to the home tab.
     */
    public static void scan(MainActivity main, String text, BarcodeFormat format) throws Exception {
        click(main, R.id.rl_tab_health);
        click(main, R.id.tv_scan);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        CaptureActivity capture = launch(CaptureActivity.class, started.intent);
        BitMatrix code = new MultiFormatWriter().encode(text, format, 400, 400);
        BufferedImage picture = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) picture.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpg", jpeg);
        ((CameraView) capture.findViewById(R.id.camera_view)).setPicture(jpeg.toByteArray());
        waitFor("the code read", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the camera's next picture
            return capture.isFinishing();
        });
        shadowOf(main).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /**
     * What a camera app does with a capture intent: writes the picture to its EXTRA_OUTPUT through the
     * content resolver, which the intent must have granted it.
     */
    public static void takePicture(Intent camera, byte[] picture) throws Exception {
        assertTrue("the camera may write the output", (camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            out.write(picture);
        }
    }

    /** User ids not taken in this JVM: the in-process IM keeps the accounts of earlier tests' users. */
    private static final AtomicInteger USER_IDS = new AtomicInteger(5000);

    /** A user as the server's registration leaves it (the password md5-hashed, as the app sends it). */
    public static Xml addUser(StandInServer server, String mobile, String password) {
        Xml user = new Xml("user").set("id", String.valueOf(USER_IDS.incrementAndGet())).set("mobile", mobile).set("name", "u" + mobile)
                .set("password", Md5Util.md5(password)).set("state", 1).set("chatId", "chat" + mobile);
        synchronized (server) {
            server.table("user").add(user);
        }
        return user;
    }

    /** Logs in on the login screen; returns the intent that opens the main screen. */
    public static Intent logIn(String mobile, String password) throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.edit_phone, mobile);
        type(login, R.id.edit_password, password);
        click(login, R.id.btn_login);
        Intent main = nextIntent(MainActivity.class);
        if (!main.getBooleanExtra("already_login", false)) fail("the main screen opened without a login: " + main);
        return main;
    }

    /** A user put on the server as registered (its own server id, state 1); callers add its other fields. */
    public static Xml newUser(StandInServer server, String name, String mobile, String password) {
        Xml user = new Xml("user").set("id", server.newId()).set("name", name).set("mobile", mobile)
                .set("password", Md5Util.md5(password)).set("state", 1);
        server.table("user").add(user);
        return user;
    }

    /** Logs in through the app's SOAP client, as the login screen's call does, and keeps the user as logged in. */
    public static HealthUser logInDirect(String mobile, String password) {
        HealthUser login = new HealthUser();
        login.setMobile(mobile);
        login.setPassword(Md5Util.md5(password));
        HealthUser user = App.getApp().getHealthService().login(login);
        App.getApp().setLoginInfo(user);
        return user;
    }

    public static int count(StandInServer server, String logLine) {
        int n = 0;
        for (String line : server.log()) {
            if (line.equals(logLine)) n++;
        }
        return n;
    }

    /** The last SMS code the server sent to this phone, as the phone would receive it. */
    public static String smsCode(StandInServer server, String mobile) {
        String code = null;
        for (Xml sms : server.table("sms")) {
            if (mobile.equals(sms.get("mobile"))) code = sms.get("code");
        }
        return code;
    }

    /**
     * Taps the visible view showing this text under root (or the clickable view holding it, or the picture it labels and lies
     * over), as a finger would: scrolled into sight, and only if it then lies on the screen.
     */
    public static void tap(View root, String text, String shown) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on " + shown);
        if (view.getLabelFor() != View.NO_ID) view = ((View) view.getParent()).findViewById(view.getLabelFor());
        // a frame is drawn, the finger scrolls the view into sight and reaches only what then lies on the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            throw new AssertionError("\"" + text + "\" lies off the screen on " + shown);
        }
        while (!view.isClickable()) {
            if (!(view.getParent() instanceof View)) throw new AssertionError("\"" + text + "\" does nothing on " + shown);
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The visible view showing this text under root, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A list's row, laid out as the screen would show it. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What a screen shows: the texts, hints and labels of its visible views, in layout order. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) out.append(" [").append(text.getText()).append(']');
            else if (view instanceof EditText && text.getHint() != null) out.append(" [").append(text.getHint()).append(": ]");
        } else if (view.getContentDescription() != null) {
            out.append(" [").append(view.getContentDescription()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
