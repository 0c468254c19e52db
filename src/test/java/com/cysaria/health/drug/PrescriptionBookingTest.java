/*
 * Drives the prescription booking screen against a server started by DrugStandIn, and checks what
 * the server stores as well as what the screen shows. Each test saves an address on the server,
 * caches that address's id, and then opens CreatePrescriptionOrderActivity with a one-item
 * medication list under the "medication_array" extra. A booking counts as done once the activity
 * is finishing. Its order number comes back in the result intent and is looked up in the server's
 * drug_order table. tearDown stops the server after every test, whether the test passed or failed.
 */
package com.cysaria.health.drug;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.cysaria.health.drug.common.cache.MedicationCache;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.ui.activity.CreatePrescriptionOrderActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugOrderDetailActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugOrderListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking a prescription drug to the default address: refused without a photo, then booked with one from the
 * gallery; the booking is listed with its amount and its detail opens from the order list. A camera photo is
 * still booked when the screen was recreated (rotated) while the camera was in front.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionBookingTest {
    private StandInServer server;

    @After
    public void tearDown() {
        // Guarded because a test can throw before it assigns the server.
        if (server != null) server.stop();
    }

    @Test
    public void bookingNeedsThePrescriptionPhoto() throws Exception {
        server = DrugStandIn.start();
        Xml home = OrderStandIn.savedAddress(server, "张三");
        MedicationCache.saveCachedToken(RuntimeEnvironment.getApplication(), home.get("id"));
        ArrayList<Medication> drugs = OrderStandIn.drugs("5004", "苯磺酸氨氯地平片", 1);
        // This price is what the later screens show: 32.0 appears as "[¥32.0]" in the order list
        // and as "[32.0]" on the detail screen.
        drugs.get(0).setDrugPrice(32.0);
        final CreatePrescriptionOrderActivity booking = launch(CreatePrescriptionOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreatePrescriptionOrderActivity.class).putParcelableArrayListExtra("medication_array", drugs));
        // The submit button is tapped only once the saved consignee and the express company are on
        // screen, so the refusal below can only be about the missing photo.
        waitFor("the default address and express", () -> describe(booking).contains("[收货人: 张三]") && describe(booking).contains("[顺丰速运]"));

        DrugStandIn.tap(booking, "提交预订");
        // With no prescription picture chosen, submitting keeps the screen open and shows only
        // this toast.
        assertEquals("请上传处方笺图片", toast());

        // The storage read permission is granted before the upload dialog is opened, because
        // picking a local image needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        DrugStandIn.tap(booking, "上传处方笺");
        Dialog source = ShadowDialog.getLatestDialog();
        OrderStandIn.tap(source.getWindow().getDecorView(), "选择本地图片");
        settle();
        File photo = File.createTempFile("prescription", ".jpg");
        // A real 60x80 JPEG is written, so the uploaded bytes can later be checked for the JPEG
        // start marker.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 80, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Intent picked = new Intent().putStringArrayListExtra("PHOTOS", new ArrayList<>(Arrays.asList(photo.getAbsolutePath())));
        // The result is delivered against the intent that the screen itself started for a result,
        // so the screen can match it to its own request; the picked path travels under the
        // "PHOTOS" extra.
        shadowOf(booking).receiveResult(shadowOf(booking).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);

        DrugStandIn.tap(booking, "提交预订");
        waitFor("the booking", booking::isFinishing);
        // The finished screen's result intent carries the order number, and the server row is
        // found by that number.
        String sn = shadowOf(booking).getResultIntent().getStringExtra("prescription_order_sn");
        Xml order = server.find("drug_order", "order_sn", sn);
        // The booking is stored as cash on delivery ("cod") with the single medication's id under
        // goodsInfoList.
        assertEquals("cod", order.get("pay_code"));
        assertEquals("5004", order.child("goodsInfoList").get("goodsId"));
        // The order's photo field holds an attachment id; the stored bytes fetched by that id must
        // begin with 0xFF 0xD8, the JPEG start-of-image marker.
        byte[] uploaded = server.attachments.get(order.get("photo"));
        assertEquals((byte) 0xFF, uploaded[0]);
        assertEquals((byte) 0xD8, uploaded[1]); // the photo, as a JPEG

        // the booking in the order list, with its amount; its detail opens
        final DrugOrderListActivity list = launch(DrugOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrugOrderListActivity.class));
        // The list screen is opened fresh, so the booking shows only after it is loaded from the
        // server; the wait keys on the consignee's name.
        waitFor("the booking listed", () -> describe(list).contains("[张三]"));
        assertTrue(describe(list), describe(list).contains("[¥32.0]"));
        DrugStandIn.tap(list, "张三");
        // next returns the activity that the tap started; the wait for the order number confirms
        // that the detail loaded this booking and not another one.
        final DrugOrderDetailActivity detail = next(DrugOrderDetailActivity.class);
        waitFor("the booking's detail", () -> describe(detail).contains("[" + sn + "]"));
        assertTrue(describe(detail), describe(detail).contains("[32.0]") && describe(detail).contains("[苯磺酸氨氯地平片]"));
    }

    @Test
    public void cameraPhotoSurvivesRotation() throws Exception {
        server = DrugStandIn.start();
        MedicationCache.saveCachedToken(RuntimeEnvironment.getApplication(), OrderStandIn.savedAddress(server, "张三").get("id"));
        // The screen is built through a controller rather than launched, because the test
        // recreates the same screen later; no price is set here, since only the photo is checked.
        ActivityController<CreatePrescriptionOrderActivity> screen = Robolectric.buildActivity(CreatePrescriptionOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreatePrescriptionOrderActivity.class)
                        .putParcelableArrayListExtra("medication_array", OrderStandIn.drugs("5004", "苯磺酸氨氯地平片", 1))).setup();
        // Camera and storage write permissions are granted so that the "拍照上传" choice starts the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        DrugStandIn.tap(screen.get(), "上传处方笺");
        OrderStandIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照上传");
        settle();
        // The camera intent is taken from the first instance before recreation, and the result
        // below is delivered against this same intent.
        Intent camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        java.io.ByteArrayOutputStream photo = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 80, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // takePicture is given the camera intent and the photo bytes before any result arrives.
        takePicture(camera, photo.toByteArray());

        // recreate destroys this instance and builds a new one from its saved state, so the
        // booking succeeds only if the screen keeps the pending camera photo across that.
        final CreatePrescriptionOrderActivity booking = screen.recreate().get(); // rotated while the camera was in front
        // The data intent is null, so the recreated screen must locate the photo from its own
        // saved state.
        shadowOf(booking).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor("the default address", () -> describe(booking).contains("[收货人: 张三]"));
        DrugStandIn.tap(booking, "提交预订");
        waitFor("the booking", booking::isFinishing);
        Xml order = server.find("drug_order", "order_sn", shadowOf(booking).getResultIntent().getStringExtra("prescription_order_sn"));
        // Only byte 1 is checked; at the start of a JPEG, 0xD8 follows 0xFF.
        assertEquals((byte) 0xD8, server.attachments.get(order.get("photo"))[1]); // the camera's photo, as a JPEG
    }
}
