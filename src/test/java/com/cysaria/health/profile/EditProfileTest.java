/*
 * Exercises the user-info screen of a freshly registered user against the server, checking the
 * user's server row as well as the screen. The QR card is refused while the identity fields are
 * missing. The avatar then goes through camera, crop and upload, with each started intent checked
 * and answered by hand. After that, the e-mail editor is opened twice: a malformed address is
 * refused and a good one is saved. The user row fetched at the start is read again after each
 * save, which shows that the mail save keeps the uploaded headPhotoId.
 */
package com.cysaria.health.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.cysaria.health.R;
import com.cysaria.health.ui.activity.EditUserInfoActivity;
import com.cysaria.health.ui.activity.UserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.profile.ProfileStandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine -> UserInfoActivity: the identity gate, the e-mail (a malformed one refused) and a new avatar. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void editsMailAndAvatar() throws Exception {
        // start registers a user named "user" plus the mobile's last four digits, here "user0121",
        // and logs the app in as that user.
        server = start("13900000121");
        // This row is kept and read again later, and the waits below rely on it showing what the
        // server saves afterwards.
        final Xml user = server.find("user", "mobile", "13900000121");
        UserInfoActivity info = launch(UserInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));

        // no real name, birthday or sex yet: the QR card stays closed, the identity rows wait behind "去验证"
        clickText("二维码");
        assertEquals("请完善用户必填信息", toast());
        assertTrue(describe(info), describe(info).contains("[去验证]") && !describe(info).contains("[真实姓名]"));

        // avatar: camera, then crop, then upload
        clickText("头像");
        clickText("拍照");
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera's output, and also the crop's input and output, are content URIs rather than
        // file paths.
        assertEquals("content", ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // jpeg(null) yields the plain JPEG, with no comment segment inserted.
        takePicture(camera.intent, jpeg(null));
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals("content", crop.intent.getData().getScheme());
        assertEquals("content", ((Uri) crop.intent.getParcelableExtra("output")).getScheme());
        // The crop's result carries an empty Intent as its data.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        waitFor("the avatar uploaded", () -> "更新头像成功".equals(toast()));
        String photo = user.get("headPhotoId");
        byte[] stored = server.attachments.get(photo);
        // Each byte is masked with 0xFF so that Java's signed byte compares correctly with 0xFF
        // and 0xD8, the JPEG start marker.
        assertTrue(stored != null && (stored[0] & 0xFF) == 0xFF && (stored[1] & 0xFF) == 0xD8);

        // the next save keeps the new avatar
        clickText("邮箱");
        EditUserInfoActivity edit = child(info, EditUserInfoActivity.class);
        type(edit, R.id.et_content, "me@mail");
        click(edit, R.id.rl_complete);
        back(info, edit);
        assertEquals("邮箱格式有误, 请重新确认", toast());
        clickText("邮箱");
        edit = child(info, EditUserInfoActivity.class);
        type(edit, R.id.et_content, "me@mail.example");
        click(edit, R.id.rl_complete);
        back(info, edit);
        waitFor("the mail saved", () -> "me@mail.example".equals(user.get("mail")));
        waitFor("the screen updated", () -> describe(info).contains("[me@mail.example]"));
        // The mail save sends the profile again, and the avatar id set by the upload must survive
        // it unchanged.
        assertEquals(photo, user.get("headPhotoId"));
    }
}
