/*
 * The backend stand-in's endpoints of the signed-in user's submitted orders (module "user/order"):
 * the order list of a status tab, cancel (its coupon and coin come back) and delete, confirm
 * receipt, the parcels' tracking and the reviews. Orders are OrderEndpoints' State.list("orders")
 * entries. The seller's side is test code: it ships an order by setting orderStatus "3" and adding
 * "parcels" [{orderSn, expressName, expressNo, deliveryTime, expressInfoStatus, itemIds: [itemId...],
 * expressInfo: [{time, desc}] newest first}]. A review is kept on its order line as "rating" and
 * "comment".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class OrderCenterEndpoints {
    /** The order statuses each tab of the order center lists (tab 0: every submitted order). */
    private static final String[] TABS = {"12345678", "178", "2", "3", "4"};
    /** The text of each expressInfoStatus of a parcel (the carriers' tracking states). */
    private static final String[] PARCEL_STATUSES = {"运输中", "已揽收", "疑难件", "已签收", "已退签", "派件中", "退回中", "已转单", "运输中"};

    static void addTo(StandInServer server) {
        server.add("user/order/getOrderList", OrderCenterEndpoints::orderList);
        server.add("user/order/deleteOrder", call -> {
            JsonObject order = OrderEndpoints.order(call, "orderNumber", call.str("orderNumber"), null);
            String status = order.get("orderStatus").getAsString();
            if ("178".contains(status)) {
                order.addProperty("orderStatus", "5");
                for (String list : new String[]{"userCoupons", "coins"}) {
                    for (JsonElement used : call.state.list(list)) {
                        if (order.get("orderId").equals(used.getAsJsonObject().get("orderId"))) {
                            used.getAsJsonObject().addProperty("status", "1");
                            used.getAsJsonObject().remove("orderId");
                            used.getAsJsonObject().remove("orderNumber");
                        }
                    }
                }
            } else if ("56".contains(status)) {
                call.state.list("orders").remove(order);
            } else {
                throw new Call.Failure("订单不能删除");
            }
            return null;
        });
        server.add("user/order/confirmOrder", call -> {
            OrderEndpoints.order(call, "orderNumber", call.str("orderNumber"), "3").addProperty("orderStatus", "4");
            return null;
        });
        server.add("user/order/getExpress", call -> {
            JsonObject parcel = null;
            for (JsonElement element : parcels(call)) {
                if (parcel == null || element.getAsJsonObject().get("orderSn").getAsString().equals(call.str("orderSn"))) {
                    parcel = element.getAsJsonObject();
                }
            }
            if (parcel == null) {
                throw new Call.Failure("暂无物流信息");
            }
            return parcel;
        });
        server.add("user/order/getTakeApartExpress", call -> {
            JsonObject order = OrderEndpoints.order(call, "orderId", call.str("orderId"), null);
            JsonArray list = new JsonArray();
            for (JsonElement element : parcels(call)) {
                JsonObject parcel = element.getAsJsonObject().deepCopy();
                JsonObject last = parcel.getAsJsonArray("expressInfo").get(0).getAsJsonObject();
                parcel.add("expressInfoDesc", last.get("desc"));
                parcel.add("expressInfoTime", last.get("time"));
                parcel.addProperty("expressInfoText", PARCEL_STATUSES[parcel.get("expressInfoStatus").getAsInt()]);
                JsonArray products = new JsonArray();
                for (JsonElement itemId : parcel.getAsJsonArray("itemIds")) {
                    products.add(product(State.find(order.getAsJsonArray("productList"), "itemId", itemId.getAsString())));
                }
                parcel.add("productList", products);
                list.add(parcel);
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("topTip", "该订单已拆成" + list.size() + "个包裹发出");
            vo.add("list", list);
            return vo;
        });
        server.add("user/order/addCommnent", OrderCenterEndpoints::addCommnent);
    }

    /**
     * A page of the user's submitted orders in the body's status tab, newest first, as
     * OrderCenterShoppingVo; with searchStr, only the orders whose number, receiver, phone or a
     * product name holds it.
     */
    private static Object orderList(Call call) {
        String search = call.str("searchStr");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : call.mine("orders", "userId")) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"orderId", "orderNumber", "orderStatus", "createTime", "postFee", "isTakeApart",
                    "discount", "reduce", "useOffer", "useCoin", "totalFee"}) {
                row.add(key, order.get(key));
            }
            row.add("orderFee", order.get("totalFeePay"));
            String text = order.get("orderNumber") + " " + order.get("receiveName") + " " + order.get("receivePhone");
            JsonArray products = new JsonArray();
            for (JsonElement line : order.getAsJsonArray("productList")) {
                products.add(product(line.getAsJsonObject()));
                text += " " + line.getAsJsonObject().get("productName").getAsString();
            }
            row.add("productList", products);
            if (TABS[Integer.parseInt(call.str("status"))].contains(order.get("orderStatus").getAsString())
                    && (search == null || text.contains(search))) {
                rows.add(0, row);
            }
        }
        return call.page(rows);
    }

    /** An order line as OrderShoppingList; isComment "1" while it can be reviewed. */
    private static JsonObject product(JsonObject line) {
        JsonObject product = new JsonObject();
        product.add("itemId", line.get("itemId"));
        product.add("productId", line.get("productId"));
        product.add("productImage", line.get("productPic"));
        product.add("productName", line.get("productName"));
        product.add("productNumber", line.get("buyNumber"));
        product.add("productPrice", line.get("price"));
        product.add("specInfo", line.get("skuName"));
        product.addProperty("isComment", line.has("comment") ? "0" : "1");
        return product;
    }

    /** The parcels of the body's order (none before it ships). */
    private static JsonArray parcels(Call call) {
        JsonObject order = OrderEndpoints.order(call, "orderId", call.str("orderId"), null);
        return order.has("parcels") ? order.getAsJsonArray("parcels") : new JsonArray();
    }

    /**
     * Reviews one line of a received order: 1 to 5 stars and a comment. When every line has its
     * review, the order is done (status "6").
     */
    private static Object addCommnent(Call call) {
        for (JsonObject order : call.mine("orders", "userId")) {
            JsonObject line = State.find(order.getAsJsonArray("productList"), "itemId", call.str("itemId"));
            if (line == null) {
                continue;
            }
            if (!"4".equals(order.get("orderStatus").getAsString()) || line.has("comment")) {
                throw new Call.Failure("该商品不能评价");
            }
            if (call.str("comment") == null || call.str("comment").trim().isEmpty()) {
                throw new Call.Failure("请填写评价内容");
            }
            int rating = Integer.parseInt(call.str("rating"));
            if (rating < 1 || rating > 5) {
                throw new Call.Failure("请选择评分");
            }
            line.addProperty("rating", rating);
            line.addProperty("comment", call.str("comment"));
            boolean done = true;
            for (JsonElement other : order.getAsJsonArray("productList")) {
                done &= other.getAsJsonObject().has("comment");
            }
            if (done) {
                order.addProperty("orderStatus", "6");
            }
            return null;
        }
        throw new Call.Failure("商品不存在");
    }
}
