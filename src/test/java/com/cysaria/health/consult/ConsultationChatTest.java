/*
 * Tests the chat of an accepted consultation. A consultation is booked and accepted on the server,
 * with one doctor comment already posted. The detail screen is then opened by id, and its status
 * button leads to the comment list. The list must show the doctor's comment, refuse a blank
 * message with a toast, and send a text and then a photo. Each arrival is confirmed by counting
 * the server's consultation_comment rows for the id as they go from 1 to 2 to 3.
 */
package com.cysaria.health.consult;

import android.content.Intent;

import com.cysaria.health.R;
import com.cysaria.health.ui.activity.ConsultationCommentListActivity;
import com.cysaria.health.ui.activity.ConsultationDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.ConsultationOperations;
import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Chat with the doctor of a running consultation (from its detail): the doctor's message shows, an
 * empty message is refused, a text and a photo reach the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationChatTest {

    @Test
    public void showsTheDoctorsMessageAndSendsTextAndPhoto() throws Exception {
        StandInServer server = Consult.start();
        try {
            Consult.savePatient();
            String id = Consult.book("膝盖疼", 30f);
            ConsultationOperations.accept(server, id);
            ConsultationOperations.doctorComment(server, id, "请拍一张膝盖的照片");
            ConsultationDetailActivity detail = launch(ConsultationDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ConsultationDetailActivity.class).putExtra("consult", id));
            waitFor("the detail", () -> describe(detail).contains("[张明]"));
            click(detail, R.id.bt_status_detail);

            ConsultationCommentListActivity chat = next(ConsultationCommentListActivity.class);
            waitFor("the doctor's message", () -> describe(chat).contains("[请拍一张膝盖的照片]"));
            // Two spaces rather than an empty string, so the refusal shows that whitespace-only
            // input counts as empty.
            type(chat, R.id.et_send_message, "  ");
            Consult.tap(chat, "发送");
            assertEquals("内容不能为空", toast());

            type(chat, R.id.et_send_message, "好的");
            Consult.tap(chat, "发送");
            // The test waits on the row count, not a toast, because the send reaches the server
            // asynchronously; 2 means the doctor's comment plus this text.
            waitFor("the text on the server", () -> server.select("consultation_comment", "consultationRequestId", id).size() == 2);
            Consult.galleryPicks(chat);
            waitFor("the photo on the server", () -> server.select("consultation_comment", "consultationRequestId", id).size() == 3);

            List<Xml> comments = server.select("consultation_comment", "consultationRequestId", id);
            // The indexes follow the order the rows were added: 0 is the doctor's comment, 1 the
            // text, and 2 the photo, whose attachmentId must name a stored upload.
            assertEquals("好的", comments.get(1).get("commentContent"));
            assertTrue(server.attachments.containsKey(comments.get(2).get("attachmentId")));
        } finally {
            stop(server);
        }
    }
}
