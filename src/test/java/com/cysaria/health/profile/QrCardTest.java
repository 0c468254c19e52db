/*
 * Walks a user whose identity is already complete from the user-info screen to the QR card, and
 * checks that the card decodes. startWithIdentity starts the server, fills in the logged-in user's
 * identity, sends it through the health service and saves it to prefs. All of that happens before
 * any screen launches, so each activity reads a complete identity. The test clicks "二维码" and
 * decodes the qrcode view of MyQrCodeActivity with read. It then builds a QrCodeDialog on the info
 * screen and expects the dialog's picture to decode to the same text.
 */
package com.cysaria.health.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.ui.activity.MyQrCodeActivity;
import com.cysaria.health.ui.activity.UserInfoActivity;
import com.cysaria.health.widget.dialog.QrCodeDialog;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.GregorianCalendar;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.profile.ProfileStandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** UserInfoActivity -> "二维码" of a user whose identity is complete: MyQrCodeActivity draws a readable "UPU" card. */
@RunWith(RobolectricTestRunner.class)
public class QrCardTest {
    /**
     * Kept in a field so tearDown can stop it; it stays null if startWithIdentity throws, and
     * tearDown then skips the stop.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void showsAReadableCard() throws Exception {
        server = startWithIdentity();
        UserInfoActivity info = launch(UserInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        clickText("二维码");
        MyQrCodeActivity card = next(MyQrCodeActivity.class);
        String text = read((ImageView) card.findViewById(R.id.qrcode));
        // The decoded text is passed as the failure message, so a wrong card shows what it
        // actually holds.
        assertTrue(text, text.startsWith("UPU"));
        // Mine's QR button shows the same card in a dialog
        new QrCodeDialog(info);
        assertEquals(text, read((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.img_pic)));
    }

    /**
     * Copies the drawable's ARGB pixels row by row (stride equals width) into one array and
     * decodes them with ZXing's QR reader through a hybrid binarizer. A drawable that is not a
     * BitmapDrawable, or a picture with no readable code, throws and fails the test.
     */
    private static String read(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    private static StandInServer startWithIdentity() throws Exception {
        StandInServer server = start("13900000123");
        // the identity as the identity editor saves it (ScanIdentityTest)
        HealthUser user = App.getApp().getLoginInfo();
        user.setRealName("王五");
        user.setSex(0);
        // GregorianCalendar months count from zero, so 6 is July, which agrees with the birth date
        // inside the identity number set next.
        user.setBirthday(new GregorianCalendar(1992, 6, 8).getTime());
        user.setIdentityCard("440304199207084622");
        // The server copy is updated, and its reply checked for "success", before the same object
        // is saved locally, so both sides hold the identity the screens read.
        assertTrue(App.getApp().getHealthService().updateUser(user).contains("success"));
        PrefsStore.saveLogin(user);
        return server;
    }
}
