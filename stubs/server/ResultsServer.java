/*
 * Stand-in for the app's results server, which can't be had. It serves the three pages the app
 * posts to, keeping the results in memory:
 *   POST /maps/putdata/   a run's form values: checked, stored, answered with the rank of a contest
 *                         result (0 for others) on the first line and a message after it
 *   POST /maps/contest    ?guid=&strpackage=: the contest ranking as HTML, the caller's row marked
 *   POST /maps/history    ?guid=: that guid's results as HTML
 * Run: java stubs/server/ResultsServer.java PORT   (it listens on 127.0.0.1 only)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultsServer {
    /** Form fields that must be present and numeric. */
    private static final String[] REQUIRED = { "pulse", "con", "rel", "lon", "lat", "time" };
    /** Form fields that must be numeric when present. */
    private static final String[] NUMERIC = { "smi", "spi", "pns", "sns", "duration", "reliability",
            "length", "tz", "age", "measnum", "level", "score" };

    private static final List<Map<String, String>> results = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/maps/putdata/", ResultsServer::putData);
        server.createContext("/maps/contest", exchange -> answer(exchange, 200, contest(query(exchange))));
        server.createContext("/maps/history", exchange -> answer(exchange, 200, history(query(exchange))));
        server.start();
        System.out.println("results server on 127.0.0.1:" + args[0]);
    }

    static Map<String, String> parse(String form) {
        Map<String, String> values = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    static Map<String, String> query(HttpExchange exchange) {
        String query = exchange.getRequestURI().getRawQuery();
        return parse(query == null ? "" : query);
    }

    static boolean numeric(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /** Contest results rank by the sum of the concentration and relaxation indexes. */
    static double score(Map<String, String> result) {
        return Double.parseDouble(result.get("con")) + Double.parseDouble(result.get("rel"));
    }

    static synchronized void putData(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "POST only");
            return;
        }
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8));
        String guid = form.get("guid");
        String problem = guid == null || guid.isEmpty() ? "guid missing" : null;
        for (String key : REQUIRED) {
            if (problem == null && !numeric(form.get(key))) {
                problem = key + " missing or not a number";
            }
        }
        for (String key : NUMERIC) {
            if (problem == null && form.containsKey(key) && !numeric(form.get(key))) {
                problem = key + " is not a number";
            }
        }
        for (String interval : form.getOrDefault("hrvaray", "").split(",")) {
            if (problem == null && !interval.isEmpty() && !numeric(interval)) {
                problem = "hrvaray holds a value that is not a number";
            }
        }
        if (problem != null) {
            answer(exchange, 400, problem);
            return;
        }
        results.add(form);
        int rank = 0;
        if (form.containsKey("nick")) {
            rank = 1;
            for (Map<String, String> other : results) {
                if (other != form && other.containsKey("nick") && score(other) > score(form)) {
                    rank++;
                }
            }
        }
        answer(exchange, 200, rank + "\n" + form.getOrDefault("nick", "Your") + " result: heart rate "
                + form.get("pulse") + "/min, concentration " + form.get("con") + ", relaxation "
                + form.get("rel") + (rank > 0 ? ", place " + rank + " in the contest." : "."));
    }

    static synchronized String contest(Map<String, String> query) {
        List<Map<String, String>> ranked = new ArrayList<>();
        for (Map<String, String> result : results) {
            if (result.containsKey("nick")) {
                ranked.add(result);
            }
        }
        ranked.sort((a, b) -> Double.compare(score(b), score(a)));
        StringBuilder html = new StringBuilder("<h2>Contest</h2>");
        for (int i = 0; i < ranked.size(); i++) {
            Map<String, String> result = ranked.get(i);
            boolean own = result.get("guid").equals(query.get("guid"));
            html.append("<p>").append(own ? "<b>" : "").append(i + 1).append(". ")
                    .append(result.get("nick")).append(": ").append((int) score(result))
                    .append(own ? " (you)</b>" : "").append("</p>");
        }
        return html.toString();
    }

    static synchronized String history(Map<String, String> query) {
        StringBuilder html = new StringBuilder("<h2>History</h2>");
        for (Map<String, String> result : results) {
            if (result.get("guid").equals(query.get("guid"))) {
                html.append("<p>heart rate ").append(result.get("pulse")).append(", concentration ")
                        .append(result.get("con")).append(", relaxation ").append(result.get("rel"))
                        .append("</p>");
            }
        }
        return html.toString();
    }

    static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
