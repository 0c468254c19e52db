/*
 * Stand-in server (not part of the app): the doctors (HealthCommon): findItem (a page of doctors
 * filtered by the condition JSON the app sends: realName, mainLaboratory with its sub-departments,
 * town = any level of the doctor's area, consultationType), getTypeByName (one doctor's profile),
 * getSummary (a page of the doctor's reviews), getVersion (the doctor's review, consultation and
 * paid-tip counts), readStatus / deleteRecord (follow / unfollow: the "concern" rows ChatOperations
 * lists), and the tip: submitReport (an unpaid reward and the WeChat pay parameters) and queryHealth
 * (its pay state). Payment is a billing service: a reward stays unpaid until markRewardPaid is called.
 * Seed tables: "doctor" (UserAllInfo's User fields), "hospital" (HospitalInfo), "consultation_catalog"
 * (ConsultationCatalog, userId = doctor), "doctor_ability" (AbilityType + userId), "evaluation"
 * (UserEvaluationVO, userId = doctor).
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class DoctorOperations {

    private static final int PAGE_SIZE = 10;

    private DoctorOperations() {
    }

    static void register(final StandInServer server) {
        server.soap("findItem", call -> {
            JsonObject condition = new Gson().fromJson(call.param("conditionJson"), JsonObject.class);
            List<Xml> found = new ArrayList<>();
            for (Xml doctor : server.table("doctor")) {
                if (matches(server, doctor, condition)) found.add(doctor);
            }
            int page = Integer.parseInt(call.param("page"));
            Xml reply = new Xml("pageUserDoctorInfo").set("itemCount", found.size()).set("page", page)
                    .set("pageCount", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE).set("pageSize", PAGE_SIZE);
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < found.size() && i < page * PAGE_SIZE; i++) {
                reply.add(info(server, found.get(i)).copy("list"));
            }
            return reply;
        });
        server.soap("getTypeByName", call -> {
            Xml doctor = server.find("doctor", "id", call.param("id"));
            return doctor == null ? null : info(server, doctor);
        });
        server.soap("getSummary", call -> {
            List<Xml> reviews = server.select("evaluation", "userId", call.param("userId"));
            int page = Integer.parseInt(call.param("page"));
            Xml reply = new Xml("pageUserEvaluation").set("itemCount", reviews.size()).set("page", page)
                    .set("pageCount", (reviews.size() + PAGE_SIZE - 1) / PAGE_SIZE).set("pageSize", PAGE_SIZE);
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < reviews.size() && i < page * PAGE_SIZE; i++) {
                reply.add(reviews.get(i).copy("list"));
            }
            return reply;
        });
        server.soap("getVersion", call -> {
            String id = call.param("id");
            if (server.find("doctor", "id", id) == null) return "failure:" + id;
            int tips = 0;
            for (Xml reward : server.select("reward", "toId", id)) if ("paid".equals(reward.get("payState"))) tips++;
            return "success:{\"userEvaluationCount\":\"" + server.select("evaluation", "userId", id).size()
                    + "\",\"consultationCount\":\"" + server.select("consultation", "toDoctorId", id).size()
                    + "\",\"rewardCount\":\"" + tips + "\"}";
        });
        server.soap("readStatus", call -> {
            String userId = call.userId(), doctorId = call.param("id");
            if (server.find("doctor", "id", doctorId) == null) return "failure:" + doctorId;
            synchronized (server) {
                if (concern(server, userId, doctorId) == null) {
                    server.table("concern").add(new Xml("concern").set("userId", userId).set("doctorId", doctorId));
                }
            }
            return "success:" + doctorId;
        });
        server.soap("deleteRecord", call -> {
            String userId = call.userId(), doctorId = call.param("id");
            synchronized (server) {
                Xml row = concern(server, userId, doctorId);
                if (row == null) return "failure:" + doctorId;
                server.table("concern").remove(row);
            }
            return "success:" + doctorId;
        });
        // The tip: an unpaid reward, answered with the parameters WeChat's PayReq takes.
        server.soap("submitReport", call -> {
            Xml reward = call.entity("reward").copy("reward");
            Map<String, String> order = new LinkedHashMap<>();
            if (server.find("doctor", "id", reward.get("toId")) == null || !call.userId().equals(reward.get("fromId"))) {
                order.put("reward_info", "no such doctor or payer");
                return new Gson().toJson(order);
            }
            String id = server.newId();
            // The prepay id is generated locally. WeChat Pay issues it when an order is placed
            // through its unified-order API.
            reward.set("id", id).set("payState", "unpaid").set("state", 0).set("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
            synchronized (server) {
                server.table("reward").add(reward);
            }
            order.put("partnerid", "1900000109");
            order.put("prepayid", reward.get("prepayId"));
            order.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            order.put("package", "Sign=WXPay");
            // This sign hashes only the prepay id and the nonce, and no appid is sent. WeChat
            // Pay's app pay request needs an appId and a sign computed over all of the request's
            // parameters with the merchant key.
            order.put("sign", AccountOperations.md5(reward.get("prepayId") + order.get("noncestr")).toUpperCase());
            order.put("rewardid", id);
            return new Gson().toJson(order);
        });
        server.soap("queryHealth", call -> {
            Xml reward = server.find("reward", "id", call.param("id"));
            return reward != null && "paid".equals(reward.get("payState")) ? "success:" + reward.get("id") : "failure:unpaid";
        });
    }

    /** What the billing service does once the payer has paid: the reward becomes paid. */
    public static void markRewardPaid(StandInServer server, String rewardId) {
        Xml reward = server.find("reward", "id", rewardId);
        reward.set("payState", "paid").set("state", 1).set("amountPaid", reward.get("amountPayable"))
                .set("paidTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(new Date()));
    }

    private static Xml concern(StandInServer server, String userId, String doctorId) {
        for (Xml row : server.select("concern", "userId", userId)) if (doctorId.equals(row.get("doctorId"))) return row;
        return null;
    }

    private static boolean matches(StandInServer server, Xml doctor, JsonObject condition) {
        String name = text(condition, "realName"), laboratory = text(condition, "mainLaboratory");
        String area = text(condition, "town"), type = text(condition, "consultationType");
        if (name != null && !name.equals(doctor.get("realName"))) return false;
        if (laboratory != null && !String.valueOf(doctor.get("mainLaboratory")).startsWith(laboratory)) return false;
        if (area != null && !area.equals(doctor.get("province")) && !area.equals(doctor.get("city")) && !area.equals(doctor.get("town"))) {
            return false;
        }
        if (type != null) {
            boolean offered = false;
            for (Xml catalog : server.select("consultation_catalog", "userId", doctor.get("id"))) {
                offered |= type.equals(catalog.get("consultationType"));
            }
            if (!offered) return false;
        }
        return true;
    }

    /** A condition's value; absent, null and "" mean no filter. */
    private static String text(JsonObject condition, String field) {
        JsonElement value = condition.get(field);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? null : value.getAsString();
    }

    /** A doctor as UserAllInfo: the User fields, the hospital, the skills, the catalogs and the average score. */
    private static Xml info(StandInServer server, Xml doctor) {
        Xml info = doctor.copy("userAllInfoVO");
        Xml hospital = server.find("hospital", "id", doctor.get("hospitalId"));
        if (hospital != null) info.add(hospital.copy("hospitalInfo"));
        for (Xml ability : server.select("doctor_ability", "userId", doctor.get("id"))) {
            info.add(ability.copy("abilityTypeList").set("userId", null));
        }
        for (Xml catalog : server.select("consultation_catalog", "userId", doctor.get("id"))) {
            info.add(catalog.copy("consultationCatalogList"));
        }
        List<Xml> reviews = server.select("evaluation", "userId", doctor.get("id"));
        float sum = 0;
        for (Xml review : reviews) sum += Float.parseFloat(review.get("score"));
        if (!reviews.isEmpty()) info.set("avgScore", sum / reviews.size());
        return info;
    }
}
