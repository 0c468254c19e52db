/*
 * Checks that constructing a NotifyDialog is enough to show it: the test takes the latest dialog
 * Robolectric recorded and reads its message and button labels from the shared layout.
 */
package com.cysaria.health.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.cysaria.health.common.R;
import com.cysaria.health.common.widget.dialog.NotifyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedWidgetsResTest {

    @Test
    public void notifyDialogShowsMessageAndButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new NotifyDialog(activity, false, "确定要删除这条记录吗？");
        // The cast holds only if NotifyDialog shows an android.app.AlertDialog; the message
        // checked is the constructor's third argument.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定要删除这条记录吗？", ((TextView) dialog.findViewById(R.id.tv_notify)).getText().toString());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.btn_confirm)).getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.btn_cancel)).getText().toString());
    }
}
