/*
 * Stand-in server (not part of the app): family doctors and doctors' invitations. The relations are
 * rows {userId, doctorId} in "family_doctor" (signed) and "concern" (followed, see ChatOperations);
 * a doctor's pending invitation is a row {doctorId, userId, type} in "invite" (type 1 follow, 2
 * signing). The video call's channel keys are rows {channelId, userId, token} in "channel_key".
 * What the doctor's side does (invite, accept a patient's request) are the static methods a test calls.
 */
package standin.server;

import java.util.UUID;

public final class FamilyDoctorOperations {

    private FamilyDoctorOperations() {
    }

    static void register(final StandInServer server) {
        // HealthCommon cancelTask(friendId), the app's unbindDoctor and processInvite: accepts the
        // doctor's pending follow invitation, else ends the family-doctor signing.
        server.soap("cancelTask", call -> {
            String userId = call.userId(), doctorId = call.param("friendId");
            synchronized (server) {
                Xml invite = invite(server, doctorId, userId, "1");
                if (invite != null) {
                    server.table("invite").remove(invite);
                    if (relation(server, "concern", userId, doctorId) == null) {
                        server.table("concern").add(new Xml("concern").set("userId", userId).set("doctorId", doctorId));
                    }
                    return "success";
                }
                Xml bound = relation(server, "family_doctor", userId, doctorId);
                if (bound == null) return "failure";
                server.table("family_doctor").remove(bound);
                return "success";
            }
        });
        // HealthCommon checkStatus(friendId, friendGroupId, groupId), the app's addDoctor: accepts the
        // doctor's pending signing invitation.
        server.soap("checkStatus", call -> {
            String userId = call.userId(), doctorId = call.param("friendId");
            synchronized (server) {
                Xml invite = invite(server, doctorId, userId, "2");
                if (invite == null) return "failure";
                server.table("invite").remove(invite);
                bind(server, doctorId, userId);
                return "success";
            }
        });
        // HealthCommon queryRecords(paramOne = channel id, ...): the video channel's key, in info/token.
        server.soap("queryRecords", call -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            synchronized (server) {
                server.table("channel_key").add(new Xml("channel_key").set("channelId", call.param("paramOne"))
                        .set("userId", call.userId()).set("token", token));
            }
            // code is an int in MessageContent
            return new Xml("messageContent").set("code", 200).set("desc", "")
                    .add(new Xml("info").set("token", token));
        });
    }

    /** The doctor's side: invites the user to follow (type 1) or to sign (type 2). */
    public static void invite(StandInServer server, String doctorId, String userId, int type) {
        synchronized (server) {
            server.table("invite").add(new Xml("invite").set("doctorId", doctorId).set("userId", userId).set("type", type));
        }
    }

    /** The doctor's side: accepts the user's request for signing; the doctor becomes a family doctor. */
    public static void bind(StandInServer server, String doctorId, String userId) {
        synchronized (server) {
            if (relation(server, "family_doctor", userId, doctorId) == null) {
                server.table("family_doctor").add(new Xml("family_doctor").set("userId", userId).set("doctorId", doctorId));
            }
        }
    }

    public static boolean isBound(StandInServer server, String doctorId, String userId) {
        return relation(server, "family_doctor", userId, doctorId) != null;
    }

    public static boolean isFollowed(StandInServer server, String doctorId, String userId) {
        return relation(server, "concern", userId, doctorId) != null;
    }

    /** The IM (Agora signalling) account of a user ("health_user") or a doctor ("user_doctor"): its chat id. */
    public static String chatAccount(StandInServer server, String userId, String userType) {
        return ChatOperations.chatAccount(server, userId, userType);
    }

    /** The key the server handed out for a channel, or null. */
    public static String channelKey(StandInServer server, String channelId) {
        Xml key = server.find("channel_key", "channelId", channelId);
        return key == null ? null : key.get("token");
    }

    private static Xml relation(StandInServer server, String table, String userId, String doctorId) {
        for (Xml row : server.select(table, "userId", userId)) {
            if (doctorId != null && doctorId.equals(row.get("doctorId"))) return row;
        }
        return null;
    }

    private static Xml invite(StandInServer server, String doctorId, String userId, String type) {
        for (Xml row : server.select("invite", "userId", userId)) {
            if (row.get("doctorId").equals(doctorId) && row.get("type").equals(type)) return row;
        }
        return null;
    }
}
