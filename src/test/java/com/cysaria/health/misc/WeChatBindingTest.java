/*
 * Checks WeChat binding from settings and the route WeChat's reply takes back into the app.
 * Tapping "绑定微信" must start no activity when WeChat is absent. fromWeChat then builds the intent
 * WeChat itself would send, with a SendAuth response in its extras, and launches WXEntryActivity
 * with it. The test reads what that activity logged under its tags and checks that it is
 * finishing.
 */
package com.cysaria.health.misc;

import android.content.Intent;
import android.os.Bundle;

import com.cysaria.health.R;
import com.cysaria.health.ui.activity.SettingsActivity;
import com.cysaria.health.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat binding from the settings: with WeChat absent nothing opens; WeChat's answers (a
 * cancel, then an auth code) reach WXEntryActivity, which logs them and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatBindingTest {

    @Test
    public void authAnswerReachesTheEntryScreen() throws Exception {
        StandInServer server = start();
        try {
            addUser(server, "13855550022", "secret22");
            logIn("13855550022", "secret22");
            SettingsActivity settings = launch(SettingsActivity.class, new Intent());
            // Drains the activities recorded while settings opened, so the null check after the
            // tap reflects only the tap.
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // the screens opened so far
            }
            Misc.tap(settings, "绑定微信");
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            assertTrue(fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
            // Index 0 is the first message under the tag, so each tag is expected to receive the
            // cancel and the code in that order.
            assertEquals("用户取消", ShadowLog.getLogsForTag("PrivateTag").get(0).msg);
            assertTrue(fromWeChat(BaseResp.ErrCode.ERR_OK, "081aBcDe").isFinishing());
            // The logged text shows "***" rather than the code passed in, so the code itself must
            // not reach the log.
            assertEquals("微信code为: ***", ShadowLog.getLogsForTag("code......").get(0).msg);
        } finally {
            stop(server);
        }
    }

    /** WeChat answers the auth request: it opens the app's WXEntryActivity with the response. */
    private static WXEntryActivity fromWeChat(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "cysaria_doctor_auth";
        Bundle extras = new Bundle();
        // toBundle writes the response's errCode, code and state into the extras that go on the
        // intent.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        int sdkVersion = 638058496;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", 1)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        return launch(WXEntryActivity.class, intent);
    }
}
