/*
 * Checks that the application Robolectric creates is App, and that both App and GlobalApplication
 * return that instance. It also checks that App's login and chat-id calls reach a local HTTP
 * server. The server records each request's path and body. It answers the first request with a
 * SOAP login reply and every later one with a save reply, and the test then reads fields out of
 * the recorded bodies. The Constants URLs must point at that server before initClient runs,
 * because the clients are built from them.
 */
package com.cysaria.health.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The manifest's App starts, and its facade calls reach the clients it builds from Constants' URLs. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Created inside the test, so it stays null if the test fails before that point; tearDown
     * checks for this.
     */
    private HttpServer server;
    /**
     * Request paths and bodies, appended in arrival order: index 0 is the login call and index 1
     * the chat-id call.
     */
    private final List<String> paths = new ArrayList<>();
    private final List<String> bodies = new ArrayList<>();

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Login through getHealthService() goes to the pal endpoint; its password is the token the common client then sends. */
    @Test
    public void loginThroughAppSetsTheSessionOfTheNextCall() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        assertSame(app, GlobalApplication.getInstance());

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            paths.add(exchange.getRequestURI().getPath());
            bodies.add(body.toString("UTF-8"));
            // The reply depends on how many requests have come so far, so the two calls in the
            // test must run in this order.
            String reply = paths.size() == 1
                    ? "<ns:loginResponse xmlns:ns=\"http://ws.service.cysaria.com\"><return><id>u7</id><name>ann</name><password>tok-7</password></return></ns:loginResponse>"
                    : "<ns:saveEntryResponse xmlns:ns=\"http://ws.service.cysaria.com\"><return>success:chat-9</return></ns:saveEntryResponse>";
            byte[] out = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + reply + "</soap:Body></soap:Envelope>").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Constants.palServiceWsdl = base + "health/services/soap/health/pal?wsdl";
        Constants.commonServiceWsdl = base + "health/services/soap/health/common?wsdl";
        app.initClient();

        HealthUser user = new HealthUser();
        user.setMobile("13800000000");
        user.setPassword("e14fcd72fc01736928c70c08a0328de5");
        HealthUser logged = App.getInstance().getHealthService().login(user);
        String chat = App.getInstance().getClient().getChatUserId("d1", "user_doctor", 3);

        assertEquals("u7", logged.getId());
        assertEquals("success:chat-9", chat);
        assertEquals("/health/services/soap/health/pal", paths.get(0));
        assertEquals("/health/services/soap/health/common", paths.get(1));
        // The password carried by the login reply, tok-7, must come back as the AuToken of the
        // next request.
        assertEquals("tok-7", element(bodies.get(1), "AuToken"));
        assertEquals("d1", element(bodies.get(1), "userId"));
    }

    /**
     * Returns the text of the first element with this local name, with or without a namespace
     * prefix or attributes, or null if there is none; for <ns:userId>d1</ns:userId> it gives d1.
     * Text containing '<' is cut at that sign.
     */
    private static String element(String xml, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>([^<]*)</").matcher(xml);
        return m.find() ? m.group(1) : null;
    }
}
