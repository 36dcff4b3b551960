/*
 * Stand-in for the game's online score server, which can't be had here. It answers the two paths
 * the game requests, keeping the submitted scores in memory:
 *   /wapsite/SubmitScore.asp?game=..&name=..&score=..&series=..  keeps the name and score
 *   /wapsite/ShowScore.asp?game=..&series=..&top=N               the N highest, as name~~score~~...
 * Run: java -cp target/classes ScoreServer [port], 8030 by default, as the JAD's Score-Server names.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {
    private final HttpServer server;
    private final List<String[]> scores = new ArrayList<String[]>();

    public ScoreServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/wapsite/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String path = ex.getRequestURI().getPath();
        int status = 200;
        StringBuilder body = new StringBuilder();
        synchronized (scores) {
            if (path.endsWith("/SubmitScore.asp") && query.containsKey("name") && query.containsKey("score")) {
                scores.add(new String[] {query.get("name"), String.valueOf(Integer.parseInt(query.get("score")))});
                body.append("OK");
            } else if (path.endsWith("/ShowScore.asp")) {
                List<String[]> sorted = new ArrayList<String[]>(scores);
                sorted.sort((a, b) -> Integer.parseInt(b[1]) - Integer.parseInt(a[1]));
                int top = query.containsKey("top") ? Integer.parseInt(query.get("top")) : 10;
                for (int i = 0; i < Math.min(top, sorted.size()); i++) {
                    body.append(i == 0 ? "" : "~~").append(sorted.get(i)[0]).append("~~").append(sorted.get(i)[1]);
                }
            } else {
                status = 404;
            }
        }
        byte[] bytes = body.toString().getBytes("UTF-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ScoreServer s = new ScoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 8030);
        System.out.println("Score server stand-in on http://localhost:" + s.port() + "/wapsite/");
    }
}
