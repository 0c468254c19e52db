/*
 * Stand-in server (not part of the app): the drug store's catalogue: the shopping service's
 * getMedicinals (a page of MedicinalVO with the shop's prices) and getTagGoodses (the store's tags),
 * and the Drug160 REST methods getDrugList, getDrugCategory and getDrugDetail (POST form to
 * /drug160/<method>, answered {state, data}; state 1 = ok). Seed tables: "drug" (one row per drug:
 * MedicinalVO fields in camelCase and the 160 fields in snake_case, joined by goodsId = goods_id),
 * "drug_category" (id, parent_id, name, level 1-3) and "tag_goods" (TagGoods).
 */
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DrugOperations {

    private static final String[] MEDICINAL_FIELDS = {"goodsId", "goodsName", "marketPrice", "wpPrice", "originalImg",
            "catId1", "catId2", "catId3", "goodsSn", "state", "seller", "tags"};
    private static final String[] DRUG_TEXT_FIELDS = {"approval", "enterprise", "element", "attending", "effext",
            "attention", "interaction", "indication", "storage", "usage_dosage", "drug", "goods_spec", "drug_num", "contrain"};

    private DrugOperations() {
    }

    static void register(final StandInServer server) {
        server.soap("getTagGoodses", call -> {
            List<Xml> tags = new ArrayList<>(server.table("tag_goods"));
            tags.sort((a, b) -> Integer.parseInt(a.get("tagOrder")) - Integer.parseInt(b.get("tagOrder")));
            return tags;
        });
        // condition: OrderProcessBO (name, catId1-3, tags, goodsIds: each filters when present).
        server.soap("getMedicinals", call -> {
            Xml condition = call.entity("condition");
            List<Xml> found = new ArrayList<>();
            for (Xml drug : server.table("drug")) {
                if (condition == null || matches(drug, condition)) found.add(drug);
            }
            int page = number(call.param("page"), 1);
            int size = number(call.param("pageSize"), Math.max(found.size(), 1));
            Xml reply = new Xml("page");
            reply.set("itemCount", found.size()).set("page", page).set("pageSize", size)
                    .set("pageCount", (found.size() + size - 1) / size);
            for (Xml drug : slice(found, page, size)) {
                Xml vo = new Xml("list");
                for (String field : MEDICINAL_FIELDS) {
                    String value = drug.get(field);
                    if (value != null && !value.isEmpty()) vo.set(field, value);
                }
                reply.add(vo);
            }
            return reply;
        });

        server.rest("/drug160/getDrugList", (path, form) -> {
            List<String> ids = split(form.get("goods_ids"));
            String keywords = form.get("keywords");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Xml drug : server.table("drug")) {
                if (!ids.isEmpty() && !ids.contains(drug.get("goodsId"))) continue;
                if (keywords != null && !keywords.isEmpty() && !drug.get("goodsName").contains(keywords)) continue;
                if (!sameCategory(drug, "catId1", form.get("cate_one")) || !sameCategory(drug, "catId2", form.get("cate_two"))
                        || !sameCategory(drug, "catId3", form.get("cate_three"))) continue;
                list.add(drugJson(server, drug));
            }
            int page = number(form.get("page"), 1);
            int size = number(form.get("pagesize"), 20);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", size > 0 ? slice(list, page, size) : list);
            return ok(data);
        });
        server.rest("/drug160/getDrugDetail", (path, form) -> {
            Xml drug = server.find("drug", "goodsId", form.get("goodsId"));
            return drug == null ? state(0) : ok(drugJson(server, drug));
        });
        server.rest("/drug160/getDrugCategory", (path, form) -> {
            List<Map<String, Object>> firsts = new ArrayList<>();
            for (Xml first : server.select("drug_category", "level", "1")) {
                Map<String, Object> one = category(first);
                List<Map<String, Object>> seconds = new ArrayList<>();
                for (Xml second : server.select("drug_category", "parent_id", first.get("id"))) {
                    Map<String, Object> two = category(second);
                    List<Map<String, Object>> thirds = new ArrayList<>();
                    for (Xml third : server.select("drug_category", "parent_id", second.get("id"))) thirds.add(category(third));
                    two.put("sub_menu", thirds);
                    seconds.add(two);
                }
                one.put("tmenu", seconds);
                firsts.add(one);
            }
            return ok(firsts);
        });
    }

    private static boolean matches(Xml drug, Xml condition) {
        String name = condition.get("name");
        if (name != null && !name.isEmpty() && !drug.get("goodsName").contains(name)) return false;
        for (String cat : new String[]{"catId1", "catId2", "catId3"}) {
            if (!sameCategory(drug, cat, condition.get(cat))) return false;
        }
        String tags = condition.get("tags");
        if (tags != null && !tags.isEmpty() && !split(drug.get("tags")).contains(tags)) return false;
        List<String> ids = split(condition.get("goodsIds"));
        if (!ids.isEmpty() && !ids.contains(drug.get("goodsId"))) return false;
        String goodsId = condition.get("goodsId");
        return goodsId == null || goodsId.isEmpty() || goodsId.equals(drug.get("goodsId"));
    }

    private static boolean sameCategory(Xml drug, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(drug.get(field));
    }

    /** A drug as the 160 API sends it; picture paths become absolute URLs on this server. */
    private static Map<String, Object> drugJson(StandInServer server, Xml drug) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("goods_id", drug.get("goodsId"));
        json.put("goods_name", drug.get("goodsName"));
        json.put("is_prsecription", number(drug.get("is_prsecription"), 0));
        json.put("market_price", Double.valueOf(drug.get("marketPrice")));
        json.put("wp_price", Double.valueOf(drug.get("wp_price")));
        json.put("store_count", number(drug.get("store_count"), 0));
        for (String field : DRUG_TEXT_FIELDS) {
            if (drug.get(field) != null) json.put(field, drug.get(field));
        }
        List<String> images = new ArrayList<>();
        for (Xml image : drug.all("image")) images.add(server.baseUrl() + "/" + image.text);
        json.put("image", images);
        if (drug.get("originalImg") != null) json.put("original_img", drug.get("originalImg"));
        return json;
    }

    private static Map<String, Object> category(Xml row) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", row.get("id"));
        json.put("parent_id", row.get("parent_id"));
        json.put("name", row.get("name"));
        json.put("level", Integer.valueOf(row.get("level")));
        return json;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = state(1);
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> state(int state) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("state", state);
        return reply;
    }

    private static List<String> split(String list) {
        if (list == null || list.isEmpty()) return Collections.emptyList();
        List<String> items = new ArrayList<>(Arrays.asList(list.split(",")));
        items.removeIf(String::isEmpty);
        return items;
    }

    private static int number(String value, int otherwise) {
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value.trim());
    }

    private static <T> List<T> slice(List<T> rows, int page, int size) {
        int from = Math.min(rows.size(), Math.max(page - 1, 0) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }
}
