/*
 * Stand-in server (not part of the app): the profile operations: the user's own data (updateInfo),
 * uploaded files (updateRecord; their bytes are served by the attachment image endpoint), the persons
 * a user books for (at most 8, as the app counts them), and the ID-card recognition service's two
 * REST calls (the token and the recognition). The recognition reads the card's fields from the
 * image it is sent, as lines "field=value", the fields named as the service names them (姓名, 性别,
 * 民族, 出生, 住址, 公民身份号码): from a JPEG's comment segments (marker FFFE), and from a QR code
 * printed on the card photo, read from the picture's pixels (zxing core), so a camera picture that
 * the app re-encodes is read too; an image with neither is answered with no fields, as an
 * unreadable card.
 */
package standin.server;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

final class ProfileOperations {

    /** The most persons one user books for. */
    static final int MAX_PERSONS = 8;

    private ProfileOperations() {
    }

    static void register(final StandInServer server) {
        // Pal: the whole user as the app holds it; its password field carries the session token,
        // so the stored password, id and chat id are kept.
        server.soap("updateInfo", call -> {
            Xml user = call.user();
            for (Xml field : call.entity("user").children) {
                String name = field.localName();
                if (name.equals("id") || name.equals("password") || name.equals("chatId") || name.equals("state")) continue;
                user.set(name, call.entity("user").get(name));
            }
            return "success:" + user.get("id");
        });
        // HealthCommon: one file, Base64 in wsFile.data; "success:<attachment id>".
        server.soap("updateRecord", call -> {
            Xml file = call.entity("wsFile");
            String id = server.newId();
            server.attachments.put(id, Base64.getMimeDecoder().decode(file.get("data")));
            server.table("attachment").add(new Xml("attachment").set("id", id).set("userId", call.userId())
                    .set("name", file.get("name")).set("suffix", file.get("suffix")));
            return "success:" + id;
        });
        // Pal: the persons (getUserHuman is in ChatOperations, on the same table "human").
        server.soap("addHuman", call -> {
            String userId = call.userId();
            synchronized (server) {
                if (server.select("human", "userId", userId).size() >= MAX_PERSONS) return "failure:" + MAX_PERSONS;
                Xml human = call.entity("humanInfo").copy("humanInfo").set("id", server.newId()).set("userId", userId);
                server.table("human").add(human);
                return "success:" + human.get("id");
            }
        });
        server.soap("updateHuman", call -> {
            Xml sent = call.entity("humanInfo");
            Xml human = person(server, call.userId(), sent.get("id"));
            if (human == null) return "failure:" + sent.get("id");
            for (Xml field : sent.children) {
                if (!field.localName().equals("id") && !field.localName().equals("userId")) human.set(field.localName(), sent.get(field.localName()));
            }
            return "success:" + human.get("id");
        });
        server.soap("deleteHuman", call -> {
            String id = call.entity("humanInfo").get("id");
            synchronized (server) {
                Xml human = person(server, call.userId(), id);
                if (human == null) return "failure:" + id;
                server.table("human").remove(human);
                return "success:" + id;
            }
        });

        // The recognition service: a token for any client (the app's keys stay undecoded, so it
        // sends them empty), then the card's fields for a request bearing an issued token.
        final Set<String> tokens = new HashSet<>();
        server.rest("/oauth/2.0/token", (path, form) -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            synchronized (tokens) {
                tokens.add(token);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("access_token", token);
            reply.put("expires_in", 2592000);
            return reply;
        });
        server.rest("/rest/2.0/ocr/v1/idcard", (path, form) -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            synchronized (tokens) {
                // Issued tokens stay valid for as long as this server runs, since nothing ever
                // removes them from the set, although the token reply gives an expires_in; the
                // real recognition service refuses a token once that many seconds have passed.
                if (!tokens.contains(form.get("access_token"))) {
                    reply.put("error_code", 110);
                    reply.put("error_msg", "Access token invalid or no longer valid");
                    return reply;
                }
            }
            Map<String, Object> fields = new LinkedHashMap<>();
            byte[] image = Base64.getMimeDecoder().decode(String.valueOf(form.get("image")));
            for (String line : (jpegComments(image) + "\n" + qrText(image)).split("\n")) {
                int eq = line.indexOf('=');
                if (eq <= 0) continue;
                Map<String, String> words = new LinkedHashMap<>();
                words.put("words", line.substring(eq + 1).trim());
                fields.put(line.substring(0, eq).trim(), words);
            }
            server.log("ocr " + form.get("id_card_side") + " " + fields.keySet());
            reply.put("log_id", Long.parseLong(server.newId()));
            reply.put("words_result_num", fields.size());
            reply.put("words_result", fields);
            return reply;
        });
    }

    private static Xml person(StandInServer server, String userId, String id) {
        for (Xml human : server.select("human", "userId", userId)) {
            if (human.get("id").equals(id)) return human;
        }
        return null;
    }

    /** The text of a QR code printed on the picture, read from its pixels; "" when there is none. */
    static String qrText(byte[] image) {
        try {
            BufferedImage picture = ImageIO.read(new ByteArrayInputStream(image));
            if (picture == null) return "";
            int width = picture.getWidth();
            int height = picture.getHeight();
            int[] pixels = picture.getRGB(0, 0, width, height, null, 0, width);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (IOException | ReaderException e) {
            return "";
        }
    }

    /** The text of a JPEG's comment segments, up to the image data; "" for anything else. */
    static String jpegComments(byte[] jpeg) {
        StringBuilder text = new StringBuilder();
        if (jpeg.length < 4 || (jpeg[0] & 0xFF) != 0xFF || (jpeg[1] & 0xFF) != 0xD8) return "";
        int i = 2;
        while (i + 4 <= jpeg.length && (jpeg[i] & 0xFF) == 0xFF) {
            int marker = jpeg[i + 1] & 0xFF;
            int length = ((jpeg[i + 2] & 0xFF) << 8) | (jpeg[i + 3] & 0xFF);
            if (marker == 0xDA || length < 2 || i + 2 + length > jpeg.length) break;
            if (marker == 0xFE) text.append(new String(jpeg, i + 4, length - 2, StandardCharsets.UTF_8)).append('\n');
            i += 2 + length;
        }
        return text.toString();
    }
}
