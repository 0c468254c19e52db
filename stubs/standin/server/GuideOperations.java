/*
 * Stand-in server (not part of the app): medication guides, the shopping service's goods templates.
 * SOAP getGoodsTemplates (condition shareFor/templateType/state, paged), getGoodsTemplateDetail,
 * addGoodsTemplate, addGoodsToTemplate, updateGoodsTemplateDetail (a template with its goods in one
 * call, as the doctor side shares it) and deleteGoodsTemplate, answered "success:<id>". Tables
 * "goods_template" (UserGoodsTemplate fields) and "template_goods" (TemplateGoodsInfo fields).
 * A doctor writes a guide through {@link #writeGuide}, with drugs of the seed catalogue (and, for a
 * prescription, the prescription's picture).
 */
package standin.server;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class GuideOperations {

    private static final String[] TEMPLATE_FIELDS = {"attach", "attachmentId", "createTime", "id", "shareFor", "state",
            "templateDesc", "templateType", "title", "updateTime", "userId"};
    private static final String[] GOODS_FIELDS = {"goodsDetail", "goodsId", "goodsName", "goodsNum", "goodsSource",
            "goodsType", "goodsUsage", "id", "state", "templateId"};

    private GuideOperations() {
    }

    static void register(final StandInServer server) {
        server.soap("getGoodsTemplates", call -> {
            call.userId();
            Xml condition = call.entity("condition");
            List<Xml> found = new ArrayList<>();
            for (Xml template : server.table("goods_template")) {
                if (condition == null || same(template, condition, "shareFor") && same(template, condition, "templateType")
                        && same(template, condition, "state")) found.add(template);
            }
            int page = number(call.param("page"), 1);
            int size = number(call.param("pageSize"), Math.max(found.size(), 1));
            Xml reply = new Xml("page");
            reply.set("itemCount", found.size()).set("page", page).set("pageSize", size)
                    .set("pageCount", (found.size() + size - 1) / size);
            int from = Math.min(found.size(), Math.max(page - 1, 0) * size);
            for (Xml template : found.subList(from, Math.min(found.size(), from + size))) reply.add(template.copy("list"));
            return reply;
        });
        server.soap("getGoodsTemplateDetail", call -> {
            call.userId();
            Xml template = server.find("goods_template", "id", call.param("templateId"));
            if (template == null) return null;
            Xml detail = new Xml("detail");
            for (Xml goods : server.select("template_goods", "templateId", template.get("id"))) detail.add(goods.copy("goodsInfoList"));
            return detail.add(template.copy("userGoodsTemplate"));
        });
        server.soap("addGoodsTemplate", call -> {
            call.userId();
            return "success:" + addTemplate(server, call.entity("goodsTemplate"));
        });
        server.soap("addGoodsToTemplate", call -> {
            call.userId();
            Xml goods = call.entity("goodsInfo");
            if (goods == null || server.find("goods_template", "id", goods.get("templateId")) == null) return "fail";
            return "success:" + addGoods(server, goods);
        });
        server.soap("updateGoodsTemplateDetail", call -> {
            call.userId();
            Xml detail = call.entity("templateDetail");
            String id = addTemplate(server, detail.child("userGoodsTemplate"));
            for (Xml goods : detail.all("goodsInfoList")) addGoods(server, goods.set("templateId", id));
            return "success:" + id;
        });
        server.soap("deleteGoodsTemplate", call -> {
            call.userId();
            String id = call.param("templateId");
            Xml template = server.find("goods_template", "id", id);
            if (template == null) return "fail";
            synchronized (server) {
                server.table("goods_template").remove(template);
                server.table("template_goods").removeAll(server.select("template_goods", "templateId", id));
            }
            return "success:" + id;
        });
    }

    /**
     * A guide a doctor writes for a patient (owned by the patient, shared with no one, as the doctor
     * side sends it), with drugs of the seed catalogue: goodsIdAndNum alternates a goodsId and its
     * quantity. expiry is the prescription's end (epoch ms, 0 = none); a prescription's picture is
     * stored as the doctor side uploads it, under the attachment id the guide names. Returns its id.
     */
    public static String writeGuide(StandInServer server, String patientId, String title, String mark,
                                    long expiry, String... goodsIdAndNum) {
        String picture = expiry > 0 ? "prescription" + server.newId() + ".png" : null;
        if (picture != null) server.attachments.put(picture, prescriptionPicture());
        Map<String, Object> attach = new LinkedHashMap<>();
        attach.put("prescriptionExpiryDate", expiry);
        Xml template = new Xml("template").set("userId", patientId).set("shareFor", "SHARE_NO").set("templateType", "goods_drug")
                .set("state", 1).set("title", title).set("templateDesc", mark).set("attach", new Gson().toJson(attach))
                .set("attachmentId", picture);
        String id = addTemplate(server, template);
        for (int i = 0; i < goodsIdAndNum.length; i += 2) {
            Xml drug = server.find("drug", "goodsId", goodsIdAndNum[i]);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("drugID", drug.get("goodsId"));
            detail.put("drugName", drug.get("goodsName"));
            detail.put("drugPrice", Double.valueOf(drug.get("wpPrice")));
            detail.put("drugPicture", drug.all("image").get(0).text);
            detail.put("isPrescription", "1".equals(drug.get("is_prsecription")));
            Map<String, Object> usage = new LinkedHashMap<>();
            usage.put("quantity", Integer.valueOf(goodsIdAndNum[i + 1]));
            usage.put("frequencyUnit", "TwiceTimesADay");
            usage.put("dosage", 1);
            usage.put("dosageUnit", "g");
            usage.put("administrationRoute", "PerOS");
            addGoods(server, new Xml("goods").set("templateId", id).set("goodsId", drug.get("goodsId"))
                    .set("goodsName", drug.get("goodsName")).set("goodsNum", goodsIdAndNum[i + 1]).set("goodsType", "goods_drug")
                    .set("goodsSource", drug.get("seller")).set("state", 1)
                    .set("goodsDetail", new Gson().toJson(detail)).set("goodsUsage", new Gson().toJson(usage)));
        }
        return id;
    }

    /** A blank prescription sheet, 60 x 80 px PNG. */
    private static byte[] prescriptionPicture() {
        BufferedImage sheet = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D pen = sheet.createGraphics();
        pen.setColor(Color.WHITE);
        pen.fillRect(0, 0, 60, 80);
        pen.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(sheet, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    private static String addTemplate(StandInServer server, Xml sent) {
        Xml template = new Xml("template");
        for (String field : TEMPLATE_FIELDS) {
            if (sent != null && sent.get(field) != null) template.set(field, sent.get(field));
        }
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(new Date());
        template.set("id", server.newId()).set("createTime", now).set("updateTime", now);
        synchronized (server) {
            server.table("goods_template").add(template);
        }
        return template.get("id");
    }

    private static String addGoods(StandInServer server, Xml sent) {
        Xml goods = new Xml("goods");
        for (String field : GOODS_FIELDS) {
            if (sent.get(field) != null) goods.set(field, sent.get(field));
        }
        goods.set("id", server.newId());
        synchronized (server) {
            server.table("template_goods").add(goods);
        }
        return goods.get("id");
    }

    private static boolean same(Xml row, Xml condition, String field) {
        String wanted = condition.get(field);
        return wanted == null || wanted.isEmpty() || wanted.equals(row.get(field));
    }

    private static int number(String value, int otherwise) {
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value.trim());
    }
}
