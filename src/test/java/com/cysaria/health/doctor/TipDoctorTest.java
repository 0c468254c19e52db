/*
 * Follows a tip from doctor 2001's profile through the tip screen to WeChat's pay result. Paying
 * must create an unpaid reward row. A cancelled answer must query nothing. A success answer, after
 * the server marks the reward paid, must bring a success toast. The tip activity is built by hand
 * through an ActivityController kept in a field so tearDown can destroy it. wechatAnswers builds a
 * fresh pay result screen for each answer and hands it the response.
 */
package com.cysaria.health.doctor;

import com.cysaria.health.R;
import com.cysaria.health.ui.activity.DoctorDetailActivity;
import com.cysaria.health.ui.activity.TipDoctorActivity;
import com.cysaria.health.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.DoctorOperations;
import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.doctor.DoctorStandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Tip a doctor from the profile: the reward is ordered unpaid; a payment cancelled in WeChat asks
 * nothing; once the billing service has it paid, WeChat's success makes the app confirm it.
 */
@RunWith(RobolectricTestRunner.class)
public class TipDoctorTest {
    private StandInServer server;
    /**
     * Kept so tearDown can destroy the activity it controls.
     */
    private ActivityController<TipDoctorActivity> tip;

    @After
    public void tearDown() {
        // its pay receiver leaves with it (the local broadcasts outlive a test)
        if (tip != null) tip.destroy();
        if (server != null) stop(server);
    }

    /** WeChat's answer to the PayReq, delivered to the app's pay result screen. */
    private static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // setup takes the pay result screen through its lifecycle before onResp is called, so the
        // screen is fully created when it handles the answer.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
    }

    @Test
    public void tipIsOrderedUnpaidAndConfirmedOncePaid() throws Exception {
        server = startLoggedIn(true);
        final DoctorDetailActivity detail = launch(DoctorDetailActivity.class, detailIntent("2001"));
        waitFor("the profile", () -> describe(detail).contains("[张明]"));
        click(detail, R.id.ll_gift);
        // The intent the click produced is built into a running activity here, since under
        // Robolectric the click only records the start.
        tip = Robolectric.buildActivity(TipDoctorActivity.class, nextIntent(TipDoctorActivity.class)).setup();

        tap(tip.get().getWindow().getDecorView(), "10元", describe(tip.get()));
        assertTrue(describe(tip.get()).contains("[10元]"));
        click(tip.get(), R.id.bt_pay);
        waitFor("the order", () -> !server.table("reward").isEmpty());
        Xml reward = server.table("reward").get(0);
        // The 10元 choice is stored in hundredths: 10 × 100 = 1000.
        assertEquals("1000", reward.get("amountPayable"));
        assertEquals("2001", reward.get("toId"));
        assertEquals("unpaid", reward.get("payState"));

        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        settle();
        // Settling first means any queryHealth request the cancel did start would already be
        // counted; there must be none.
        assertEquals(0, count(server, "soap common queryHealth"));

        // The server must have the reward paid before the success answer arrives, so the app's
        // confirmation finds it paid.
        DoctorOperations.markRewardPaid(server, reward.get("id"));
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        waitFor("the confirmation", () -> "支付成功".equals(toast()));
    }
}
