// Stand-in for the game's score server (http://www.frostbyte.example/score/), which can't be had here: not the
// real server. It keeps what is submitted, in memory, and answers a game's best entries from it.
// Run: java stubs/ScoreServer.java PORT, then start the game with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT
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

public class ScoreServer {
    // each entry: game, name, score
    private static final List<String[]> entries = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        // ?game=G&name=N&score=S&email=E: keeps the entry
        server.createContext("/score/scoresubmission.asp", exchange -> {
            Map<String, String> q = query(exchange);
            Integer.parseInt(q.get("score")); // a score that is no number is refused
            synchronized (entries) {
                entries.add(new String[]{q.get("game"), q.get("name"), q.get("score")});
            }
            answer(exchange, "OK");
        });
        // ?game=G&top=K: game G's best K entries, highest first, as rank.name,score joined by ~~
        server.createContext("/score/globalhighscore1.asp", exchange -> {
            Map<String, String> q = query(exchange);
            List<String[]> game = new ArrayList<>();
            synchronized (entries) {
                for (String[] e : entries) {
                    if (e[0].equals(q.get("game"))) {
                        game.add(e);
                    }
                }
            }
            game.sort((a, b) -> Integer.parseInt(b[2]) - Integer.parseInt(a[2]));
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < game.size() && i < Integer.parseInt(q.get("top")); i++) {
                out.append(i == 0 ? "" : "~~").append(i + 1).append('.').append(game.get(i)[1]).append(',').append(game.get(i)[2]);
            }
            answer(exchange, out.toString());
        });
        server.start();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
