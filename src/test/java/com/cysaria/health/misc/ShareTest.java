/*
 * Drives HealthWebViewActivity with an article serialised into its "share_info" extra, then
 * presses its share button twice. The first time the share dialog is cancelled; the second time
 * the sixth list entry is clicked. MiscOperations.shares reads back what the server recorded, so
 * the two checks show that a cancel records nothing and that a pick records one entry. The server
 * is stopped in finally, so a failed assertion still shuts it down.
 */
package com.cysaria.health.misc;

import android.app.AlertDialog;
import android.content.Intent;

import com.cysaria.health.R;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.ui.activity.HealthWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import standin.server.MiscOperations;
import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing an article: a closed share panel records nothing; a share to WeChat is recorded. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareIsRecordedUnlessCancelled() throws Exception {
        StandInServer server = start();
        try {
            // the article as the news list hands it over
            Advertise article = new Advertise("春季过敏怎么办", "", server.baseUrl() + "/news/40.html", "40", "花粉季的防护");
            HealthWebViewActivity page = launch(HealthWebViewActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), HealthWebViewActivity.class)
                            .putExtra("share_info", SerialiseHelper.toJson(article)));

            click(page, R.id.rl_share);
            ShadowAlertDialog.getLatestAlertDialog().cancel();
            // The empty check comes after settle(), so any work the cancel queued has had its turn
            // before the server's records are read.
            settle();
            assertTrue(MiscOperations.shares(server).isEmpty());

            click(page, R.id.rl_share);
            AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
            // The click below goes by position, so this assertion fails first if index 5 is no
            // longer the WEIXIN entry.
            assertEquals("WEIXIN", panel.getListView().getAdapter().getItem(5).toString());
            shadowOf(panel).clickOnItem(5);
            waitFor("the share record", () -> !MiscOperations.shares(server).isEmpty());
            // The record joins the article id (the fourth Advertise argument, "40") with
            // "news_info". Comparing with a one-element list also fails on a duplicate record.
            assertEquals(Collections.singletonList("40 news_info"), MiscOperations.shares(server));
        } finally {
            stop(server);
        }
    }
}
