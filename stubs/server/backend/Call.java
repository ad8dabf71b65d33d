/*
 * One call to the backend stand-in: its JSON body as RequestJaonUtils built it, and the state.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Call {
    final State state;
    final JsonObject body;

    Call(State state, JsonObject body) {
        this.state = state;
        this.body = body;
    }

    /** The body value under key as a string, or null when the body lacks it. */
    String str(String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The entries of the state's list whose key holds the signed-in user's userid. */
    List<JsonObject> mine(String list, String key) {
        JsonElement userid = user().get("userid");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement entry : state.list(list)) {
            if (userid.equals(entry.getAsJsonObject().get(key))) {
                mine.add(entry.getAsJsonObject());
            }
        }
        return mine;
    }

    /** The body's page of items: page "index" (from 1) of "size" rows. */
    JsonArray page(List<? extends JsonElement> items) {
        long size = Long.parseLong(str("size"));
        long from = (Long.parseLong(str("index")) - 1) * size;
        JsonArray page = new JsonArray();
        for (long i = Math.max(from, 0); i < Math.min(items.size(), from + size); i++) {
            page.add(items.get((int) i));
        }
        return page;
    }

    /** The user whose session the body's token opens; fails when there is none. */
    JsonObject user() {
        JsonObject user = state.userOf(str("token"));
        if (user == null) {
            throw new Failure("请先登录");
        }
        return user;
    }

    /** Ends a call with {status: 1, msg}. */
    static final class Failure extends RuntimeException {
        Failure(String message) {
            super(message);
        }
    }
}
