/*
 * The backend stand-in's endpoints of the shop-owner gift package: the packages
 * (State.list("giftPackages"), BigGiftVO rows with their skuList), the presents
 * (State.list("giftPresents")), the introduction page (State.list("giftIntro"), one entry) and the
 * gift order. The order goes into State.list("orders") (shape in OrderEndpoints) as {orderId,
 * orderNumber, userId, orderStatus "1" (unpaid), isGift "1", productList [{productId, skuId,
 * productName, productPic, skuName, price, buyNumber, itemId}], totalFee, totalFeePay, createTime,
 * the owner's realName and phone and the receive address}; the SMS code is the one
 * AccountEndpoints' getCheckCode sent to the owner's phone.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class GiftEndpoints {

    static void addTo(StandInServer server) {
        server.add("present/getPresentInfo", call -> {
            JsonObject info = new JsonObject();
            info.addProperty("isHavaPresent", call.state.list("giftPresents").size() > 0 ? "1" : "0");
            info.add("picUrl", intro(call).get("presentPicUrl"));
            info.add("list", call.state.list("giftPresents"));
            return info;
        });
        // The shop manager shown is the signed-in user's inviter.
        server.add("product/getGiftProductInfoNew", call -> {
            JsonObject info = intro(call).deepCopy();
            info.remove("presentPicUrl");
            info.add("productList", call.state.list("giftPackages"));
            JsonObject user = call.state.userOf(call.str("token"));
            JsonObject manager = user == null || !user.has("higherCustomerId") ? null
                    : State.find(call.state.list("users"), "userid", user.get("higherCustomerId").getAsString());
            if (manager != null) {
                info.add("storeMgrId", manager.get("userid"));
                info.add("storeMgrNikename", manager.get("nickName"));
                info.add("storeMgrHeadImg", manager.get("headImg"));
            }
            return info;
        });
        server.add("user/order/createGiftOrder", call -> {
            JsonObject user = call.user();
            JsonObject sent = State.find(call.state.list("checkCodes"), "userPhone", call.str("phone"));
            if (sent == null || !sent.get("checkCode").getAsString().equals(call.str("checkCode"))) {
                throw new Call.Failure("验证码错误");
            }
            JsonArray items = new JsonArray();
            JsonObject gift = item(call, "giftPackages", null, call.str("skuId"));
            items.add(gift);
            if (call.str("presentSkuId") != null) {
                JsonObject present = item(call, "giftPresents", call.str("presentProductId"), call.str("presentSkuId"));
                present.addProperty("price", "0.00");
                items.add(present);
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderId", call.state.newId("order"));
            order.addProperty("orderNumber", call.state.newId("G"));
            order.add("userId", user.get("userid"));
            order.addProperty("orderStatus", "1");
            order.addProperty("isGift", "1");
            order.add("productList", items);
            order.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            order.add("totalFee", gift.get("price"));
            order.add("totalFeePay", gift.get("price"));
            for (String key : new String[]{"realName", "phone", "receiveName", "receivePhone", "street"}) {
                order.addProperty(key, call.str(key));
            }
            for (String key : new String[]{"province", "city", "region"}) {
                order.addProperty(key, call.state.areaName(call.str(key)));
            }
            call.state.list("orders").add(order);
            JsonObject reply = new JsonObject();
            for (String key : new String[]{"orderId", "orderNumber", "totalFee", "totalFeePay"}) {
                reply.add(key, order.get(key));
            }
            return reply;
        });
    }

    private static JsonObject intro(Call call) {
        return call.state.list("giftIntro").get(0).getAsJsonObject();
    }

    /**
     * The order item of the product in this list (any product for a null productId) that has this
     * SKU; fails when there is none.
     */
    private static JsonObject item(Call call, String list, String productId, String skuId) {
        for (JsonElement element : call.state.list(list)) {
            JsonObject product = element.getAsJsonObject();
            for (JsonElement sku : product.getAsJsonArray("skuList")) {
                if (sku.getAsJsonObject().get("id").getAsString().equals(skuId)
                        && (productId == null || product.get("productId").getAsString().equals(productId))) {
                    JsonObject item = new JsonObject();
                    item.add("productId", product.get("productId"));
                    item.addProperty("skuId", skuId);
                    item.add("productName", product.get("productName"));
                    item.add("productPic", product.getAsJsonArray("productPicUrl").get(0));
                    item.add("skuName", sku.getAsJsonObject().get("name"));
                    item.add("price", sku.getAsJsonObject().get("price"));
                    item.addProperty("buyNumber", "1");
                    item.addProperty("itemId", call.state.newId("orderItem"));
                    return item;
                }
            }
        }
        throw new Call.Failure("商品不存在");
    }
}
