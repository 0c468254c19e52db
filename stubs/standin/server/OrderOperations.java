/*
 * Stand-in server (not part of the app): drug orders, coupons, order processes, delivery addresses
 * and shipping. SOAP (shopping service): getReceivingInfos, getReceivingInfoById, addReceivingInfo,
 * updateReceivingInfo, deleteReceivingInfo, addGoodsOrderDetail(2), getGoodsOrderDetail,
 * doOrderProcess, getCouponCodes. REST (POST form to /drug160/<method>, {state, data}):
 * getDrugExpress, getDrugOrderDetail, getDrugOrderList, getDrugOrderTransportDetail ({express_no, detail}),
 * bookPrescriptionDrug, createDrugOrder. One "drug_order" row per order, keyed by order_sn, which is
 * also its shop order id. Nothing the app sends pays an order or moves its shipping: the shop side
 * does that through markPaid/ship/deliver, called by a test.
 */
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrderOperations {

    private static final String[] INFO_FIELDS = {"address", "city", "district", "id", "mobile", "province", "receiver",
            "state", "town", "userId"};

    private OrderOperations() {
    }

    static void register(final StandInServer server) {
        server.soap("getReceivingInfos", call -> server.select("receiving_info", "userId", call.userId()));
        server.soap("getReceivingInfoById", call -> server.find("receiving_info", "id", call.param("id")));
        server.soap("addReceivingInfo", call -> {
            Xml info = copyFields(call.entity("info"), new Xml("info"));
            info.set("id", server.newId()).set("userId", call.userId());
            server.table("receiving_info").add(info);
            return "success:" + info.get("id");
        });
        server.soap("updateReceivingInfo", call -> {
            Xml sent = call.entity("info");
            Xml info = server.find("receiving_info", "id", sent.get("id"));
            if (info == null) return "error";
            copyFields(sent, info).set("userId", call.userId());
            return "success:" + info.get("id");
        });
        server.soap("deleteReceivingInfo", call -> {
            Xml info = server.find("receiving_info", "id", call.param("id"));
            if (info == null) return "error";
            synchronized (server) {
                server.table("receiving_info").remove(info);
            }
            return "success:";
        });

        // The two order submissions: a new order, or the shop's copy of an order the 160 side made
        // (its prepayId is that order's order_sn). Either answers success:<order_sn>.
        server.soap("addGoodsOrderDetail", call -> "success:" + saveOrder(server, call.entity("orderDetail")));
        server.soap("addGoodsOrderDetail2", call -> "success:" + saveOrder(server, call.entity("orderDetail")));
        server.soap("getGoodsOrderDetail", call -> {
            Xml order = server.find("drug_order", "order_sn", call.param("prepayId"));
            return order == null || order.child("orderInfo") == null ? null : goodsOrderDetail(order);
        });
        // Recorded only: a process the app reports never marks an order paid.
        server.soap("doOrderProcess", call -> {
            Xml process = call.entity("orderProcess").copy("orderProcess");
            process.set("id", server.newId());
            server.table("order_process").add(process);
            return "success:" + process.get("id");
        });
        // The user's unused coupons; for an order (orderInfo.totalFee in cents) only those it reaches.
        server.soap("getCouponCodes", call -> {
            Xml detail = call.entity("orderDetail");
            Xml info = detail == null ? null : detail.child("orderInfo");
            int fee = info == null ? -1 : number(info.get("totalFee"), -1);
            List<Xml> coupons = new ArrayList<>();
            for (Xml coupon : server.select("coupon", "accId", call.userId())) {
                if ("1".equals(coupon.get("isUsed"))) continue;
                if (fee >= 0 && number(coupon.get("enoughMoney"), 0) * 100 > fee) continue;
                coupons.add(coupon);
            }
            return coupons;
        });

        server.rest("/drug160/getDrugExpress", (path, form) -> {
            Xml express = server.table("drug_express").get(0);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("shipping_code", express.get("shipping_code"));
            json.put("name", express.get("name"));
            json.put("money", Double.valueOf(express.get("money")));
            json.put("free_fee", number(express.get("free_fee"), 0));
            return ok(json);
        });
        server.rest("/drug160/getDrugOrderDetail", (path, form) -> {
            Xml order = server.find("drug_order", "order_sn", form.get("order_sn"));
            return order == null ? state(0) : ok(orderJson(server, order));
        });
        server.rest("/drug160/getDrugOrderList", (path, form) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Xml order : server.select("drug_order", "user_id", form.get("user_id"))) {
                boolean match = true;
                for (String status : new String[]{"order_status", "shipping_status", "pay_status"}) {
                    // a negative status (the older screens send -1) filters nothing
                    String wanted = form.get(status);
                    if (wanted != null && !wanted.startsWith("-") && !wanted.equals(order.get(status))) match = false;
                }
                if (match) list.add(0, orderJson(server, order));
            }
            int page = number(form.get("page"), 1);
            int size = number(form.get("pagesize"), 20);
            Map<String, Object> data = new LinkedHashMap<>();
            int from = Math.min(list.size(), Math.max(page - 1, 0) * size);
            data.put("list", new ArrayList<>(list.subList(from, Math.min(list.size(), from + size))));
            data.put("total", list.size());
            return ok(data);
        });
        server.rest("/drug160/getDrugOrderTransportDetail", (path, form) -> {
            Xml order = server.find("drug_order", "order_sn", form.get("order_sn"));
            if (order == null || order.child("transport") == null) return state(0);
            Xml transport = order.child("transport");
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("company", transport.get("company"));
            json.put("com", transport.get("com"));
            json.put("no", transport.get("no"));
            json.put("status", number(order.get("shipping_status"), 0));
            List<Map<String, Object>> steps = new ArrayList<>();
            for (Xml step : transport.all("step")) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("datetime", step.get("datetime"));
                item.put("remark", step.get("remark"));
                steps.add(item);
            }
            json.put("list", steps);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("express_no", transport.get("no"));
            data.put("detail", json);
            return ok(data);
        });
        // A prescription booking (pay_code cod): goods_id or goods_desc [{goods_id, goods_num}], a photo
        // part or an attachment id in "photo". No shop copy follows a booking, so it is the shop's order
        // too: its goods at the shop prices the app showed, its amount the totalFee (cents) the app sent.
        server.rest("/drug160/bookPrescriptionDrug", (path, form) -> {
            String sn = newOrder(server, form, "cod");
            Xml order = server.find("drug_order", "order_sn", sn);
            for (Xml goods : order.all("goods")) {
                Xml drug = server.find("drug", "goodsId", goods.get("goods_id"));
                order.add(new Xml("goodsInfoList").set("goodsId", goods.get("goods_id")).set("goodsName", drug.get("goodsName"))
                        .set("goodsNum", goods.get("goods_num")).set("goodsPrice", Math.round(Double.parseDouble(drug.get("wpPrice")) * 100)));
            }
            order.children.removeIf(child -> child.localName().equals("goods"));
            double amount = number(form.get("totalFee"), 0) / 100.0;
            order.set("goods_price", amount).set("order_amount", amount).set("total_amount", amount)
                    .add(new Xml("orderInfo").set("id", sn).set("userId", form.get("user_id")).set("totalFee", form.get("totalFee")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_sn", sn);
            return ok(data);
        });
        server.rest("/drug160/createDrugOrder", (path, form) -> ok(newOrder(server, form, "")));
    }

    /** The shop gives the user a voucher: faceValue yuan off an order of at least enoughMoney yuan. */
    public static String issueCoupon(StandInServer server, String userId, String name, int faceValue, int enoughMoney) {
        Xml coupon = new Xml("coupon").set("id", server.newId()).set("accId", userId).set("name", name).set("isUsed", 0)
                .set("faceValue", faceValue).set("enoughMoney", enoughMoney).set("discount", 1.0f).set("typeName", "代金券")
                .set("endTime", "2027-06-30T23:59:59");
        server.table("coupon").add(coupon);
        return coupon.get("id");
    }

    /** The shop marks the order paid. */
    public static void markPaid(StandInServer server, String orderSn) {
        server.find("drug_order", "order_sn", orderSn).set("pay_status", 1).set("pay_time", System.currentTimeMillis() / 1000);
    }

    /** The shop hands the order to the carrier (shipping status 1), with the first tracking step. */
    public static void ship(StandInServer server, String orderSn, String company, String number, String remark) {
        Xml order = server.find("drug_order", "order_sn", orderSn);
        order.set("shipping_status", 1).set("order_status", 1);
        order.add(new Xml("transport").set("company", company).set("com", company).set("no", number));
        track(server, orderSn, remark);
    }

    /** The carrier reports a step on the way. */
    public static void track(StandInServer server, String orderSn, String remark) {
        Xml transport = server.find("drug_order", "order_sn", orderSn).child("transport");
        transport.add(new Xml("step").set("datetime", String.format("2026-12-14 10:%02d:00", transport.all("step").size()))
                .set("remark", remark));
    }

    /** The parcel is received (shipping status 2). */
    public static void deliver(StandInServer server, String orderSn, String remark) {
        track(server, orderSn, remark);
        server.find("drug_order", "order_sn", orderSn).set("shipping_status", 2).set("order_status", 2);
    }

    /** An unpaid OTC order the user placed earlier (shop prices, to the given consignee). */
    public static String seedOrder(StandInServer server, String userId, String goodsId, int num, String consignee) {
        Xml drug = server.find("drug", "goodsId", goodsId);
        int price = (int) Math.round(Double.parseDouble(drug.get("wpPrice")) * 100);
        Xml detail = new Xml("orderDetail").add(new Xml("goodsInfoList").set("goodsId", goodsId)
                .set("goodsName", drug.get("goodsName")).set("goodsNum", num).set("goodsPrice", price));
        detail.add(new Xml("orderInfo").set("userId", userId).set("orderType", "goods_drug").set("receiver", consignee)
                .set("mobile", "13800138000").set("address", "广东省广州市天河区天河路1号").set("province", "440000")
                .set("city", "440100").set("district", "440106").set("totalFee", price * num));
        return saveOrder(server, detail);
    }

    private static synchronized String saveOrder(StandInServer server, Xml detail) {
        Xml info = detail.child("orderInfo");
        Xml order = server.find("drug_order", "order_sn", info.get("prepayId"));
        if (order == null) {
            order = new Xml("order").set("order_sn", "DO" + server.newId()).set("user_id", info.get("userId"))
                    .set("order_status", 0).set("pay_status", 0).set("shipping_status", 0).set("pay_code", "")
                    .set("add_time", System.currentTimeMillis() / 1000);
            server.table("drug_order").add(order);
        }
        Xml express = server.table("drug_express").get(0);
        order.set("shipping_name", express.get("name"));
        int fee = number(info.get("totalFee"), 0);
        int goodsFee = 0;
        for (Xml goods : detail.all("goodsInfoList")) {
            goodsFee += number(goods.get("goodsPrice"), 0) * number(goods.get("goodsNum"), 1);
        }
        double shipping = goodsFee >= number(express.get("free_fee"), 0) * 100 ? 0 : Double.valueOf(express.get("money"));
        order.set("shipping_price", shipping).set("goods_price", goodsFee / 100.0)
                .set("order_amount", fee / 100.0 + shipping).set("total_amount", fee / 100.0 + shipping);
        order.children.removeIf(child -> child.localName().equals("orderInfo") || child.localName().equals("goodsInfoList"));
        info.set("id", order.get("order_sn"));
        order.add(info.copy("orderInfo"));
        for (Xml goods : detail.all("goodsInfoList")) order.add(goods.copy("goodsInfoList"));
        String couponId = detail.get("couponCodeIds");
        if (couponId != null && !couponId.isEmpty()) {
            order.set("couponCodeIds", couponId);
            Xml coupon = server.find("coupon", "id", couponId);
            if (coupon != null) coupon.set("isUsed", 1);
        }
        // the address the 160 side keeps, from the order info
        order.set("consignee", info.get("receiver")).set("mobile", info.get("mobile")).set("address", info.get("address"))
                .set("province", info.get("province")).set("city", info.get("city")).set("district", info.get("district"));
        return order.get("order_sn");
    }

    private static String newOrder(StandInServer server, Map<String, String> form, String payCode) {
        Xml order = new Xml("order").set("order_sn", "DO" + server.newId()).set("user_id", form.get("user_id"))
                .set("order_status", 0).set("pay_status", 0).set("shipping_status", 0).set("pay_code", payCode)
                .set("add_time", System.currentTimeMillis() / 1000);
        for (String field : new String[]{"consignee", "mobile", "address", "province", "city", "district", "photo", "user_note"}) {
            if (form.get(field) != null) order.set(field, form.get(field));
        }
        String desc = form.get("goods_desc");
        if (desc != null && !desc.isEmpty()) {
            for (Map<?, ?> item : new com.google.gson.Gson().fromJson(desc, Map[].class)) {
                order.add(new Xml("goods").set("goods_id", String.valueOf(item.get("goods_id")))
                        .set("goods_num", (int) Double.parseDouble(String.valueOf(item.get("goods_num")))));
            }
        } else if (form.get("goods_id") != null) {
            for (String id : form.get("goods_id").split(",")) {
                if (!id.isEmpty()) order.add(new Xml("goods").set("goods_id", id).set("goods_num", 1));
            }
        }
        server.table("drug_order").add(order);
        return order.get("order_sn");
    }

    private static Xml goodsOrderDetail(Xml order) {
        Xml detail = new Xml("goodsOrderDetail");
        for (Xml goods : order.all("goodsInfoList")) detail.add(goods.copy("goodsInfoList"));
        detail.add(order.child("orderInfo").copy("orderInfo"));
        if (order.get("couponCodeIds") != null) detail.set("couponCodeIds", order.get("couponCodeIds"));
        return detail;
    }

    /** An order as the 160 API sends it (DrugOrderDetail); its goods carry the catalogue's fields. */
    private static Map<String, Object> orderJson(StandInServer server, Xml order) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("order_sn", order.get("order_sn"));
        for (String field : new String[]{"pay_status", "order_status", "shipping_status", "province", "city", "district"}) {
            json.put(field, number(code(order.get(field)), 0));
        }
        for (String field : new String[]{"pay_code", "consignee", "address", "mobile", "shipping_name"}) {
            json.put(field, order.get(field));
        }
        for (String field : new String[]{"order_amount", "shipping_price", "total_amount", "goods_price"}) {
            json.put(field, order.get(field) == null ? 0 : Double.valueOf(order.get(field)));
        }
        json.put("pay_time", Long.valueOf(order.get("pay_time") == null ? "0" : order.get("pay_time")));
        json.put("add_time", Long.valueOf(order.get("add_time")));
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Xml item : order.all("goodsInfoList")) {
            goods.add(goodsJson(server, item.get("goodsId"), number(item.get("goodsNum"), 1), number(item.get("goodsPrice"), 0) / 100.0));
        }
        for (Xml item : order.all("goods")) {
            Xml drug = server.find("drug", "goodsId", item.get("goods_id"));
            goods.add(goodsJson(server, item.get("goods_id"), number(item.get("goods_num"), 1), Double.valueOf(drug.get("wp_price"))));
        }
        json.put("goods", goods);
        return json;
    }

    private static Map<String, Object> goodsJson(StandInServer server, String goodsId, int num, double price) {
        Xml drug = server.find("drug", "goodsId", goodsId);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("goods_id", goodsId);
        json.put("goods_name", drug == null ? "" : drug.get("goodsName"));
        json.put("goods_num", num);
        json.put("goods_price", price);
        if (drug != null) {
            json.put("is_prsecription", number(drug.get("is_prsecription"), 0));
            json.put("wp_price", Double.valueOf(drug.get("wp_price")));
            json.put("store_count", number(drug.get("store_count"), 0));
            json.put("goods_spec", drug.get("goods_spec"));
            List<String> images = new ArrayList<>();
            for (Xml image : drug.all("image")) images.add(server.baseUrl() + "/" + image.text);
            json.put("image", images);
        }
        return json;
    }

    /** "440000<tag>广东省" as the app writes a region: its code. */
    private static String code(String region) {
        if (region == null) return null;
        StringBuilder digits = new StringBuilder();
        for (char c : region.toCharArray()) {
            if (!Character.isDigit(c)) break;
            digits.append(c);
        }
        return digits.toString();
    }

    private static Xml copyFields(Xml from, Xml to) {
        for (String field : INFO_FIELDS) {
            if (from.get(field) != null) to.set(field, from.get(field));
        }
        return to;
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

    private static int number(String value, int otherwise) {
        return value == null || value.trim().isEmpty() ? otherwise : (int) Double.parseDouble(value.trim());
    }
}
