/*
 * Stand-in for the shop app's own backend, which can't be had: a small server on the JDK's built-in
 * HTTP server with in-memory state for one run (see ../README.md). ApiManager posts the JSON body
 * to /{module segments...}/{method}; each endpoint answers {status: 0, data} from the state, or
 * {status: 1, msg} when the call can't be done.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class StandInServer {

    /**
     * One endpoint: answers the reply's data (turned into JSON by Gson; a byte[] is sent as is, as
     * a PNG image), or throws Call.Failure.
     */
    public interface Endpoint {
        Object answer(Call call);
    }

    private static final Gson GSON = new Gson();

    /** The run's state; tests read it and change it (e.g. mark an order paid) from test code. */
    public final State state;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer http;

    private StandInServer(State state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        UserEndpoints.addTo(this);
        CartEndpoints.addTo(this);
        ProductDetailsEndpoints.addTo(this);
        StoreEndpoints.addTo(this);
        BrowseEndpoints.addTo(this);
        AccountEndpoints.addTo(this);
        MainEndpoints.addTo(this);
        MessageEndpoints.addTo(this);
        CouponEndpoints.addTo(this);
        CoinEndpoints.addTo(this);
        GiftEndpoints.addTo(this);
        OrderEndpoints.addTo(this);
        OrderCenterEndpoints.addTo(this);
        ServiceEndpoints.addTo(this);
        InvoiceEndpoints.addTo(this);
    }

    /**
     * Starts on a free loopback port, seeded from stubs/server/seed.json (the path is relative to
     * the working directory, the project root under Maven).
     */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer(State.load(Paths.get("stubs/server/seed.json")));
        server.http.start();
        return server;
    }

    /** The URL to give the app as its base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds the endpoint that answers POST /{path}, e.g. "user/addressInfo/getReceiveAddress". */
    void add(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject body = new JsonObject();
        if (type != null && type.startsWith("application/json")) {
            JsonElement json = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                body = json.getAsJsonObject();
            }
        } else if (type != null && type.startsWith("multipart/form-data")) {
            body = Multipart.parse(type, exchange.getRequestBody());
        }
        JsonObject reply = new JsonObject();
        byte[] image = null;
        synchronized (state) {
            try {
                Endpoint endpoint = endpoints.get(path);
                if (endpoint == null) {
                    throw new Call.Failure("no endpoint /" + path);
                }
                Object data = endpoint.answer(new Call(state, body));
                reply.addProperty("status", 0);
                if (data instanceof byte[]) {
                    image = (byte[]) data;
                } else if (data != null) {
                    reply.add("data", GSON.toJsonTree(data));
                }
            } catch (Call.Failure failure) {
                reply.addProperty("status", 1);
                reply.addProperty("msg", failure.getMessage());
            }
        }
        byte[] out = image != null ? image : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", image != null ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }
}
