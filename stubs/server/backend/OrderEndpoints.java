/*
 * The backend stand-in's endpoints of the signed-in user's orders (module "user/order"): create an
 * order from cart lines or one SKU, its postage, add-on items, submit, prepay and pay result, and
 * its detail. Orders are State.list("orders") entries:
 * {userId, orderId, orderNumber, orderStatus, cartItemIds, productList, totalFee, productFee,
 * postFee, useOffer, useCoin, reduce, discount, totalFeePay, remark, addressId, receiveName,
 * receivePhone, receiveAddress, companyName, invoiceContent, createTime, payTime, payMethod,
 * platform, isGift, isTakeApart}; productList holds cart-style lines (CartEndpoints.goods) with
 * their order itemId. orderStatus: "0" created but not submitted (shown nowhere), "1" to pay,
 * "2" to ship, "3" to receive, "4" to review, "5" cancelled, "6" done. Payment stand-ins never pay:
 * test code marks an order paid by setting its orderStatus to "2" (and payTime).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class OrderEndpoints {
    /** Orders of at least this much ship free; others pay POST_FEE. */
    static final String FREE_FREIGHT_FEE = "99.00";
    private static final String POST_FEE = "10.00";
    /** An unpaid order is kept this long, in seconds. */
    private static final long PAY_TIME = 30 * 60;

    static void addTo(StandInServer server) {
        server.add("user/order/createOrder", OrderEndpoints::createOrder);
        server.add("user/order/combineOrder", call -> {
            JsonObject order = order(call, "orderId", call.str("orderId"), "0");
            for (JsonElement sku : call.body.getAsJsonArray("skuList")) {
                JsonObject line = sku.getAsJsonObject();
                add(call.state, order, line.get("productId").getAsString(), line.get("skuId").getAsString(), line.get("number").getAsInt());
            }
            return params(call, order);
        });
        server.add("user/order/getPostFee", call -> {
            JsonObject order = order(call, "orderId", call.str("orderId"), null);
            JsonObject fee = new JsonObject();
            fee.addProperty("fee", money(order, "totalFee").compareTo(new BigDecimal(FREE_FREIGHT_FEE)) >= 0 ? "0.00" : POST_FEE);
            fee.addProperty("expressId", "express1");
            return Collections.singletonList(fee);
        });
        server.add("user/order/compeleteNew", OrderEndpoints::submit);
        server.add("user/order/getPrepayOrder", call -> {
            JsonObject order = order(call, "orderNumber", call.str("orderNumber"), "1");
            JsonObject prepay = new JsonObject();
            if ("aliPay".equals(call.str("payWay"))) {
                prepay.addProperty("prePayId", "out_trade_no=" + order.get("orderNumber").getAsString()
                        + "&total_amount=" + order.get("totalFeePay").getAsString());
            } else {
                prepay.addProperty("appid", "wx-stand-in");
                prepay.addProperty("partnerid", "stand-in");
                prepay.addProperty("prepayid", call.state.newId("wx"));
                prepay.addProperty("package", "Sign=WXPay");
                prepay.addProperty("noncestr", call.state.newId("nonce"));
                prepay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                prepay.addProperty("sign", "stand-in");
            }
            return prepay;
        });
        server.add("user/order/getOrderOfPayResult", call -> {
            String status = order(call, "orderNumber", call.str("orderNumber"), null).get("orderStatus").getAsString();
            return Collections.singletonMap("status", "01578".contains(status) ? 1 : 0);
        });
        server.add("user/order/getOrderDetail", call -> detail(order(call, "orderNumber", call.str("orderNumber"), null)));
    }

    /**
     * A new order of the body's productList: cart lines {cartId, itemId} or one SKU {skuId,
     * productId, number}. Answers its CreateOrderParamsVO.
     */
    private static Object createOrder(Call call) {
        JsonObject order = new JsonObject();
        order.add("userId", call.user().get("userid"));
        order.addProperty("orderId", call.state.newId("order"));
        order.addProperty("orderStatus", "0");
        order.add("productList", new JsonArray());
        order.add("cartItemIds", new JsonArray());
        for (JsonElement element : call.body.getAsJsonArray("productList")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.has("itemId")) {
                JsonObject line = cartLine(call, entry.get("itemId").getAsString());
                order.getAsJsonArray("cartItemIds").add(line.get("itemId"));
                entry = line;
            }
            add(call.state, order, entry.get("productId").getAsString(), entry.get("skuId").getAsString(), entry.get("number").getAsInt());
        }
        call.state.list("orders").add(order);
        return params(call, order);
    }

    private static JsonObject cartLine(Call call, String itemId) {
        for (JsonObject line : CartEndpoints.lines(call)) {
            if (line.get("itemId").getAsString().equals(itemId)) {
                return line;
            }
        }
        throw new Call.Failure("购物车商品不存在");
    }

    /** Adds number of the SKU to the order (to its line of that SKU, or as a new line); sums the total. */
    private static void add(State state, JsonObject order, String productId, String skuId, int number) {
        JsonObject line = State.find(order.getAsJsonArray("productList"), "skuId", skuId);
        if (line == null) {
            line = CartEndpoints.goods(state, productId, skuId, "0");
            line.remove("stock");
            line.addProperty("itemId", state.newId("orderItem"));
            order.getAsJsonArray("productList").add(line);
        }
        line.addProperty("buyNumber", String.valueOf(line.get("buyNumber").getAsInt() + number));
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement goods : order.getAsJsonArray("productList")) {
            total = total.add(money(goods.getAsJsonObject(), "price").multiply(new BigDecimal(goods.getAsJsonObject().get("buyNumber").getAsString())));
        }
        order.addProperty("totalFee", total.setScale(2).toPlainString());
    }

    /**
     * CreateOrderParamsVO of a created order: its lines and total, the free-postage threshold, and
     * the user's unused coupons (whose minFee the total reaches) and coins.
     */
    private static JsonObject params(Call call, JsonObject order) {
        BigDecimal total = money(order, "totalFee");
        JsonObject params = new JsonObject();
        for (String key : new String[]{"orderId", "totalFee", "productList"}) {
            params.add(key, order.get(key));
        }
        params.addProperty("freeFreightfee", FREE_FREIGHT_FEE);
        params.addProperty("isShowFreeFreightFee", total.compareTo(new BigDecimal(FREE_FREIGHT_FEE)) < 0 ? "Y" : "N");
        params.addProperty("reduce", "0.00");
        params.addProperty("discount", "0.00");
        JsonArray offerCodes = new JsonArray();
        for (JsonObject owned : unused(call, "userCoupons", "userId")) {
            JsonObject coupon = State.find(call.state.list("coupons"), "couponId", owned.get("couponId").getAsString());
            if (total.compareTo(money(coupon, "minFee")) >= 0) {
                JsonObject code = new JsonObject();
                code.add("offerCodeId", coupon.get("couponId"));
                code.add("offerCodeName", coupon.get("couponName"));
                code.add("offerType", coupon.get("couponType"));
                code.add("offerValue", coupon.get("parValue"));
                offerCodes.add(code);
            }
        }
        params.add("offerCodes", offerCodes);
        JsonArray coins = new JsonArray();
        for (JsonObject coin : unused(call, "coins", "userid")) {
            JsonObject code = new JsonObject();
            for (String key : new String[]{"coinId", "coinName", "parValue"}) {
                code.add(key, coin.get(key));
            }
            coins.add(code);
        }
        params.add("coins", coins);
        return params;
    }

    /**
     * Submits a created order (compeleteNew): address, remark, postage, coupon, coin and invoice
     * are written into it, its cart lines leave the cart, and it waits for payment (status "1").
     * Answers {orderNumber, totalFee, totalFeePay}.
     */
    private static Object submit(Call call) {
        JsonObject order = order(call, "orderId", call.str("orderId"), "0");
        JsonObject address = State.find(call.state.list("addresses"), "addressId", call.str("addressId"));
        if (address == null || !address.get("userid").equals(order.get("userId"))) {
            throw new Call.Failure("请选择收货地址");
        }
        order.addProperty("orderNumber", call.state.newId("2024"));
        order.addProperty("orderStatus", "1");
        order.addProperty("addressId", call.str("addressId"));
        order.add("receiveName", address.get("receiveName"));
        order.add("receivePhone", address.get("receivePhone"));
        order.addProperty("receiveAddress", address.get("province").getAsString() + address.get("city").getAsString()
                + address.get("region").getAsString() + address.get("street").getAsString());
        order.addProperty("remark", call.str("feed"));
        order.add("productFee", order.get("totalFee"));
        order.addProperty("postFee", call.str("freightMoney"));
        order.addProperty("useOffer", use(call, "userCoupons", "couponId", order));
        order.addProperty("useCoin", use(call, "coins", "coinId", order));
        order.addProperty("reduce", "0.00");
        order.addProperty("discount", "0.00");
        order.addProperty("totalFeePay", money(order, "totalFee").add(money(order, "postFee"))
                .subtract(money(order, "useOffer")).subtract(money(order, "useCoin")).setScale(2).toPlainString());
        if (call.str("id") != null) {
            JsonObject invoice = InvoiceEndpoints.invoice(call, call.str("id"));
            order.add("companyName", invoice.get("companyName"));
            order.add("invoiceContent", invoice.get("invoiceContent"));
        }
        order.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        order.addProperty("platform", "APP");
        order.addProperty("isGift", "0");
        order.addProperty("isTakeApart", "0");
        for (JsonElement itemId : order.getAsJsonArray("cartItemIds")) {
            call.state.list("cart").remove(State.find(call.state.list("cart"), "itemId", itemId.getAsString()));
        }
        JsonObject reply = new JsonObject();
        for (String key : new String[]{"orderNumber", "totalFee", "totalFeePay"}) {
            reply.add(key, order.get(key));
        }
        return reply;
    }

    /**
     * Marks the user's unused coupon (userCoupons, status "4") or coin (coins, status "2") whose key
     * the body names as used by the order and answers its parValue, or "0.00" without one.
     */
    private static String use(Call call, String list, String key, JsonObject order) {
        String id = call.str(key);
        boolean coin = list.equals("coins");
        for (JsonObject entry : id == null ? Collections.<JsonObject>emptyList() : unused(call, list, coin ? "userid" : "userId")) {
            if (entry.get(key).getAsString().equals(id)) {
                entry.addProperty("status", coin ? "2" : "4");
                entry.add("orderId", order.get("orderId"));
                entry.add("orderNumber", order.get("orderNumber"));
                return (coin ? entry : State.find(call.state.list("coupons"), key, id)).get("parValue").getAsString();
            }
        }
        if (id != null) {
            throw new Call.Failure("优惠不可用");
        }
        return "0.00";
    }

    /** The entries of list whose owner key names the user and whose status is unused ("1" or none). */
    private static List<JsonObject> unused(Call call, String list, String owner) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject entry : call.mine(list, owner)) {
            if (!entry.has("status") || "1".equals(entry.get("status").getAsString())) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /** The user's order whose key holds value, in status (any when null); fails when there is none. */
    static JsonObject order(Call call, String key, String value, String status) {
        for (JsonElement element : call.state.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("userId").equals(call.user().get("userid")) && order.has(key) && order.get(key).getAsString().equals(value)) {
                if (status != null && !status.equals(order.get("orderStatus").getAsString())) {
                    throw new Call.Failure("订单状态已变更");
                }
                return order;
            }
        }
        throw new Call.Failure("订单不存在");
    }

    /** OrderDetailsVO of a submitted order: its fields, its lines as OrderGoodsDetails, the time left to pay. */
    private static JsonObject detail(JsonObject order) {
        JsonObject detail = order.deepCopy();
        JsonArray products = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("productList")) {
            JsonObject goods = element.getAsJsonObject();
            JsonObject product = new JsonObject();
            product.add("productId", goods.get("productId"));
            product.add("name", goods.get("productName"));
            product.add("picUrl", goods.get("productPic"));
            product.add("price", goods.get("price"));
            product.add("number", goods.get("buyNumber"));
            product.add("specInfo", goods.get("skuName"));
            product.add("orderItemId", goods.get("itemId"));
            product.addProperty("isCanApplyService", "2346".contains(order.get("orderStatus").getAsString()) && !goods.has("applyId") ? "1" : "0");
            products.add(product);
        }
        detail.add("productList", products);
        long left = PAY_TIME - (System.currentTimeMillis() - Long.parseLong(order.get("createTime").getAsString())) / 1000;
        detail.addProperty("remainSecond", "1".equals(order.get("orderStatus").getAsString()) ? Math.max(left, 0) : 0);
        return detail;
    }

    /** The money amount under key, 0 when absent or empty. */
    static BigDecimal money(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.getAsString());
    }
}
