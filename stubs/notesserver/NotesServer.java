/*
 * Stand-in for the notes server: serves the app's API on 127.0.0.1 from notes.tsv beside this file
 * (parent, heading1, heading2, heading3, html; heading3 empty where a note has none) and keeps
 * users in memory. Run from the project folder: java stubs/notesserver/NotesServer.java [port]
 */
package notesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves the notes API over HTTP on the loopback address: start loads notes.tsv once, and each
 * request, handled one at a time, is routed by its last path segment. getUser and addUser check or
 * register in-memory users with sequential ids, while the four heading pages filter the
 * tab-separated rows by the headings given and return distinct JSON objects or, for getContent,
 * the matching note's html. Unknown pages and absent notes get 404.
 */
public class NotesServer {
    private static final List<String> PAGES = Arrays.asList("getHeadingOne", "getHeadingTwo", "getHeadingThree", "getContent");
    private final Map<String, String[]> users = new HashMap<>();
    private List<String> notes;

    public static HttpServer start(int port) throws IOException {
        NotesServer notesServer = new NotesServer();
        notesServer.notes = Files.readAllLines(Paths.get("stubs/notesserver/notes.tsv"), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/cssfreenotes/", notesServer::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getAddress());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        String path = exchange.getRequestURI().getPath();
        String page = path.substring(path.lastIndexOf('/') + 1);
        String user = query.get("user");
        Set<String> rows = new LinkedHashSet<>();
        String html = null;
        if (page.equals("getUser") && users.containsKey(user) && users.get(user)[1].equals(query.get("password"))) {
            rows.add(object("id", users.get(user)[0], "user", user));
        } else if (page.equals("addUser") && user != null && !users.containsKey(user)) {
            users.put(user, new String[]{String.valueOf(users.size() + 1), query.get("password")});
            rows.add(object("id", users.get(user)[0], "user", user));
        }
        // A heading level lists the distinct rows under the headings asked for; getContent is the note's html
        int level = PAGES.indexOf(page) + 1;
        for (String line : level > 0 ? notes : Collections.<String>emptyList()) {
            String[] note = line.split("\t", -1);
            boolean match = true;
            for (int i = 1; i < level; i++) {
                match &= note[i].equals(query.get("heading" + i));
            }
            if (match && level == 4) {
                html = note[4];
            } else if (match && !note[level].isEmpty()) {
                String[] fields = {"parent", note[0], "heading1", note[1], "heading2", note[2], "heading3", note[3]};
                rows.add(object(Arrays.copyOf(fields, 2 + 2 * level)));
            }
        }
        boolean missing = level == 0 && !page.matches("getUser|addUser") || level == 4 && html == null;
        byte[] body = (level == 4 ? missing ? "" : html : "[" + String.join(",", rows) + "]").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (level == 4 ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(missing ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String object(String... keysAndValues) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i++) {
            json.append(i == 0 ? "" : i % 2 == 0 ? "," : ":")
                    .append('"').append(keysAndValues[i].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return json.append('}').toString();
    }
}
