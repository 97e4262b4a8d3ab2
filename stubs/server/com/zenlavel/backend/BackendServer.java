/*
 * Stand-in for the app's backend server, which can't be had here: a small JDK HTTP server on
 * 127.0.0.1 (a free port) serving every address the app calls. It keeps what it is sent and
 * answers from it. Tests and the README's start command run it in-process and point the app's
 * addresses (AppConstants) at url().
 */
package com.zenlavel.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {

    private final HttpServer server;
    private final Gson gson = new Gson();

    /** The sign-ups posted to /api/arogya-login, as their form fields. */
    public final List<Map<String, String>> signUps = new CopyOnWriteArrayList<>();
    /** The push ids posted to /medscanner/api/sendnotid. */
    public final List<Map<String, String>> notificationIds = new CopyOnWriteArrayList<>();
    /** The analytics rows kept from /api/sync, as the app sent them. */
    public final List<JsonObject> analytics = new CopyOnWriteArrayList<>();
    /** The MedScan sign-ins and article requests (/medscanner/api/signin, sendmail). */
    public final List<Map<String, String>> signIns = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> mailRequests = new CopyOnWriteArrayList<>();
    /** The path of every request, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    /** The journals and articles of medscan.json, beside this class's source. */
    private final JsonObject medscan;

    public BackendServer() throws IOException {
        medscan = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/medscan.json")), "UTF-8"))
                .getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        handle("/api/arogya-login", exchange -> {
            signUps.add(form(exchange));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("success", true);
            reply.put("id", signUps.size());
            return reply;
        });
        handle("/medscanner/api/sendnotid", exchange -> {
            Map<String, String> form = form(exchange);
            boolean complete = form.get("device") != null && form.get("notificationId") != null;
            if (complete) {
                notificationIds.add(form);
            }
            return Collections.singletonMap("success", complete);
        });
        handle("/api/sync", exchange -> {
            JsonElement sent = new JsonParser().parse(body(exchange));
            if (sent.isJsonArray()) {
                return keepAnalytics(sent.getAsJsonArray());
            }
            JsonArray kept = keepAnalytics(sent.getAsJsonObject().getAsJsonArray("analytics"));
            List<String> number = new ArrayList<>();
            for (JsonElement row : kept) {
                number.add(String.valueOf(row.getAsJsonObject().get("id").getAsLong()));
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("success", kept.size() > 0);
            reply.put("number", number);
            return reply;
        });
        handle("/medscanner/api/signin", exchange -> {
            Map<String, String> form = form(exchange);
            for (String field : new String[] {"username", "password", "otid", "emailid", "mobileno"}) {
                if (form.get(field) == null || form.get(field).isEmpty()) {
                    return Collections.singletonMap("signedIn", "Missing " + field);
                }
            }
            signIns.add(form);
            return Collections.singletonMap("signedIn", "true");
        });
        handle("/medscanner/api/magazinelist", exchange -> medscan.get("journals"));
        handle("/medscanner/api/articlelist/", exchange -> {
            String id = exchange.getRequestURI().getPath().substring("/medscanner/api/articlelist/".length());
            JsonArray articles = new JsonArray();
            for (JsonElement journal : medscan.getAsJsonArray("journals")) {
                if (journal.getAsJsonObject().get("journal_id").getAsString().equals(id)) {
                    String name = journal.getAsJsonObject().get("journal_name").getAsString();
                    for (JsonElement article : medscan.getAsJsonArray("articles")) {
                        if (article.getAsJsonObject().get("journalid").getAsString().equals(name)) {
                            articles.add(article);
                        }
                    }
                }
            }
            return articles;
        });
        handle("/medscanner/api/sendmail", exchange -> {
            mailRequests.add(form(exchange));
            return Collections.singletonMap("mailSent", "true");
        });
        server.start();
    }

    /**
     * Keeps the rows of doctors who signed up (their phone_no is a sign-up's mobileno) and gives
     * them back; the rows of unknown doctors are refused.
     */
    private JsonArray keepAnalytics(JsonArray rows) {
        JsonArray kept = new JsonArray();
        for (JsonElement row : rows) {
            JsonElement phone = row.getAsJsonObject().get("phone_no");
            for (Map<String, String> signUp : signUps) {
                if (phone != null && phone.getAsString().equals(signUp.get("mobileno"))) {
                    analytics.add(row.getAsJsonObject());
                    kept.add(row);
                    break;
                }
            }
        }
        return kept;
    }

    /** The address the app's settings point at, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private interface Answer {
        Object answer(HttpExchange exchange) throws IOException;
    }

    private void handle(String path, final Answer answer) {
        server.createContext(path, exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            byte[] body = gson.toJson(answer.answer(exchange)).getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
    }

    static String body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toString("UTF-8");
    }

    /** The fields of a form-encoded body, as Volley sends them. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body(exchange).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }
}
