/*
 * Exercises the identity editor reached from the user-info screen through "去验证". The first test
 * types a number that is refused both on input and on save, with no activity started. It then
 * opens IDCardScanActivity, hands it a gallery JPEG carrying the card's fields, and expects the
 * editor fields filled and the save to reach the server row and the info screen. The second test
 * idles the main looper past the scan's timers and taps "拍照" with a prepared photo on the
 * CameraView. pointOcr is called after start and before any screen, in both tests.
 */
package com.cysaria.health.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.ui.activity.IDCardScanActivity;
import com.cysaria.health.ui.activity.UserIdentifyInfoEditorActivity;
import com.cysaria.health.ui.activity.UserInfoActivity;
import com.google.android.cameraview.CameraView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.profile.ProfileStandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * UserInfoActivity -> "去验证": a mistyped ID number refused, then the card read from a gallery picture and saved;
 * a card taken with the camera (拍照) is read from the QR code printed on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanIdentityTest {
    /**
     * Set as soon as the server starts, so tearDown stops it even when a later step fails.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void scansTheCardAndSavesTheIdentity() throws Exception {
        server = start("13900000122");
        pointOcr(server);
        // The server's user row is held here and polled below until the saved identity appears in
        // it.
        final Xml user = server.find("user", "mobile", "13900000122");
        UserInfoActivity info = launch(UserInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        clickText("去验证");
        final UserIdentifyInfoEditorActivity editor = child(info, UserIdentifyInfoEditorActivity.class);

        // the last digit is not the number's check digit
        type(editor, R.id.et_identify_number, "110105198503142310");
        // Typing the number raises one toast right away; the save below raises a different one,
        // and no scan screen may have been started by either.
        assertEquals("身份证号码不正确", toast());
        click(editor, R.id.tv_btn_save);
        assertEquals("身份证号码有误", toast());
        assertNull(shadowOf(editor).getNextStartedActivityForResult());

        // Found by its visible text; the description of the editor's views serves as the failure
        // message when the text is missing.
        tap(editor.getWindow().getDecorView(), "扫描身份证", describe(editor));
        final IDCardScanActivity scan = child(editor, IDCardScanActivity.class);
        click(scan, R.id.tv_gallery);
        ShadowActivity.IntentForResult gallery = shadowOf(scan).getNextStartedActivityForResult();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        // The picture's fields are written as key=value lines. Its number differs from the one
        // refused above only in the last digit.
        writeJpeg(picture, "姓名=张三\n性别=男\n民族=汉\n出生=19850314\n住址=北京市朝阳区建国路1号\n公民身份号码=110105198503142318\n");
        // The gallery result carries the chosen file paths as a "PHOTOS" string list, here a
        // single path.
        shadowOf(scan).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("PHOTOS", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        // The scan screen finishes once it has read the card; back then returns its result to the
        // editor, and the fields below are filled from that.
        waitFor("the card read", scan::isFinishing);
        back(editor, scan);
        assertEquals("张三", ((TextView) editor.findViewById(R.id.et_real_name)).getText().toString());
        // The card's compact birth date 19850314 is shown as 1985-03-14.
        assertEquals("1985-03-14", ((TextView) editor.findViewById(R.id.tv_birthday)).getText().toString());
        assertEquals("男", ((TextView) editor.findViewById(R.id.tv_sex)).getText().toString());

        click(editor, R.id.tv_btn_save);
        // The save button asks for confirmation; clicking "保存" is what sends the identity.
        clickText("保存");
        back(info, editor);
        waitFor("the identity saved", () -> "110105198503142318".equals(user.get("identityCard")));
        assertEquals("张三", user.get("realName"));
        // The server stores the card's "男" as "1".
        assertEquals("1", user.get("sex"));
        // describe puts each shown text in brackets. The number must appear as its own row and the
        // "去验证" row must be gone.
        waitFor("the identity rows", () -> describe(info).contains("[110105198503142318]") && !describe(info).contains("[去验证]"));
    }

    @Test
    public void readsTheCardTakenWithTheCamera() throws Exception {
        server = start("13900000123");
        pointOcr(server);
        UserInfoActivity info = launch(UserInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        clickText("去验证");
        final UserIdentifyInfoEditorActivity editor = child(info, UserIdentifyInfoEditorActivity.class);
        tap(editor.getWindow().getDecorView(), "扫描身份证", describe(editor));
        final IDCardScanActivity scan = child(editor, IDCardScanActivity.class);
        // the camera starts after a second, and the scan offers 拍照 when it has found no card in ten
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        ((CameraView) scan.findViewById(R.id.camera_view)).setPicture(
                cardPhoto("姓名=李丽\n性别=女\n民族=汉\n出生=19900701\n住址=湖北省武汉市洪山区珞喻路1037号\n公民身份号码=42011119900701432X\n"));
        // "拍照" only shows after the twelve seconds idled above, and the picture set on the
        // CameraView is the one it captures.
        tap(scan.getWindow().getDecorView(), "拍照", describe(scan));
        waitFor("the card read", scan::isFinishing);
        back(editor, scan);
        assertEquals("李丽", ((TextView) editor.findViewById(R.id.et_real_name)).getText().toString());
        assertEquals("1990-07-01", ((TextView) editor.findViewById(R.id.tv_birthday)).getText().toString());
        assertEquals("女", ((TextView) editor.findViewById(R.id.tv_sex)).getText().toString());
    }
}
