/*
 * The backend stand-in's endpoints of the signed-in user's after-sale applications (module
 * "user/order/service"): apply for one line of a paid order, list, details, cancel, and the return
 * parcel. Applications are State.list("afterSales") entries in CustomerServiceDetailsVO's shape
 * (less applyStatusText) plus {userId, orderItemId, afterSaleType, isReceived, expressCompany, expressNo, returnRemark};
 * the order line keeps the applyId of its open application. applyStatus: SUBMITTED, then the
 * seller (test code) sets AGREED or REJECTED; AGREED goes to SENT with the return's tracking
 * number, then COMPLETED; SUBMITTED or AGREED may be CANCED. The reasons and the return address
 * come from the seed's "afterSaleReasons" and "returnAddresses".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class ServiceEndpoints {
    private static final List<String> STATUSES = Arrays.asList("SUBMITTED", "AGREED", "REJECTED", "SENT", "COMPLETED", "CANCED");
    private static final String[] STATUS_TEXTS = {"申请中", "审核通过", "审核拒绝", "退货中", "已完成", "已取消"};
    /** The list tab (getAfterSaleList's status) of each status. */
    private static final String[] TABS = {"SUBMITTED", "SUBMITTED", "COMPLETED", "SUBMITTED", "COMPLETED", "CANCED"};

    static void addTo(StandInServer server) {
        server.add("user/order/service/getApplyRessons", call -> call.state.list("afterSaleReasons"));
        server.add("user/order/service/applyAfterSale", ServiceEndpoints::apply);
        server.add("user/order/service/getAfterSaleList", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject apply : call.mine("afterSales", "userId")) {
                String status = apply.get("applyStatus").getAsString();
                if (call.str("status") == null || call.str("status").equals(TABS[STATUSES.indexOf(status)])) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"applyId", "name", "specInfo", "number", "picUrl"}) {
                        row.add(key, apply.get(key));
                    }
                    row.add("price", apply.get("applyMoney"));
                    boolean unchecked = "SUBMITTED".equals(status);
                    row.addProperty("highLevelCheckStatus", unchecked ? "UNCHECK" : "CHECKED");
                    row.addProperty("highLevelCheckStatusText", unchecked ? "待审核" : "已审核");
                    row.addProperty("statusText", STATUS_TEXTS[STATUSES.indexOf(status)]);
                    rows.add(0, row);
                }
            }
            JsonObject page = new JsonObject();
            page.add("list", call.page(rows));
            return page;
        });
        server.add("user/order/service/getApplicationDetails", call -> {
            JsonObject details = application(call).deepCopy();
            details.addProperty("applyStatusText", STATUS_TEXTS[STATUSES.indexOf(details.get("applyStatus").getAsString())]);
            return details;
        });
        server.add("user/order/service/cancelApply", call -> {
            JsonObject apply = application(call);
            JsonObject order = OrderEndpoints.order(call, "orderNumber", apply.get("orderNumber").getAsString(), null);
            status(apply, "CANCED", "SUBMITTED", "AGREED");
            State.find(order.getAsJsonArray("productList"), "itemId", apply.get("orderItemId").getAsString()).remove("applyId");
            return null;
        });
        server.add("user/order/service/getReturnAddress", call -> {
            call.user();
            return call.state.list("returnAddresses").get(0);
        });
        server.add("user/order/service/updateReturnInfo", call -> {
            JsonObject apply = application(call);
            status(apply, "SENT", "AGREED");
            apply.addProperty("expressCompany", call.str("expressCompany"));
            apply.addProperty("expressNo", call.str("expressNo"));
            apply.addProperty("returnRemark", call.str("remark"));
            return null;
        });
    }

    /**
     * A new application for the body's line of a paid order: refund only (type "1") or return
     * and refund ("2") of the whole line, with a reason, a note and up to 3 uploaded photos.
     * Answers {applyId}.
     */
    private static Object apply(Call call) {
        JsonObject order = OrderEndpoints.order(call, "orderNumber", call.str("orderNumber"), null);
        JsonObject line = State.find(order.getAsJsonArray("productList"), "itemId", call.str("orderItemId"));
        if (!"2346".contains(order.get("orderStatus").getAsString()) || line == null) {
            throw new Call.Failure("该商品不能申请售后");
        }
        if (line.has("applyId")) {
            throw new Call.Failure("该商品已申请售后");
        }
        if (!"1".equals(call.str("afterSaleType")) && !"2".equals(call.str("afterSaleType"))) {
            throw new Call.Failure("请选择售后类型");
        }
        if (call.str("afterSaleReason") == null || call.str("afterSaleReason").isEmpty()) {
            throw new Call.Failure("请选择售后原因");
        }
        JsonObject apply = new JsonObject();
        apply.add("userId", order.get("userId"));
        apply.addProperty("applyId", call.state.newId("apply"));
        apply.add("orderNumber", order.get("orderNumber"));
        apply.add("orderItemId", line.get("itemId"));
        apply.add("name", line.get("productName"));
        apply.add("specInfo", line.get("skuName"));
        apply.add("number", line.get("buyNumber"));
        apply.add("picUrl", line.get("productPic"));
        apply.addProperty("applyMoney", OrderEndpoints.money(line, "price").multiply(new BigDecimal(line.get("buyNumber").getAsString())).toPlainString());
        apply.addProperty("afterSaleType", call.str("afterSaleType"));
        apply.addProperty("isReceived", call.str("isReceived"));
        apply.addProperty("applyReason", call.str("afterSaleReason"));
        apply.addProperty("applyRemark", call.str("afterSaleExplain"));
        JsonElement pictures = call.body.get("afterSalePicUrl");
        apply.add("applyPicture", pictures == null ? new JsonArray() : pictures);
        apply.addProperty("applyStatus", "SUBMITTED");
        line.add("applyId", apply.get("applyId"));
        call.state.list("afterSales").add(apply);
        JsonObject reply = new JsonObject();
        reply.add("applyId", apply.get("applyId"));
        return reply;
    }

    /** The user's application the body's applyId names; fails when there is none. */
    private static JsonObject application(Call call) {
        JsonObject apply = State.find(call.state.list("afterSales"), "applyId", call.str("applyId"));
        if (apply == null || !apply.get("userId").equals(call.user().get("userid"))) {
            throw new Call.Failure("售后申请不存在");
        }
        return apply;
    }

    /** Moves the application to status out of one of the statuses from; fails from any other. */
    private static void status(JsonObject apply, String status, String... from) {
        if (!Arrays.asList(from).contains(apply.get("applyStatus").getAsString())) {
            throw new Call.Failure("售后状态已变更");
        }
        apply.addProperty("applyStatus", status);
    }
}
