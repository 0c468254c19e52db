/*
 * Stand-in server (not part of the app): medical records and lab reports. A record (humanEmrData)
 * keeps its pictures as one attachment group: addHumanEmrData gives the record a new attachmentId and
 * makes it the parentId of the files uploaded before (updateRecord, table "attachment"); the REST
 * /health/attachment/info/{id} lists a group's files. Report types are seeded (table "snapshot_type").
 * Reports (table "report": the SnapshotInfo fields plus the person's humanId, the bar code and the
 * PDF) are added by the lab side through addReport; the app lists them per person and type, finds
 * one by its bar code and downloads its PDF (getRecordInfo).
 */
package standin.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RecordOperations {

    static final int PAGE_SIZE = 20;
    /** Fields of a report row that are the server's own, not the app's SnapshotInfo. */
    private static final String[] REPORT_ONLY = {"humanId", "codeBar"};

    private RecordOperations() {
    }

    static void register(final StandInServer server) {
        // Pal: the records of one person of the user's.
        server.soap("getHumanEmrData", call -> {
            String humanId = call.param("humanId");
            return ownPerson(server, call.userId(), humanId) ? server.select("emr", "humanId", humanId) : null;
        });
        // Pal: a new record with the ids of its uploaded pictures (repeated attachmentIds).
        server.soap("addHumanEmrData", call -> {
            Xml record = call.entity("humanEmrData").copy("humanEmrData");
            if (!ownPerson(server, call.userId(), record.get("humanId")) || record.get("title") == null) {
                return "failure:" + record.get("humanId");
            }
            String group = server.newId();
            synchronized (server) {
                for (Xml id : call.request.all("attachmentIds")) {
                    Xml file = server.find("attachment", "id", id.text);
                    if (file != null && call.userId().equals(file.get("userId"))) file.set("parentId", group);
                }
                server.table("emr").add(record.set("id", server.newId()).set("attachmentId", group).set("state", 1));
            }
            return "success:" + record.get("id");
        });
        // REST: the files of an attachment group.
        server.rest("/health/attachment/info/", (path, form) -> {
            String group = path.substring(path.lastIndexOf('/') + 1);
            List<Map<String, String>> files = new ArrayList<>();
            for (Xml file : server.select("attachment", "parentId", group)) {
                Map<String, String> f = new HashMap<>();
                f.put("id", file.get("id"));
                f.put("name", file.get("name"));
                f.put("suffix", file.get("suffix"));
                f.put("parentId", group);
                byte[] bytes = server.attachments.get(file.get("id"));
                f.put("fileSize", String.valueOf(bytes == null ? 0 : bytes.length));
                files.add(f);
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("hashMapList", files);
            return reply;
        });
        // HealthCommon: the report types.
        server.soap("listAllTypes", call -> server.table("snapshot_type"));
        // Pal: one page of a person's reports of one type.
        server.soap("getHumanSnapshotInfo", call -> {
            String humanId = call.entity("humanInfo").get("id");
            String type = call.param("snapshotType");
            int page = Integer.parseInt(call.param("page"));
            List<Xml> reports = new ArrayList<>();
            if (ownPerson(server, call.userId(), humanId)) {
                for (Xml report : server.select("report", "humanId", humanId)) {
                    if (report.get("typeCode").equals(type)) reports.add(report);
                }
            }
            Xml result = new Xml("pageSnapshotInfo").set("page", page).set("pageSize", PAGE_SIZE)
                    .set("pageCount", (reports.size() + PAGE_SIZE - 1) / PAGE_SIZE).set("itemCount", reports.size());
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(reports.size(), page * PAGE_SIZE); i++) {
                result.add(snapshotInfo(reports.get(i), "list"));
            }
            return result;
        });
        // Pal: the report printed with this bar code; no reply for a code that matches none.
        server.soap("getSnapshotInfoByCodeBar", call -> {
            Xml report = server.find("report", "codeBar", call.param("snapshotCodeBar"));
            return report == null ? null : snapshotInfo(report, "snapshotInfo");
        });
        // HealthCommon: a report's PDF, Base64 in wsFile.data.
        server.soap("getRecordInfo", call -> {
            call.userId();
            Xml report = server.find("report", "id", call.param("snapshotId"));
            byte[] pdf = report == null ? null : server.attachments.get("report-" + report.get("id"));
            if (pdf == null || !report.get("typeCode").equals(call.param("typeCode"))) return null;
            String data = Base64.getEncoder().encodeToString(pdf);
            return new Xml("wsFile").set("count", data.length()).set("data", data).set("name", "report" + report.get("id"))
                    .set("offset", 0).set("suffix", "pdf");
        });
    }

    /** The lab side: a finished report of a person (the user or one of the user's persons), with its PDF. */
    public static Xml addReport(StandInServer server, String humanId, String realName, String typeCode, String codeBar,
                                String hospital, String result, byte[] pdf) {
        Xml report = new Xml("report").set("id", server.newId()).set("typeCode", typeCode).set("beComplete", 1)
                .set("humanRealName", realName).set("localHospitalName", hospital)
                .set("createTimeStr", "2026-12-01 09:00:00").set("updateTimeStr", "2026-12-02 10:30:00")
                .set("diagnosisResult", result).set("humanId", humanId).set("codeBar", codeBar);
        synchronized (server) {
            server.table("report").add(report);
            server.attachments.put("report-" + report.get("id"), pdf);
        }
        return report;
    }

    /** The user, or one of the persons the user books for. */
    private static boolean ownPerson(StandInServer server, String userId, String humanId) {
        if (userId.equals(humanId)) return true;
        Xml human = server.find("human", "id", humanId);
        return human != null && userId.equals(human.get("userId"));
    }

    private static Xml snapshotInfo(Xml report, String name) {
        Xml info = report.copy(name);
        for (String field : REPORT_ONLY) info.set(field, null);
        return info;
    }
}
