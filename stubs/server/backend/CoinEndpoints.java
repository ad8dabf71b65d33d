/*
 * The backend stand-in's endpoints of the coins (module "user/virtualCoin"). Coins are
 * State.list("coins") {coinId, userid, coinName, parValue, enableDate, expireDate, status "1"
 * unused / "2" used / "3" expired / "5" shared, inviter, receiveDate, expireText, order fields};
 * shares are State.list("coinShares") {shareId, coinId, userid, shareType, shareTime,
 * receiveStatus "UNRECEIVE" / "RECEIVED", receiverId, receiveTime}. The share itself goes to
 * WeChat, whose stand-in delivers nothing, so no share is received here.
 */
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CoinEndpoints {
    /** How long a shared coin waits for its receiver. */
    private static final String EXPIRE_MINUTES = "1440";
    /** A received coin's status as the receive list reads it; shared on, it is still unused. */
    private static final String[][] USE_STATUS = {{"1", "NOT_USERD"}, {"2", "USED"}, {"3", "EXPIRED"}, {"5", "NOT_USERD"}};

    static void addTo(StandInServer server) {
        // The third tab ("3") holds the expired coins and the shared ones.
        server.add("user/virtualCoin/getQuavelorCoin", call -> {
            List<JsonObject> coins = new ArrayList<>();
            for (JsonObject coin : call.mine("coins", "userid")) {
                String status = coin.get("status").getAsString();
                if (status.equals(call.str("status")) || "3".equals(call.str("status")) && "5".equals(status)) {
                    coins.add(coin);
                }
            }
            return Collections.singletonMap("list", call.page(coins));
        });
        server.add("user/virtualCoin/getExipreMinutes", call -> Collections.singletonMap("exipreMinutes", EXPIRE_MINUTES));
        server.add("user/virtualCoin/addShareRecord", call -> {
            JsonObject coin = find(call.mine("coins", "userid"), "coinId", call.str("coinId"));
            if (coin == null || !"1".equals(coin.get("status").getAsString()) && unreceived(call, coin) == null) {
                throw new Call.Failure("该娇币不可分享");
            }
            JsonObject share = unreceived(call, coin);
            if (share == null) {
                share = new JsonObject();
                share.addProperty("shareId", call.state.newId("share"));
                share.add("coinId", coin.get("coinId"));
                share.add("userid", coin.get("userid"));
                share.addProperty("receiveStatus", "UNRECEIVE");
                call.state.list("coinShares").add(share);
            }
            share.addProperty("shareType", call.str("shareType"));
            share.addProperty("shareTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            coin.addProperty("status", "5");
            Map<String, String> reply = new HashMap<>();
            reply.put("shareId", share.get("shareId").getAsString());
            reply.put("shareTitle", "送你一张" + coin.get("coinName").getAsString());
            reply.put("shareText", EXPIRE_MINUTES + "分钟内领取有效");
            reply.put("shareUrl", "http://www.shop.example/m/share/coin?shareId=" + reply.get("shareId"));
            return reply;
        });
        server.add("user/virtualCoin/deleteShare", call -> {
            JsonObject share = find(call.mine("coinShares", "userid"), "shareId", call.str("shareId"));
            if (share == null || !"UNRECEIVE".equals(share.get("receiveStatus").getAsString())) {
                throw new Call.Failure("分享不存在");
            }
            call.state.list("coinShares").remove(share);
            coin(call, share).addProperty("status", "1");
            return null;
        });
        server.add("user/virtualCoin/shareList", call -> records(call, "userid"));
        server.add("user/virtualCoin/receiveList", call -> records(call, "receiverId"));
    }

    /** {totalDenomination, totalRow, list}: the QuavelorRecord rows of the user's shares (key "userid") or receipts. */
    private static Object records(Call call, String key) {
        List<JsonObject> records = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject share : call.mine("coinShares", key)) {
            JsonObject coin = coin(call, share);
            JsonObject record = share.deepCopy();
            record.add("denomination", coin.get("parValue"));
            record.add("title", coin.get("coinName"));
            JsonObject receiver = share.has("receiverId")
                    ? State.find(call.state.list("users"), "userid", share.get("receiverId").getAsString()) : null;
            if (receiver != null) {
                record.add("receiverNikename", receiver.get("nickName"));
                record.add("receiverHeadImg", receiver.get("headImg"));
            }
            for (String[] use : USE_STATUS) {
                if (use[0].equals(coin.get("status").getAsString())) {
                    record.addProperty("useStatus", use[1]);
                }
            }
            total = total.add(coin.get("parValue").getAsBigDecimal());
            records.add(record);
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("totalDenomination", total.toPlainString());
        reply.put("totalRow", String.valueOf(records.size()));
        reply.put("list", call.page(records));
        return reply;
    }

    /** The coin of this share. */
    private static JsonObject coin(Call call, JsonObject share) {
        return State.find(call.state.list("coins"), "coinId", share.get("coinId").getAsString());
    }

    /** The user's share of this coin that waits for its receiver, or null. */
    private static JsonObject unreceived(Call call, JsonObject coin) {
        for (JsonObject share : call.mine("coinShares", "userid")) {
            if (share.get("coinId").equals(coin.get("coinId")) && "UNRECEIVE".equals(share.get("receiveStatus").getAsString())) {
                return share;
            }
        }
        return null;
    }

    /** The first of these entries whose key holds value, or null. */
    private static JsonObject find(List<JsonObject> entries, String key, String value) {
        for (JsonObject entry : entries) {
            if (entry.get(key).getAsString().equals(value)) {
                return entry;
            }
        }
        return null;
    }
}
