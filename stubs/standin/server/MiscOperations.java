/*
 * Stand-in server (not part of the app): news shares (HealthCommon bindDevice = recordShare), the
 * hospital lookup of the health-diagnosis service (fetchDiagnosis), the reservations of the
 * firstDiagnosis service (getReservationInfoList, addReservationInfo; the reply namespace is the
 * request's, http://diagnosis.freelance.com; -5 refuses a second open reservation at one hospital; a
 * booking without a date holds the day it is made),
 * and the release side's publishing of a new version.
 */
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class MiscOperations {

    private MiscOperations() {
    }

    static void register(final StandInServer server) {
        // A share of a news item, by whoever is logged in (or nobody).
        server.openSoap("bindDevice", call -> {
            Xml share = new Xml("share").set("id", call.param("id")).set("shareType", call.param("shareType"));
            synchronized (server) {
                server.table("share").add(share);
            }
            return "success";
        });
        // HospitalInfo of the hospital with this id, or no return.
        server.openSoap("fetchDiagnosis", call -> server.find("hospital", "id", call.param("hospitalId")));
        // One page of the user's reservations: ReservationInfoResult{page, pageSize, itemCount, pageCount, data*}.
        server.openSoap("getReservationInfoList", call -> {
            Xml filter = call.entity("reservationInfo");
            int page = Integer.parseInt(call.param("page")), size = Integer.parseInt(call.param("pageSize"));
            List<Xml> rows = server.select("reservation", "appUserId", filter == null ? null : filter.get("appUserId"));
            Xml result = new Xml("result").set("page", page).set("pageSize", size).set("itemCount", rows.size())
                    .set("pageCount", (rows.size() + size - 1) / size);
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(rows.size(), page * size); i++) {
                result.add(rows.get(i).copy("data"));
            }
            return result;
        });
        // Keeps the reservation with the hospital's name; answers its new id, or -5 when the user
        // already holds an open one (reservationState 0) at that hospital.
        server.openSoap("addReservationInfo", call -> {
            Xml sent = call.entity("reservationInfo");
            Xml row = new Xml("reservation");
            for (Xml field : sent.children) {
                String value = sent.get(field.localName());
                if (value != null) row.set(field.localName(), value);
            }
            for (Xml held : server.select("reservation", "appUserId", row.get("appUserId"))) {
                if ("0".equals(held.get("reservationState")) && String.valueOf(held.get("hospitalId")).equals(row.get("hospitalId"))) return "-5";
            }
            String id = server.newId();
            // The app sends no date: the booking holds the day it is made, as the records list shows it.
            if (row.get("reservationDate") == null) row.set("reservationDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
            Xml hospital = server.find("hospital", "id", row.get("hospitalId"));
            row.set("id", id).set("reservationState", 0).set("state", 1)
                    .set("hospitalName", hospital == null ? null : hospital.get("name"));
            synchronized (server) {
                server.table("reservation").add(row);
            }
            return id;
        });
    }

    /** The release side publishes a new version: its APK is served as an attachment, and the version check names it. */
    public static void publishVersion(StandInServer server, String version, String versionDesc, byte[] apk) {
        String attachmentId = server.newId();
        synchronized (server) {
            server.attachments.put(attachmentId, apk);
            List<Xml> release = server.table("release");
            release.clear();
            release.add(new Xml("release").set("version", version).set("versionDesc", versionDesc).set("attachmentId", attachmentId));
        }
    }

    /** The shares recorded, as "id shareType". */
    public static List<String> shares(StandInServer server) {
        List<String> shares = new ArrayList<>();
        synchronized (server) {
            for (Xml share : server.table("share")) shares.add(share.get("id") + " " + share.get("shareType"));
        }
        return shares;
    }
}
