/*
 * The backend stand-in's endpoints for the signed-in user's profile, receive addresses and the
 * area tree (module "user"). Keys are read as RequestJaonUtils writes them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Collections;

final class UserEndpoints {
    /** updateUserInfo key -> user field (User spells gender "gander"). */
    private static final String[][] PROFILE = {{"nickName", "nickName"}, {"birthday", "birthday"},
            {"gender", "gander"}, {"province", "province"}, {"city", "city"}, {"region", "region"}};

    static void addTo(StandInServer server) {
        server.add("user/getUserInfo", UserEndpoints::userInfo);
        server.add("user/updateUserInfo", call -> {
            JsonObject user = call.user();
            for (String[] key : PROFILE) {
                if (call.str(key[0]) != null) {
                    user.addProperty(key[1], call.str(key[0]));
                }
            }
            return null;
        });
        server.add("user/getAreaInfo", call -> call.state.list("areas"));
        server.add("user/addressInfo/getReceiveAddress", call -> {
            String userid = call.user().get("userid").getAsString();
            JsonArray mine = new JsonArray();
            for (JsonElement address : call.state.list("addresses")) {
                if (address.getAsJsonObject().get("userid").getAsString().equals(userid)) {
                    mine.add(address);
                }
            }
            return mine;
        });
        server.add("user/addressInfo/addReceiveAddress", call -> {
            JsonObject address = new JsonObject();
            address.addProperty("userid", call.user().get("userid").getAsString());
            address.addProperty("addressId", call.state.newId("address"));
            call.state.list("addresses").add(address);
            return fill(call, address);
        });
        server.add("user/addressInfo/updReceiveAddress", call -> fill(call, address(call, call.str("addressId"))));
        server.add("user/addressInfo/deltReceiveAddress", call -> {
            call.state.list("addresses").remove(address(call, call.str("adressId")));
            return null;
        });
    }

    /**
     * The signed-in user with the mine tab's figures: the value of the unused coins, the count of
     * the unused coupons, and the counts of the orders to pay, to ship and to receive.
     */
    private static Object userInfo(Call call) {
        JsonObject user = call.user().deepCopy();
        BigDecimal coins = BigDecimal.ZERO;
        for (JsonObject coin : call.mine("coins", "userid")) {
            coins = "1".equals(coin.get("status").getAsString()) ? coins.add(coin.get("parValue").getAsBigDecimal()) : coins;
        }
        user.addProperty("quavelorCoin", coins.toPlainString());
        int coupons = 0;
        for (JsonObject coupon : call.mine("userCoupons", "userId")) {
            coupons += !coupon.has("status") || "1".equals(coupon.get("status").getAsString()) ? 1 : 0;
        }
        user.addProperty("coupon", String.valueOf(coupons));
        String[][] orderCounts = {{"waitPay", "1"}, {"waitSend", "2"}, {"waitAccept", "3"}};
        for (String[] count : orderCounts) {
            int orders = 0;
            for (JsonObject order : call.mine("orders", "userId")) {
                orders += count[1].equals(order.get("orderStatus").getAsString()) ? 1 : 0;
            }
            user.addProperty(count[0], String.valueOf(orders));
        }
        return user;
    }

    /** The signed-in user's address with this id; fails when there is none. */
    private static JsonObject address(Call call, String addressId) {
        JsonObject address = State.find(call.state.list("addresses"), "addressId", addressId);
        if (address == null || !address.get("userid").equals(call.user().get("userid"))) {
            throw new Call.Failure("地址不存在");
        }
        return address;
    }

    /**
     * Writes the body into the address, the area ids turned into names as the address list shows
     * them. A new default address ends the default of the user's others. Answers {addressId}.
     */
    private static Object fill(Call call, JsonObject address) {
        for (String key : new String[]{"receiveName", "receivePhone", "street", "defaultAddress"}) {
            address.addProperty(key, call.str(key));
        }
        for (String key : new String[]{"province", "city", "region"}) {
            address.addProperty(key, call.state.areaName(call.str(key)));
        }
        if ("1".equals(call.str("defaultAddress"))) {
            for (JsonElement other : call.state.list("addresses")) {
                if (other != address && other.getAsJsonObject().get("userid").equals(address.get("userid"))) {
                    other.getAsJsonObject().addProperty("defaultAddress", "0");
                }
            }
        }
        return Collections.singletonMap("addressId", address.get("addressId").getAsString());
    }
}
