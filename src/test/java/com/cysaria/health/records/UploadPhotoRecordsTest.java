/*
 * Drives the records flow end to end under Robolectric: a server is started for one phone number,
 * the Mine tab is tapped, and each following screen is built from the intent the previous one
 * started. The server's tables are the state checked after each step. The order matters: the list
 * screen must exist before the upload screen, and the camera result is delivered only to the
 * recreated upload screen.
 */
package com.cysaria.health.records;

import android.app.Activity;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.cysaria.health.R;
import com.cysaria.health.ui.activity.GetHumanEmrDataActivity;
import com.cysaria.health.ui.activity.UploadEmrPhotoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.records.RecordsStandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mine -> GetHumanEmrDataActivity -> UploadEmrPhotoActivity (for the person shown): "done" with no picture
 * sends nothing; a camera picture (the screen recreated, as on rotation, while the camera was in front)
 * is uploaded, then the record, and the list shows it in place of the no-data layer.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadPhotoRecordsTest {
    /**
     * Kept in a field so tearDown can stop the server even when an assertion in the test fails.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        // Null when the server never started, for example because start threw before the
        // assignment.
        if (server != null) stop(server);
    }

    @Test
    public void uploadsACameraPictureAndItsRecord() throws Exception {
        server = RecordsStandIn.start("13900001603");
        tap(mine("13900001603").getWindow().getDecorView(), "病历", "the Mine tab");
        // Built from the intent the Mine tab tap started, so the list receives the same extras the
        // app passes.
        ActivityController<GetHumanEmrDataActivity> screen = Robolectric.buildActivity(GetHumanEmrDataActivity.class,
                nextIntent(GetHumanEmrDataActivity.class)).setup();
        final GetHumanEmrDataActivity list = screen.get();
        settle();
        // The screen description doubles as the failure message, so a failed check shows what was
        // actually on screen.
        assertTrue(describe(list), describe(list).contains("[未找到上传记录]"));
        click(list, R.id.rl_upload);
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(userId(), started.intent.getStringExtra("personid"));
        ActivityController<UploadEmrPhotoActivity> uploading = Robolectric.buildActivity(UploadEmrPhotoActivity.class, started.intent).setup();
        UploadEmrPhotoActivity upload = uploading.get();
        type(upload, R.id.et_disease, "腰椎CT");
        type(upload, R.id.et_disease_describe, "久坐后腰痛");

        click(upload, R.id.bt_complete);
        settle();
        // With no picture, "done" must leave the screen open and write no rows to either table.
        assertFalse(upload.isFinishing());
        assertTrue(server.table("attachment").isEmpty() && server.table("emr").isEmpty());

        tap(row((RecyclerView) upload.findViewById(R.id.lv_gallery), 0), "添加照片", describe(upload));
        clickInDialog(R.id.btn_second);
        ShadowActivity.IntentForResult camera = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        takePicture(camera.intent, jpeg());
        // The picture is taken before recreation, so the new instance must still know where the
        // camera wrote it.
        upload = uploading.recreate().get(); // rotated while the camera was in front
        shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, null);

        click(upload, R.id.bt_complete);
        waitFor("the upload", upload::isFinishing);
        assertEquals("病历上传成功", toast());
        Xml record = server.table("emr").get(0);
        assertEquals(userId(), record.get("humanId"));
        assertEquals("久坐后腰痛", record.get("description"));
        // Looks up the attachment by the record's attachmentId as parentId, which checks that the
        // upload and the record are linked.
        assertEquals("jpg", server.select("attachment", "parentId", record.get("attachmentId")).get(0).get("suffix"));
        // Pausing and resuming the list screen is what lets it reload and show the new record.
        screen.pause().resume();
        waitFor("the new record listed", () -> describe(list).contains("[腰椎CT]"));
        assertFalse("the no-data layer is gone", describe(list).contains("未找到上传记录"));
    }
}
