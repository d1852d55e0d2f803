package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Cleverbot web service, which can't be had here. An HTTP server on 127.0.0.1
 * that answers GET getreply?input=...&cs=... with JSON "output" and "cs". The reply turns the
 * user's words back as a question, I and you swapped; an input said again in the same
 * conversation ("cs") gets another reply. Point the app at getUrl() with the property
 * cleverbot.url.
 */
public class CleverbotServer implements HttpHandler {
    private final HttpServer server;
    /** The inputs of each conversation, by its "cs". */
    private final Map<String, List<String>> conversations = new HashMap<>();
    private final List<String> inputs = new ArrayList<>();

    public CleverbotServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/getreply", this);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/getreply";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Every input received so far, oldest first.
     */
    public synchronized List<String> getInputs() {
        return new ArrayList<>(inputs);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0)
                query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        String input = query.get("input");
        if (input == null) {
            ParseServer.send(exchange, 400, "{\"error\":\"missing input\"}");
            return;
        }
        try {
            JSONObject answer = new JSONObject();
            synchronized (this) {
                inputs.add(input);
                String cs = query.get("cs");
                if (cs == null || !conversations.containsKey(cs)) {
                    cs = "cs" + (conversations.size() + 1);
                    conversations.put(cs, new ArrayList<String>());
                }
                List<String> said = conversations.get(cs);
                answer.put("output", reply(input, said)).put("cs", cs);
                said.add(input.trim().toLowerCase());
            }
            System.out.println("Cleverbot stand-in: " + input + " -> " + answer);
            ParseServer.send(exchange, 200, answer.toString());
        } catch (JSONException e) {
            ParseServer.send(exchange, 500, "{\"error\":\"" + e.getMessage() + "\"}");
        }
    }

    private static String reply(String input, List<String> said) {
        int times = 0;
        for (String earlier : said) {
            if (earlier.equals(input.trim().toLowerCase()))
                times++;
        }
        if (times > 0)
            return "That makes " + (times + 1) + " times you say so. Tell me something else.";

        StringBuilder question = new StringBuilder();
        String[] words = input.trim().split("\\s+");
        for (int i = 0; i < words.length; i++) {
            String word = words[i].toLowerCase().replaceAll("[?!.,]", "");
            if (word.equals("i") || word.equals("me"))
                word = "you";
            else if (word.equals("you"))
                word = i == words.length - 1 ? "me" : "I";
            else if (word.equals("my"))
                word = "your";
            else if (word.equals("your"))
                word = "my";
            else if (word.equals("am"))
                word = "are";
            else if (word.equals("are") && i > 0 && words[i - 1].equalsIgnoreCase("you"))
                word = "am";
            question.append(i == 0 ? "" : " ").append(word);
        }
        if (question.length() == 0)
            return "Why so quiet?";
        return Character.toUpperCase(question.charAt(0)) + question.substring(1) + "?";
    }
}
