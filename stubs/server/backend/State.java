/*
 * The backend stand-in's state for one run: the seed data file's collections (users, addresses,
 * areas, categories, products, banners, ads, topics, brands, stores, helps, coupons), changed in
 * place by the calls, plus the sign-in sessions.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class State {
    private final JsonObject data;
    /** Session token -> userid. */
    private final Map<String, String> sessions = new HashMap<>();
    private int lastId;

    private State(JsonObject data) {
        this.data = data;
    }

    static State load(Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** The collection of that name as the calls so far left it. */
    public synchronized JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The user with this phone, or null. */
    public synchronized JsonObject userByPhone(String phone) {
        return find(list("users"), "phone", phone);
    }

    /** Opens a session for the user with this phone and returns its token. */
    public synchronized String signIn(String phone) {
        String token = newId("token");
        sessions.put(token, userByPhone(phone).get("userid").getAsString());
        return token;
    }

    JsonObject userOf(String token) {
        String userid = sessions.get(token);
        return userid == null ? null : find(list("users"), "userid", userid);
    }

    /** An id unique in this run, e.g. "address7". */
    String newId(String prefix) {
        return prefix + (++lastId);
    }

    /** The name of the province, city or region with this id, or the id when no area has it. */
    String areaName(String id) {
        for (JsonElement province : list("areas")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("city")) {
                for (JsonElement region : city.getAsJsonObject().getAsJsonArray("region")) {
                    for (JsonElement area : new JsonElement[]{province, city, region}) {
                        if (area.getAsJsonObject().get("areaId").getAsString().equals(id)) {
                            return area.getAsJsonObject().get("areaName").getAsString();
                        }
                    }
                }
            }
        }
        return id;
    }

    /** The first object in list whose key holds value, or null. */
    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement element : list) {
            JsonElement field = element.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
