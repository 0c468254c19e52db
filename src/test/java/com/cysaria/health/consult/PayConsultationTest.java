/*
 * Walks booked consultations through the payment screen. payScreen opens the screen for a
 * consultation id with the user as the patient. wechatAnswers plays WeChat's reply by handing a
 * PayResp to a freshly set up WXPayEntryActivity. An ERR_OK reply counts only once the server
 * holds the payment. Before ConsultationOperations.pay, the app must show a failed order check and
 * leave beWaiting at "0". After it, the app must go on to my consultations and beWaiting must be
 * "1". A free booking goes straight through without creating a pay_order.
 */
package com.cysaria.health.consult;

import android.content.Intent;

import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.ui.activity.MyConsultationPageActivity;
import com.cysaria.health.ui.activity.PreparePayActivity;
import com.cysaria.health.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ConsultationOperations;
import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

/**
 * Pay a booked consultation on the payment screen: WeChat's "paid" alone is not enough while the
 * server has no payment; once paid it goes on to my consultations. A free one skips payment.
 */
@RunWith(RobolectricTestRunner.class)
public class PayConsultationTest {

    private static PreparePayActivity payScreen(String id) throws Exception {
        PreparePayActivity pay = launch(PreparePayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PreparePayActivity.class)
                .putExtra("consultation_id", id).putExtra("patient_id", App.getApp().getLoginInfo().getId()));
        // The "支付" text appears once the fee has loaded, which is when the pay button can be used.
        waitFor("the fee", () -> describe(pay).contains("[支付]"));
        return pay;
    }

    private static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Each reply goes through a new entry activity, entering the app by its onResp.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
    }

    @Test
    public void paidOnlyWhenTheServerHasThePaymentAndFreeSkipsPaying() throws Exception {
        StandInServer server = Consult.start();
        try {
            Consult.savePatient();
            String id = Consult.book("膝盖疼", 30f);
            PreparePayActivity pay = payScreen(id);
            assertTrue(describe(pay), describe(pay).contains("[张明]") && describe(pay).contains("[￥30.0元]"));
            click(pay, R.id.bt_pay);
            // Pressing pay must create a pay_order for the consultation on the server before any
            // reply is given.
            waitFor("the WeChat order", () -> server.find("pay_order", "consultationId", id) != null);

            wechatAnswers(BaseResp.ErrCode.ERR_OK);
            // An ERR_OK reply on its own does not mark the consultation as paid. With no payment
            // on the server yet, the app shows "查询订单状态失败".
            waitFor("the refusal", () -> "查询订单状态失败".equals(toast()));
            // beWaiting stays "0" after the refused reply.
            assertEquals("0", server.find("consultation_process", "consultationRequestId", id).get("beWaiting"));

            ConsultationOperations.pay(server, id);
            wechatAnswers(BaseResp.ErrCode.ERR_OK);
            nextIntent(MyConsultationPageActivity.class);
            assertEquals("支付成功", toast());
            assertEquals("1", server.find("consultation_process", "consultationRequestId", id).get("beWaiting"));

            // A fee of 0 makes the same pay button bypass WeChat: no pay_order is created, yet
            // beWaiting still becomes "1".
            String free = Consult.book("复诊", 0f);
            click(payScreen(free), R.id.bt_pay);
            nextIntent(MyConsultationPageActivity.class);
            assertNull(server.find("pay_order", "consultationId", free));
            assertEquals("1", server.find("consultation_process", "consultationRequestId", free).get("beWaiting"));
        } finally {
            stop(server);
        }
    }
}
