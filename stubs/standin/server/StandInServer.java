/*
 * Stand-in server (not part of the app): the health service's SOAP and REST back ends, on 127.0.0.1
 * with a free port, for tests and the README's start command. It keeps its data in memory, built from
 * what the app sends, plus stubs/standin/seed.xml for what only other programs create (doctors, drugs,
 * categories, report types). SOAP operations are dispatched on the local name of the Body's first
 * element; the reply wrapper is {namespace of the request's operation}<operation>Response holding
 * "return" children. The operations themselves are registered by the *Operations classes.
 */
package standin.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class StandInServer {

    public static final String TOKEN_ERROR = "AUTH SOAP TOKEN ERROR.";
    public static final String USER_ERROR = "AUTH SOAP USER ERROR.";
    public static final String VERSION_ERROR = "VERSION LOWER ERROR.";
    /** The lowest client version the server accepts in the AuthHeader. */
    public static final int LOWEST_VERSION = 10;

    /** A SOAP operation: returns the reply's content (see {@link #reply}) or throws a fault. */
    public interface Operation {
        Object handle(Call call) throws Fault;
    }

    /** A REST endpoint: returns an object written as JSON, or byte[] written as is, or null for 404. */
    public interface Endpoint {
        Object handle(String path, Map<String, String> form) throws IOException;
    }

    public static final class Fault extends Exception {
        public Fault(String faultstring) {
            super(faultstring);
        }
    }

    /** One SOAP request as an operation sees it. */
    public final class Call {
        public final Xml request;
        public final String service;
        private final String userId;

        Call(Xml request, String service, String userId) {
            this.request = request;
            this.service = service;
            this.userId = userId;
        }

        public String param(String name) {
            return request.get(name);
        }

        public Xml entity(String name) {
            return request.child(name);
        }

        /** The logged-in user's id; a fault when the request carries no session. */
        public String userId() throws Fault {
            if (userId == null) throw new Fault(USER_ERROR);
            return userId;
        }

        /** The logged-in user's record. */
        public Xml user() throws Fault {
            return find("user", "id", userId());
        }

        public StandInServer server() {
            return StandInServer.this;
        }
    }

    private final HttpServer http;
    private final Map<String, Operation> operations = new HashMap<>();
    private final Set<String> openOperations = new HashSet<>();
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Map<String, List<Xml>> tables = new HashMap<>();
    /** session token -> user id, as login issued them */
    private final Map<String, String> sessions = new HashMap<>();
    public final Map<String, byte[]> attachments = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicLong ids = new AtomicLong(1000);
    private final Gson gson = new Gson();

    /** The port of the last server of this JVM: the next one takes it again where it can, as the app reads some addresses once. */
    private static int lastPort;

    private StandInServer() throws IOException {
        HttpServer bound;
        try {
            bound = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 0);
        } catch (BindException taken) {
            bound = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        http = bound;
        lastPort = http.getAddress().getPort();
        http.createContext("/", this::serve);
    }

    /** Starts a server with the seed data and every operation registered. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        File seed = new File("stubs/standin/seed.xml");
        if (seed.exists()) server.seed(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        AccountOperations.register(server);
        ShellEndpoints.register(server);
        DrugOperations.register(server);
        OrderOperations.register(server);
        GuideOperations.register(server);
        ChatOperations.register(server);
        ProfileOperations.register(server);
        DoctorOperations.register(server);
        ConsultationOperations.register(server);
        FamilyDoctorOperations.register(server);
        RecordOperations.register(server);
        MiscOperations.register(server);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    // ---- registration ----

    public void soap(String operation, Operation handler) {
        operations.put(operation, handler);
    }

    /** An operation a logged-out client may call: no session token is checked. */
    public void openSoap(String operation, Operation handler) {
        operations.put(operation, handler);
        openOperations.add(operation);
    }

    /** The handler registered for an operation, or null. */
    public Operation operation(String operation) {
        return operations.get(operation);
    }

    /** A REST endpoint for every path that starts with this prefix. */
    public void rest(String pathPrefix, Endpoint endpoint) {
        endpoints.put(pathPrefix, endpoint);
    }

    // ---- data ----

    /** The rows of a table, in the order they were added. */
    public synchronized List<Xml> table(String name) {
        List<Xml> rows = tables.get(name);
        if (rows == null) tables.put(name, rows = new ArrayList<>());
        return rows;
    }

    public synchronized Xml find(String table, String field, String value) {
        if (value == null) return null;
        for (Xml row : table(table)) if (value.equals(row.get(field))) return row;
        return null;
    }

    public synchronized List<Xml> select(String table, String field, String value) {
        List<Xml> rows = new ArrayList<>();
        for (Xml row : table(table)) if (value != null && value.equals(row.get(field))) rows.add(row);
        return rows;
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public String openSession(String userId) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        synchronized (sessions) {
            sessions.put(token, userId);
        }
        return token;
    }

    public void log(String line) {
        log.add(line);
    }

    public List<String> log() {
        return new ArrayList<>(log);
    }

    /** Loads seed rows: {@code <seed><table name="doctor"><anyName>...fields...</anyName></table></seed>}. */
    void seed(String xml) {
        for (Xml t : Xml.parse(xml).children) {
            for (Xml row : t.children) table(t.attributes.get("name")).add(row.copy(row.localName()));
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            // the raw target: a path starting "//" (the app's own imageUrl) would parse as a host
            String path = exchange.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/{2,}", "/");
            byte[] body = readAll(exchange.getRequestBody());
            if (exchange.getRequestHeaders().containsKey("SOAPAction")
                    || String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).contains("xml")) {
                String service = path.substring(path.lastIndexOf('/') + 1);
                respond(exchange, 200, "text/xml;charset=utf-8", soap(service, new String(body, StandardCharsets.UTF_8)));
                return;
            }
            for (Map.Entry<String, Endpoint> e : endpoints.entrySet()) {
                if (!path.startsWith(e.getKey())) continue;
                Map<String, String> form = form(exchange.getRequestURI().getRawQuery());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    form.putAll(form(new String(body, StandardCharsets.UTF_8)));
                }
                Object result = e.getValue().handle(path, form);
                if (result == null) break;
                if (result instanceof byte[]) respond(exchange, 200, "application/octet-stream", (byte[]) result);
                else respond(exchange, 200, "application/json;charset=utf-8",
                        gson.toJson(result).getBytes(StandardCharsets.UTF_8));
                return;
            }
            log("404 " + path);
            respond(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            log("500 " + e);
            respond(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    byte[] soap(String service, String envelopeText) {
        Xml envelope = Xml.parse(envelopeText);
        Xml body = envelope.child("Body");
        Xml op = body.children.get(0);
        String name = op.localName();
        List<Xml> ancestors = new ArrayList<>();
        ancestors.add(envelope);
        ancestors.add(body);
        String namespace = op.namespace(ancestors);
        log("soap " + service + " " + name);
        try {
            String userId = authenticate(envelope.child("Header"), name);
            Operation handler = operations.get(name);
            if (handler == null) throw new Fault("no such operation: " + name);
            return reply(namespace, name, handler.handle(new Call(op, service, userId)));
        } catch (Fault f) {
            log("fault " + name + " " + f.getMessage());
            return fault(f.getMessage());
        }
    }

    /** Checks the AuthHeader: the version, then the session token (not for open operations). */
    private String authenticate(Xml header, String operation) throws Fault {
        Xml auth = header == null ? null : header.child("AuthHeader");
        String version = auth == null ? null : auth.get("Version");
        if (version != null && !version.isEmpty() && Integer.parseInt(version.trim()) < LOWEST_VERSION) {
            throw new Fault(VERSION_ERROR);
        }
        String token = auth == null ? null : auth.get("AuToken");
        if (token == null || token.isEmpty()) return null;
        String userId;
        synchronized (sessions) {
            userId = sessions.get(token);
        }
        if (userId == null && !openOperations.contains(operation)) throw new Fault(TOKEN_ERROR);
        return userId;
    }

    /**
     * The reply envelope. The content may be an Xml element (one "return" child), a List of them
     * (repeated "return" children), a String (a text "return"), or null (no "return").
     */
    static byte[] reply(String namespace, String operation, Object content) {
        Xml wrapper = new Xml("ns:" + operation + "Response");
        wrapper.attributes.put("xmlns:ns", namespace);
        if (content instanceof Xml) {
            wrapper.add(((Xml) content).copy("return"));
        } else if (content instanceof List) {
            for (Object item : (List<?>) content) wrapper.add(((Xml) item).copy("return"));
        } else if (content != null) {
            wrapper.add(new Xml("return", content.toString()));
        }
        return envelope(wrapper);
    }

    static byte[] fault(String faultstring) {
        Xml fault = new Xml("soap:Fault");
        fault.add(new Xml("faultcode", "soap:Server"));
        fault.add(new Xml("faultstring", faultstring));
        return envelope(fault);
    }

    private static byte[] envelope(Xml content) {
        Xml envelope = new Xml("soap:Envelope");
        envelope.attributes.put("xmlns:soap", "http://schemas.xmlsoap.org/soap/envelope/");
        envelope.add(new Xml("soap:Body").add(content));
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + envelope.toXml()).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> form = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return form;
        try {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) form.put(URLDecoder.decode(pair, "UTF-8"), "");
                else form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void respond(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
