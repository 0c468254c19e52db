package com.cysaria.health.misc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cysaria.health.R;
import com.cysaria.health.common.app.AppStateManager;
import com.cysaria.health.libs.zxing.activity.QrCodeDecoder;
import com.cysaria.health.ui.activity.DoctorDetailActivity;
import com.cysaria.health.ui.activity.ShowPictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pictures sent in a chat: a plain one has no QR code to read and is saved to the gallery; a
 * doctor's QR card opens the doctor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesTest {

    @Test
    public void picturesAreSavedAndQrCodesRead() throws Exception {
        StandInServer server = start();
        try {
            addUser(server, "13855550024", "secret24");
            logIn("13855550024", "secret24");
            // The splash screen is skipped, so the app state it would leave is set by hand.
            AppStateManager.getInstance().setState(2); // as the splash leaves it
            Bitmap plain = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            plain.eraseColor(Color.LTGRAY);
            // The attachment ids are passed as photosUrl, and the screen fetches each picture from
            // the server by its id.
            String plainId = attach(server, plain);
            String cardId = attach(server, QrCodeDecoder.createQrCode("UPD2001", 400, null));
            ShowPictureActivity pictures = launch(ShowPictureActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShowPictureActivity.class)
                    .putStringArrayListExtra("photosUrl", new ArrayList<>(Arrays.asList(plainId, cardId))).putExtra("position", 0));

            longPress(pictures, 0);
            choose("识别图中二维码");
            waitFor("the decoding", () -> "识别失败，或者未检测到二维码".equals(toast()));
            longPress(pictures, 0);
            choose("保存到本地");
            waitFor("the saving", () -> "保存成功".equals(toast()));

            ((ViewPager) pictures.findViewById(R.id.pager)).setCurrentItem(1);
            longPress(pictures, 1);
            choose("识别图中二维码");
            // Reading the card starts the doctor's detail screen with "2001" as its doctor extra.
            assertEquals("2001", nextIntent(DoctorDetailActivity.class).getStringExtra("doctor"));
        } finally {
            stop(server);
        }
    }

    private static String attach(StandInServer server, Bitmap picture) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The picture is stored as lossless PNG; the quality argument has no effect for that
        // format.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A fresh server id keys the bytes, and that id is what the picture screen is given.
        String id = server.newId();
        server.attachments.put(id, png.toByteArray());
        return id;
    }

    /** Holds a finger on the page's picture once it has loaded. */
    private static void longPress(ShowPictureActivity activity, int page) throws Exception {
        // Each page view is found by a tag equal to its position.
        View pageView = activity.findViewById(R.id.pager).findViewWithTag(page);
        ImageView image = pageView.findViewById(R.id.image);
        // A hidden progress bar marks the picture as loaded, so the press lands on the real image.
        waitFor("picture " + page, () -> pageView.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        long down = SystemClock.uptimeMillis();
        // Pressing at (50, 50), holding while the main looper's clock moves one second, then
        // releasing at the same point makes the hold last long enough for a long click.
        image.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        image.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, 50, 0));
    }

    private static void choose(String action) {
        // The picture menu is the latest popup window the application has shown.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The menu is given an exact 1080×1920 size and laid out before the tap, so its items are
        // measured.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 1920);
        Misc.tap(menu, action, "the picture menu");
    }
}
