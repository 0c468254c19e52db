package com.cysaria.ksoap.client.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.entity.HumanInfo;
import com.cysaria.ksoap.client.health.exception.LoginException;
import com.cysaria.ksoap.client.health.exception.TokenException;
import com.cysaria.ksoap.client.health.exception.VersionException;
import com.cysaria.ksoap.client.health.pal.PalService;
import com.cysaria.ksoap.client.health.pal.PalServiceFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/** The pal client against a listener on 127.0.0.1: what it sends, what it reads back, how faults surface. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoapClientTest {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String NS = "http://ws.service.cysaria.com";

    private HttpServer server;
    private PalService pal;
    /**
     * Written by the handler during a call and read by the test once the call has returned; each
     * new call overwrites it.
     */
    private Document request;
    private String soapAction;
    /**
     * Set only by replyWith (200) or fault (500), so one of them must run before every pal call.
     */
    private int status;
    private String reply;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so parallel or repeated runs don't collide; the
        // chosen port is read back below to build the client's URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" matches every path, so the service path and the "?wsdl" query in the URL
        // don't change what is answered.
        server.createContext("/", this::answer);
        server.start();
        pal = PalServiceFactory.createPalService(
                "http://127.0.0.1:" + server.getAddress().getPort() + "/health/services/soap/health/pal?wsdl");
    }

    @After
    public void tearDown() {
        // Delay 0 closes the listener at once, so the next test's setUp gets a fresh server and
        // port.
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws java.io.IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at end of stream, which ends the loop; the whole body is buffered
            // before parsing.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Without namespace awareness every getElementsByTagNameNS lookup below would find
            // nothing, because elements would carry no namespace URI.
            factory.setNamespaceAware(true);
            request = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body.toByteArray()));
        } catch (Exception e) {
            // The handler may only throw IOException, so parse failures are wrapped; the client
            // then sees a failed exchange instead of a reply.
            throw new java.io.IOException(e);
        }
        soapAction = exchange.getRequestHeaders().getFirst("SOAPAction");
        byte[] out = ("<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>" + reply + "</soap:Body></soap:Envelope>").getBytes("UTF-8");
        // Passing the exact byte count sends a fixed-length body rather than a chunked one.
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private void replyWith(String op, String content) {
        status = 200;
        reply = "<ns2:" + op + "Response xmlns:ns2=\"" + NS + "\">" + content + "</ns2:" + op + "Response>";
    }

    private String text(Element parent, String name) {
        // Matches only children sent without a namespace; item(0) is the first in document order,
        // and a missing element gives null, which fails the test with a NullPointerException.
        return parent.getElementsByTagNameNS("", name).item(0).getTextContent();
    }

    private Element bodyOperation() {
        Element body = (Element) request.getElementsByTagNameNS(ENV, "Body").item(0);
        // The "*" wildcards match any element, and item(0) is the first descendant of Body in
        // document order, which is the operation element itself.
        return (Element) body.getElementsByTagNameNS("*", "*").item(0);
    }

    /** Login: SOAP body and auth header as the client defines them; the reply becomes a HealthUser and its session. */
    @Test
    public void loginSendsUserAndAuthHeaderThenSessionIsEchoed() throws Exception {
        replyWith("login", "<return><id>u1</id><name>ann</name><password>tok-1</password><sex>1</sex>"
                + "<birthday>1990-05-01T00:00:00.000+08:00</birthday></return>");
        HealthUser user = new HealthUser();
        user.setMobile("13800000000");
        user.setPassword("e14fcd72fc01736928c70c08a0328de5");

        HealthUser logged = pal.login(user);

        // The action is the service namespace joined to the operation name by "/".
        assertEquals(NS + "/login", soapAction);
        Element op = bodyOperation();
        assertEquals(NS, op.getNamespaceURI());
        assertEquals("login", op.getLocalName());
        Element sent = (Element) op.getElementsByTagNameNS("", "user").item(0);
        assertEquals("13800000000", text(sent, "mobile"));
        assertEquals("e14fcd72fc01736928c70c08a0328de5", text(sent, "password"));
        // The auth header lives in a namespace different from the operation's, so it is looked up
        // by that URI.
        Element auth = (Element) request.getElementsByTagNameNS("http://ws.service.healthsoap.example/", "AuthHeader").item(0);
        // The expected token is the Base64 text of the MD5 digest of this fixed string, computed
        // here and not copied from the client.
        byte[] md5 = MessageDigest.getInstance("MD5").digest("health-PASSWORD_PLACEHOLDER".getBytes("UTF-8"));
        assertEquals(Base64.getEncoder().encodeToString(md5), text(auth, "Token"));
        assertEquals("10", text(auth, "Version"));

        assertEquals("u1", logged.getId());
        assertEquals("ann", logged.getName());
        assertEquals(Integer.valueOf(1), logged.getSex());
        // 1990-05-01T00:00+08:00 is 1990-04-30T16:00Z: 631152000 s to 1990-01-01, plus 119 days
        // (10281600 s), plus 16 h (57600 s), which gives 641491200 s.
        assertEquals(641491200000L, logged.getBirthday().getTime());

        // the next call carries the session from the login reply
        replyWith("getUserHuman", "<return><id>h1</id><name>Bo</name></return><return><id>h2</id><name>Cy</name></return>");
        // The login reply's id and password are now sent back as AuId and AuToken.
        List<HumanInfo> humans = pal.getUserHuman();
        auth = (Element) request.getElementsByTagNameNS("http://ws.service.healthsoap.example/", "AuthHeader").item(0);
        assertEquals("u1", text(auth, "AuId"));
        assertEquals("tok-1", text(auth, "AuToken"));
        // Each <return> element becomes one list entry, in reply order.
        assertEquals(2, humans.size());
        assertEquals("Cy", humans.get(1).getName());
    }

    /** A string reply comes back as the primitive's text. */
    @Test
    public void stringReplyIsReturnedAsText() {
        replyWith("deleteHuman", "<return>success:h1</return>");
        HumanInfo human = new HumanInfo();
        human.setId("h1");

        assertEquals("success:h1", pal.deleteHuman(human));
        // The argument goes out as an unqualified humanInfo element carrying the id set above.
        assertEquals("h1", text((Element) bodyOperation().getElementsByTagNameNS("", "humanInfo").item(0), "id"));
    }

    /** Each known fault string reaches the caller as its exception. */
    @Test
    public void faultsBecomeTokenLoginAndVersionExceptions() {
        fault("AUTH SOAP TOKEN ERROR.");
        // Each fault call replaces the answer, so every assertThrows sees only the fault set just
        // before it.
        assertThrows(TokenException.class, pal::getUserHuman);
        fault("AUTH SOAP USER ERROR.");
        assertThrows(LoginException.class, pal::getUserHuman);
        fault("VERSION LOWER ERROR.");
        assertThrows(VersionException.class, pal::getUserHuman);
    }

    private void fault(String faultString) {
        // A 500 status with a soap:Fault body makes the client read faultstring and map it to an
        // exception.
        status = 500;
        reply = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + faultString + "</faultstring></soap:Fault>";
    }
}
