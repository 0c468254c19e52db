/*
 * Opens the settings screen for a logged-in user, taps each link by its label and checks where it
 * leads. Screens whose content is not inspected are matched only by the intent they started, via
 * nextIntent. The about page and the agreement page are built with next, so their views can be
 * read. The one settings activity serves every tap, since each tap only starts another activity.
 */
package com.cysaria.health.misc;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.drug.common.ui.activities.DeliveryAddressListActivity;
import com.cysaria.health.ui.activity.HealthWebViewActivity;
import com.cysaria.health.ui.activity.ModifyPasswordActivity;
import com.cysaria.health.ui.activity.SettingsActivity;
import com.cysaria.health.ui.activity.TextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;

/** The settings screen's links: password, addresses, about, and the user agreement page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsOpenTheirScreens() throws Exception {
        StandInServer server = start();
        try {
            addUser(server, "13855550021", "secret21");
            logIn("13855550021", "secret21");
            SettingsActivity settings = launch(SettingsActivity.class, new Intent());
            // The version label must read exactly the expected app name and version string.
            assertEquals("程医橙心 v1.0.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());

            Misc.tap(settings, "修改密码");
            nextIntent(ModifyPasswordActivity.class);
            Misc.tap(settings, "收货地址");
            // The address list must open with showType 1. The default of 0 makes a missing extra
            // fail the check.
            assertEquals(1, nextIntent(DeliveryAddressListActivity.class).getIntExtra("showType", 0));
            Misc.tap(settings, "关于");
            TextActivity about = next(TextActivity.class);
            // The about screen shows the app's about_me string resource.
            assertEquals(settings.getString(R.string.about_me), ((TextView) about.findViewById(R.id.tv_intro)).getText().toString());
            Misc.tap(settings, "用户协议");
            HealthWebViewActivity agreement = next(HealthWebViewActivity.class);
            assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
            // The user agreement page hides its share area.
            assertEquals(View.GONE, agreement.findViewById(R.id.rl_share).getVisibility());
        } finally {
            stop(server);
        }
    }
}
