/*
 * Stand-in server (not part of the app): what the main screen loads after a login: the IM
 * (chat) accounts of users and doctors, the persons the user books for, and the user's family
 * doctors and followed doctors (empty lists until the doctor jobs add the relations).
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
            Xml account = chatAccount(server, call.userId(), call.param("userType"));
            Xml info = new Xml("info").set("accid", account.get("accid")).set("name", call.user().get("name"))
                    .set("token", UUID.randomUUID().toString().replace("-", ""));
            return new Xml("messageContent").set("code", 200).set("desc", "").add(info);
        });
        // HealthCommon: the IM account of any user or doctor, "success:<accid>".
        server.soap("saveEntry", call -> "success:" + chatAccount(server, call.param("userId"), call.param("userType")).get("accid"));
        // Pal: the persons the user books for.
        server.soap("getUserHuman", call -> server.select("human", "userId", call.userId()));
        // HealthCommon: the family doctors (relation "family_doctor") and followed doctors ("concern").
        server.soap("listTypes", call -> doctors(server, "family_doctor", call.userId()));
        server.soap("listCategories", call -> doctors(server, "concern", call.userId()));
    }

    /** One IM account per user id and user type, made on first use. */
    static Xml chatAccount(StandInServer server, String userId, String userType) {
        synchronized (server) {
            for (Xml row : server.select("chat_account", "userId", userId)) {
                if (row.get("userType").equals(userType)) return row;
            }
            Xml row = new Xml("chat_account").set("userId", userId).set("userType", userType).set("accid", userType + "_" + userId);
            server.table("chat_account").add(row);
            return row;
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
