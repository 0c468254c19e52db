/*
 * Stand-in server (not part of the app): the REST endpoints of the app's shell: the version check,
 * the adverts and news of the splash and home screens, and the attachments' bytes.
 */
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShellEndpoints {

    private static final int PAGE_SIZE = 10;

    private ShellEndpoints() {
    }

    static void register(final StandInServer server) {
        // The newest version is what the release side published (setting "version" in the table
        // "release"); with none published, the client's own version is the newest.
        server.rest("/version/sync/check.json", (path, form) -> {
            Xml release = server.table("release").isEmpty() ? null : server.table("release").get(0);
            Map<String, String> reply = new LinkedHashMap<>();
            reply.put("version", release == null ? form.get("versionNumber") : release.get("version"));
            reply.put("versionDesc", release == null ? "" : release.get("versionDesc"));
            reply.put("url", release == null ? "" : server.baseUrl() + "/health/attachment/image/" + release.get("attachmentId"));
            return reply;
        });
        // One page of each requested advert type: {typeCode: {underly: [...], page, pageCount}}.
        server.rest("/health/newsInfo/index/page", (path, form) -> {
            int page = form.containsKey("pageNum") ? Integer.parseInt(form.get("pageNum")) : 1;
            Map<String, Object> reply = new LinkedHashMap<>();
            for (String type : String.valueOf(form.get("typeCode")).split(",")) {
                List<Xml> rows = server.select("advert", "typeCode", type);
                List<Map<String, Object>> underly = new ArrayList<>();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
                    Map<String, Object> advert = new LinkedHashMap<>();
                    for (Xml field : rows.get(i).children) {
                        boolean number = field.localName().endsWith("Time") || field.localName().equals("state");
                        advert.put(field.localName(), number ? (Object) Long.valueOf(field.text) : field.text);
                    }
                    underly.add(advert);
                }
                Map<String, Object> pageOf = new LinkedHashMap<>();
                pageOf.put("underly", underly);
                pageOf.put("page", page);
                pageOf.put("pageCount", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                reply.put(type, pageOf);
            }
            return reply;
        });
        server.rest("/health/attachment/image/", (path, form) -> server.attachments.get(path.substring(path.lastIndexOf('/') + 1)));
    }
}
