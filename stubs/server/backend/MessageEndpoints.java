/*
 * The backend stand-in's endpoints of the message box (module "user/messageBox"): the kinds of
 * message (State.list("messageKinds") {type, title, icon}) with the signed-in user's unread counts,
 * and the lists of one kind. Messages are State.list("messages") {messageId, userid, type, content,
 * releaseTime, read "0"/"1", and for "express" the parcel's fields}; a list handed out is read.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class MessageEndpoints {

    static void addTo(StandInServer server) {
        server.add("user/messageBox/getUnReadMessageCount", call -> {
            List<JsonObject> kinds = new ArrayList<>();
            for (JsonElement element : call.state.list("messageKinds")) {
                JsonObject kind = element.getAsJsonObject().deepCopy();
                kind.addProperty("unReadCount", unread(call, kind.get("type").getAsString()));
                kinds.add(kind);
            }
            return kinds;
        });
        server.add("user/messageBox/getPushCount", call -> Collections.singletonMap("messageCount", unread(call, null)));
        server.add("user/messageBox/getActivityMessage", call -> read(messages(call, "activity")));
        server.add("user/messageBox/getExpressMessage", call -> read(messages(call, "express")));
        server.add("user/messageBox/getMessageByType", call ->
                Collections.singletonMap("list", read(call.page(messages(call, call.str("type"))))));
    }

    /** The signed-in user's messages of this type (every type for null). */
    private static List<JsonObject> messages(Call call, String type) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject message : call.mine("messages", "userid")) {
            if (type == null || type.equals(message.get("type").getAsString())) {
                messages.add(message);
            }
        }
        return messages;
    }

    private static int unread(Call call, String type) {
        int count = 0;
        for (JsonObject message : messages(call, type)) {
            count += "0".equals(message.get("read").getAsString()) ? 1 : 0;
        }
        return count;
    }

    /** Marks the messages read and answers them. */
    private static <T extends Iterable<? extends JsonElement>> T read(T messages) {
        for (JsonElement message : messages) {
            message.getAsJsonObject().addProperty("read", "1");
        }
        return messages;
    }
}
