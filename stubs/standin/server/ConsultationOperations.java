/*
 * Stand-in server (not part of the app): consultations with a doctor. Tables: "consultation" (the
 * ConsultationRequest as the app sent it, plus id, createUser, createTime, isEvaluated, paid),
 * "consultation_process" (one per consultation: the four stage flags beWaiting/beRunning/beDone/
 * beError, all 0 = to be paid), "consultation_data" (the photos' data items), "consultation_comment"
 * (type 0 = from the patient, 1 = from the doctor; attachmentId = an uploaded file),
 * "consultation_diagnosis" (ConsultationRequestSnapshot), "evaluation" (UserEvaluation) and
 * "pay_order". What the doctors' program and WeChat Pay would do is done by the public methods
 * below, which tests call; nothing is paid unless such a call pays it.
 */
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class ConsultationOperations {

    private static final int PAGE_SIZE = 10;

    private ConsultationOperations() {
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(new Date());
    }

    static void register(final StandInServer server) {
        // Pal: consultationRequest, datas*; "success:<consultation id>".
        server.soap("createConsultation", call -> {
            String userId = call.userId();
            Xml request = call.entity("consultationRequest").copy("consultationRequest");
            String id = server.newId();
            request.set("id", id).set("createUser", userId).set("createTime", now()).set("isEvaluated", 0);
            Xml process = new Xml("consultationRequestProcess").set("beDone", 0).set("beError", 0).set("beRunning", 0)
                    .set("beWaiting", 0).set("consultationRequestId", id).set("createTime", now()).set("createUser", userId)
                    .set("id", server.newId()).set("state", 0);
            synchronized (server) {
                server.table("consultation").add(request);
                server.table("consultation_process").add(process);
                for (Xml data : call.request.all("datas")) {
                    server.table("consultation_data").add(data.copy("consultationRequestData").set("id", server.newId())
                            .set("consultationRequestId", id));
                }
            }
            return "success:" + id;
        });
        server.soap("getConsultation", call -> {
            Xml request = own(server, call, call.param("id"));
            return request == null ? null : vo(server, request);
        });
        // Pal: page, condition (ConsultationRecord): the user's consultations, newest first.
        server.soap("findConsultations", call -> {
            String userId = call.userId();
            Xml condition = call.entity("condition");
            List<Xml> found = new ArrayList<>();
            for (Xml request : server.select("consultation", "createUser", userId)) {
                Xml process = server.find("consultation_process", "consultationRequestId", request.get("id"));
                if (matches(request, process, condition)) found.add(request);
            }
            Collections.reverse(found);
            int page = Math.max(1, Integer.parseInt(call.param("page")));
            Xml reply = new Xml("pageConsultation").set("itemCount", found.size()).set("page", page)
                    .set("pageCount", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE).set("pageSize", PAGE_SIZE);
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                reply.add(vo(server, found.get(i)).copy("list"));
            }
            return reply;
        });
        server.soap("getConsultationData", call -> {
            own(server, call, call.param("reqId"));
            return server.select("consultation_data", "consultationRequestId", call.param("reqId"));
        });
        // Pal: page, conditionComment{consultationRequestId}: the messages, oldest first.
        server.soap("getComments", call -> {
            Xml condition = call.entity("conditionComment");
            String requestId = condition == null ? null : condition.get("consultationRequestId");
            own(server, call, requestId);
            List<Xml> comments = server.select("consultation_comment", "consultationRequestId", requestId);
            int page = Math.max(1, Integer.parseInt(call.param("page")));
            Xml reply = new Xml("pageConsultationComment").set("itemCount", comments.size()).set("page", page)
                    .set("pageCount", (comments.size() + PAGE_SIZE - 1) / PAGE_SIZE).set("pageSize", PAGE_SIZE);
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(comments.size(), page * PAGE_SIZE); i++) {
                reply.add(comments.get(i).copy("list"));
            }
            return reply;
        });
        server.soap("addComment", call -> {
            Xml comment = call.entity("comment").copy("consultationRequestComment");
            if (own(server, call, comment.get("consultationRequestId")) == null) return "failure:consultation";
            String text = comment.get("commentContent");
            String attachment = comment.get("attachmentId");
            if ((text == null || text.trim().isEmpty()) && (attachment == null || attachment.isEmpty())) return "failure:empty";
            comment.set("id", server.newId()).set("createUser", call.userId()).set("createTime", now()).set("type", 0).set("state", 0);
            synchronized (server) {
                server.table("consultation_comment").add(comment);
            }
            return "success:" + comment.get("id");
        });
        // Pal: processId: the doctor's diagnosis and prescription; none until the doctor wrote them.
        server.soap("getConsultationDiagnosis", call -> {
            Xml diagnosis = server.find("consultation_diagnosis", "processId", call.param("processId"));
            if (diagnosis == null || own(server, call, diagnosis.get("requestId")) == null) return null;
            return diagnosis;
        });
        // Pal (checkPayment): "success" once the consultation is paid or costs nothing; it then waits for the doctor.
        server.soap("payConsultation", call -> {
            Xml request = own(server, call, call.param("id"));
            if (request == null) return "failure:consultation";
            if (!"1".equals(request.get("paid")) && expenses(request) > 0) return "failure:unpaid";
            Xml process = server.find("consultation_process", "consultationRequestId", request.get("id"));
            if ("0".equals(process.get("beWaiting")) && "0".equals(process.get("beRunning"))) process.set("beWaiting", 1);
            return "success:" + request.get("id");
        });
        // Pal (getPayOrder): the WeChat Pay order of a consultation to be paid, as JSON.
        server.soap("getConsultationPreOrder", call -> {
            Xml request = own(server, call, call.param("id"));
            if (request == null || "1".equals(request.get("paid")) || expenses(request) <= 0) {
                return "{\"consultation_info\":\"nothing to pay\"}";
            }
            String prepayId = "wx" + server.newId();
            synchronized (server) {
                server.table("pay_order").add(new Xml("pay_order").set("prepayId", prepayId).set("consultationId", request.get("id")));
            }
            // The parameters here are fixed: the sign is the constant "standin" and appid is
            // empty. WeChat Pay instead expects the app's pay request to carry the merchant's app
            // id and a signature computed over the request's parameters with the merchant key.
            return "{\"appid\":\"\",\"partnerid\":\"1900000109\",\"prepayid\":\"" + prepayId + "\",\"noncestr\":\"" + server.newId()
                    + "\",\"timestamp\":\"" + System.currentTimeMillis() / 1000 + "\",\"package\":\"Sign=WXPay\",\"sign\":\"standin\"}";
        });
        // HealthCommon: userEvaluation: a rating of a consultation, once, under the rating user's
        // name (createUserName, which the doctors' reviews show).
        server.soap("uploadData", call -> {
            Xml evaluation = call.entity("userEvaluation").copy("userEvaluation");
            Xml request = own(server, call, evaluation.get("consultationId"));
            if (request == null || "1".equals(request.get("isEvaluated"))) return "failure:evaluation";
            evaluation.set("id", server.newId()).set("createUser", call.userId()).set("createTime", now()).set("state", 1)
                    .set("createUserName", call.user().get("realName"));
            synchronized (server) {
                server.table("evaluation").add(evaluation);
            }
            request.set("isEvaluated", 1);
            return "success:" + evaluation.get("id");
        });
        // HealthCommon: uploadFile (wsFile{data=Base64}, pid): "success:<attachment id>".
        if (server.operation("updateRecord") == null) {
            server.soap("updateRecord", call -> {
                call.userId();
                Xml file = call.entity("wsFile");
                String data = file == null ? null : file.get("data");
                if (data == null || data.isEmpty()) return "failure:empty";
                String id = server.newId();
                server.attachments.put(id, java.util.Base64.getMimeDecoder().decode(data));
                return "success:" + id;
            });
        }
        // HealthCommon deleteRecord(id) also removes a doctor contact: a process id of a consultation
        // still to be paid deletes that consultation, any other id goes on to the doctors' operation.
        final StandInServer.Operation deleteRecord = server.operation("deleteRecord");
        server.soap("deleteRecord", call -> {
            Xml process = server.find("consultation_process", "id", call.param("id"));
            if (process == null) return deleteRecord == null ? "failure:" + call.param("id") : deleteRecord.handle(call);
            Xml request = own(server, call, process.get("consultationRequestId"));
            if (request == null || !"0".equals(process.get("beWaiting"))) return "failure:" + call.param("id");
            synchronized (server) {
                server.table("consultation").remove(request);
                server.table("consultation_process").remove(process);
            }
            return "success:" + call.param("id");
        });
    }

    // ---- what the doctors' program and WeChat Pay do ----

    /** WeChat Pay's notice that the consultation's order was paid. */
    public static void pay(StandInServer server, String consultationId) {
        // This sets paid directly. WeChat Pay instead reports a payment through an asynchronous,
        // signed notification to the merchant's notify URL.
        server.find("consultation", "id", consultationId).set("paid", 1);
    }

    /** The doctor takes on a consultation that was paid. */
    public static void accept(StandInServer server, String consultationId) {
        process(server, consultationId).set("beWaiting", 1).set("beRunning", 1);
    }

    /** The doctor writes a message in the consultation. */
    public static void doctorComment(StandInServer server, String consultationId, String text) {
        Xml request = server.find("consultation", "id", consultationId);
        Xml comment = new Xml("consultationRequestComment").set("commentContent", text).set("consultationRequestId", consultationId)
                .set("createTime", now()).set("createUser", request.get("toDoctorId")).set("id", server.newId()).set("state", 0).set("type", 1);
        synchronized (server) {
            server.table("consultation_comment").add(comment);
        }
    }

    /** The doctor closes the consultation with a diagnosis and a prescription. */
    public static void diagnose(StandInServer server, String consultationId, String diagnosis, String prescription) {
        Xml request = server.find("consultation", "id", consultationId);
        Xml doctor = server.find("doctor", "id", request.get("toDoctorId"));
        Xml process = process(server, consultationId).set("beWaiting", 1).set("beRunning", 1).set("beDone", 1);
        Xml snapshot = new Xml("consultationRequestSnapshot").set("createTime", now()).set("createUser", request.get("toDoctorId"))
                .set("diagnosis", diagnosis).set("diagnosisSignId", "").set("diagnosisSignName", doctor == null ? null : doctor.get("realName"))
                .set("diagnosisUserId", request.get("toDoctorId")).set("processId", process.get("id")).set("requestId", consultationId)
                .set("state", 1).set("prescription", prescription);
        synchronized (server) {
            server.table("consultation_diagnosis").add(snapshot);
        }
    }

    private static Xml process(StandInServer server, String consultationId) {
        return server.find("consultation_process", "consultationRequestId", consultationId);
    }

    /** The user's own consultation with this id, or null. */
    private static Xml own(StandInServer server, StandInServer.Call call, String id) throws StandInServer.Fault {
        Xml request = server.find("consultation", "id", id);
        return request != null && call.userId().equals(request.get("createUser")) ? request : null;
    }

    private static float expenses(Xml request) {
        String value = request.get("expenses");
        return value == null || value.isEmpty() ? 0 : Float.parseFloat(value);
    }

    /** ConsultationVO: the request, its process, the user, the person it is for and the doctor. */
    private static Xml vo(StandInServer server, Xml request) {
        Xml vo = new Xml("consultationVO").add(request.copy("consultationRequest"));
        vo.add(server.find("consultation_process", "consultationRequestId", request.get("id")).copy("consultationRequestProcess"));
        Xml user = server.find("user", "id", request.get("createUser"));
        if (user != null) vo.add(user.copy("healthUser").set("password", null).set("chatId", null));
        Xml human = server.find("human", "id", request.get("fromUserId"));
        if (human != null) vo.add(human.copy("humanInfo"));
        Xml doctor = server.find("doctor", "id", request.get("toDoctorId"));
        if (doctor != null) vo.add(doctor.copy("userAllInfoVO"));
        return vo;
    }

    /** The condition's fields that are set: type, doctor, person and the stage flags. */
    private static boolean matches(Xml request, Xml process, Xml condition) {
        if (condition == null) return true;
        String[][] fields = {{"consultationType", "consultationType"}, {"toUser", "toDoctorId"}, {"fromUser", "fromUserId"}};
        for (String[] f : fields) {
            String wanted = condition.get(f[0]);
            if (wanted != null && !wanted.isEmpty() && !wanted.equals(request.get(f[1]))) return false;
        }
        for (String flag : new String[]{"beWaiting", "beRunning", "beDone", "beError"}) {
            String wanted = condition.get(flag);
            if (wanted != null && !wanted.isEmpty() && !wanted.equals(process.get(flag))) return false;
        }
        return true;
    }
}
