package com.cysaria.health.profile;

import android.app.Activity;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.cysaria.health.account.StandInApp;
import com.cysaria.health.dao.LocalDatabaseManager;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.retrofit.ApiManager;
import com.cysaria.health.retrofit.api.BaiduDevApiService;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import standin.server.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in server, a user logged in as the login screen leaves one, and moving between the profile screens. */
final class ProfileStandIn {

    private ProfileStandIn() {
    }

    /** Starts the server with a registered user (no identity yet) and logs the app in as that user. */
    static StandInServer start(String mobile) throws Exception {
        StandInServer server = StandInApp.start();
        StandInApp.newUser(server, "user" + mobile.substring(7), mobile, "secret");
        PrefsStore.saveLogin(StandInApp.logInDirect(mobile, "secret"));
        // as the app does when the user changes: the local database is the new user's
        LocalDatabaseManager.getInstance().destroy();
        return server;
    }

    /**
     * Sends the app's calls to the ID-card recognition service to the stand-in server: the app names
     * that service's address literally, so the HTTP client the app's REST calls share gets an
     * interceptor that rewrites that host to the server (as a test network's DNS would).
     */
    static void pointOcr(final StandInServer server) throws Exception {
        final HttpUrl base = HttpUrl.parse(server.baseUrl());
        OkHttpClient client = ApiManager.getInstance().getHttpClient().newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            if (request.url().host().equals(HttpUrl.parse(BaiduDevApiService.BASE_URL).host())) {
                request = request.newBuilder().url(request.url().newBuilder().scheme("http").host(base.host()).port(base.port()).build()).build();
            }
            return chain.proceed(request);
        }).build();
        Field field = ApiManager.class.getSuperclass().getSuperclass().getDeclaredField("mClient");
        field.setAccessible(true);
        field.set(ApiManager.getInstance(), client);
        StandInApp.rebuildService("mBaiduDevApiService", BaiduDevApiService.class, BaiduDevApiService.BASE_URL);
    }

    /** A small real JPEG; with text, its comment segment carries it (what the recognition stand-in reads). */
    static void writeJpeg(File file, String comment) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(comment));
        }
    }

    /** The bytes of writeJpeg's JPEG. */
    static byte[] jpeg(String comment) throws Exception {
        BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        byte[] bytes = jpeg.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(bytes, 0, 2);
        if (comment != null) {
            byte[] text = comment.getBytes(StandardCharsets.UTF_8);
            out.write(new byte[]{(byte) 0xFF, (byte) 0xFE, (byte) ((text.length + 2) >> 8), (byte) (text.length + 2)});
            out.write(text);
        }
        out.write(bytes, 2, bytes.length - 2);
        return out.toByteArray();
    }

    /** A photo of a card (as the camera takes it, no comment) with the fields' lines printed on it as a QR code. */
    static byte[] cardPhoto(String fields) throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix code = new MultiFormatWriter().encode(fields, BarcodeFormat.QR_CODE, 200, 200, hints);
        BufferedImage photo = new BufferedImage(856, 540, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < photo.getHeight(); y++) {
            for (int x = 0; x < photo.getWidth(); x++) {
                boolean inCode = x >= 620 && y >= 300 && x - 620 < code.getWidth() && y - 300 < code.getHeight();
                photo.setRGB(x, y, !inCode ? 0xDCE6F0 : code.get(x - 620, y - 300) ? 0 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(photo, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    /** The screen the parent started for a result, built as the system would. */
    static <T extends Activity> T child(Activity parent, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result", started);
        assertTrue(started.intent.toString(), started.intent.getComponent().getClassName().equals(type.getName()));
        return StandInApp.launch(type, started.intent);
    }

    /** Hands the finished child's result to the parent, as the system would. */
    static void back(Activity parent, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " did not finish", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Clicks the clickable view (or its nearest clickable parent) showing this text, in any window. */
    static void clickText(String text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            if (StandInApp.find(windows.getRootView(names[i]), text) != null) {
                clickText(windows.getRootView(names[i]), text);
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** The same within one window's views. */
    static void clickText(View root, String text) {
        View found = StandInApp.find(root, text);
        if (found == null) throw new AssertionError("no view shows " + text);
        while (!found.isClickable() && found.getParent() instanceof View) found = (View) found.getParent();
        found.performClick();
    }
}
