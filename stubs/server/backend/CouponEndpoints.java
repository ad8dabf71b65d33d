/*
 * The backend stand-in's endpoints of the coupon screens: the signed-in user's coupons (module
 * "user/offer"; State.list("userCoupons") {userId, couponId, status}, status absent or "1" unused,
 * "4" used, another value expired; the coupon itself in State.list("coupons")) and the coupon help
 * (module "help"; State.list("helps") entries whose type is the body's typeId).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class CouponEndpoints {

    static void addTo(StandInServer server) {
        // status "1": the unused coupons; "2": the used and expired ones.
        server.add("user/offer/getCoupon", call -> {
            List<JsonObject> coupons = new ArrayList<>();
            for (JsonObject entry : call.mine("userCoupons", "userId")) {
                String status = entry.has("status") ? entry.get("status").getAsString() : "1";
                if ("1".equals(call.str("status")) == "1".equals(status)) {
                    JsonObject coupon = State.find(call.state.list("coupons"), "couponId", entry.get("couponId").getAsString()).deepCopy();
                    coupon.addProperty("status", status);
                    coupons.add(coupon);
                }
            }
            return Collections.singletonMap("list", call.page(coupons));
        });
        server.add("help/findContentsByType", call -> {
            List<JsonObject> helps = new ArrayList<>();
            for (JsonElement help : call.state.list("helps")) {
                if (help.getAsJsonObject().get("type").getAsString().equals(call.str("typeId"))) {
                    helps.add(help.getAsJsonObject());
                }
            }
            return helps;
        });
    }
}
