/*
 * Stand-in server (not part of the app): what the main screen loads after a login: the IM
 * (chat) accounts of users and doctors (each one's chat id), the persons the user books for, and
 * the user's family doctors and followed doctors (the relations that DoctorOperations and
 * FamilyDoctorOperations add).
 */
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class ChatOperations {

    private ChatOperations() {
    }

    static void register(final StandInServer server) {
        // HealthCommon: the logged-in user's IM login {code, desc, info{accid, name, token}}.
        server.soap("queryByCode", call -> {
            Xml info = new Xml("info").set("accid", chatAccount(server, call.userId(), call.param("userType"))).set("name", call.user().get("name"))
                    .set("token", UUID.randomUUID().toString().replace("-", ""));
            return new Xml("messageContent").set("code", 200).set("desc", "").add(info);
        });
        // HealthCommon: the IM account of any user or doctor, "success:<accid>".
        server.soap("saveEntry", call -> {
            String account = chatAccount(server, call.param("userId"), call.param("userType"));
            return account == null ? "failure" : "success:" + account;
        });
        // Pal: the persons the user books for.
        server.soap("getUserHuman", call -> server.select("human", "userId", call.userId()));
        // HealthCommon: the family doctors (relation "family_doctor") and followed doctors ("concern").
        server.soap("listTypes", call -> doctors(server, "family_doctor", call.userId()));
        server.soap("listCategories", call -> doctors(server, "concern", call.userId()));
    }

    /**
     * The IM account of a user ("health_user") or a doctor ("user_doctor"): that user's chat id, the
     * one the app sends to doctors as the patient's; made on first use for a row without one (the
     * seed's doctors).
     */
    static String chatAccount(StandInServer server, String userId, String userType) {
        synchronized (server) {
            Xml user = server.find("user_doctor".equals(userType) ? "doctor" : "user", "id", userId);
            if (user == null) return null;
            if (user.get("chatId") == null) user.set("chatId", UUID.randomUUID().toString().replace("-", ""));
            return user.get("chatId");
        }
    }

    private static List<Xml> doctors(StandInServer server, String relation, String userId) {
        List<Xml> doctors = new ArrayList<>();
        for (Xml row : server.select(relation, "userId", userId)) {
            Xml doctor = server.find("doctor", "id", row.get("doctorId"));
            if (doctor != null) doctors.add(doctor);
        }
        return doctors;
    }
}
