/*
 * One call to the backend stand-in: its JSON body as RequestJaonUtils built it, and the state.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
