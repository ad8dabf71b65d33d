/*
 * The backend stand-in's endpoints of the product page: the product, its introduction,
 * specification parameters and SKUs, its coupons (State.list("productCoupons")) and receiving
 * them (State.list("userCoupons") entries {userId, couponId}), the buy notice, the visit record
 * (State.list("visits")), the mini-program share info and the share QR image (PNG bytes).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class ProductDetailsEndpoints {
    /** The WeChat mini-program that product shares open (getMiniProgramProductShareInfo). */
    private static final String MINI_ID = "gh_0000demo";
    private static final String MINI_PATH = "pages/router/router";

    static void addTo(StandInServer server) {
        server.add("product/getProductInfo", ProductDetailsEndpoints::productInfo);
        server.add("product/getProductIntroduce", call -> Collections.singletonMap("introduction",
                product(call).get("introduction").getAsString()));
        server.add("product/getProductSpecsIntroduce", call -> {
            JsonArray attrs = new JsonArray();
            for (JsonElement attr : product(call).getAsJsonArray("attrs")) {
                JsonObject row = new JsonObject();
                row.add("key", attr.getAsJsonObject().get("name"));
                row.add("value", attr.getAsJsonObject().get("value"));
                attrs.add(row);
            }
            return Collections.singletonMap("attrs", attrs);
        });
        server.add("product/getProductSku", ProductDetailsEndpoints::productSku);
        server.add("product/getShareQrImageForWxMini", call -> qrImage(MINI_PATH + "?jump=product&id="
                + product(call).get("productId").getAsString() + "&phone=" + call.str("phone")));
        server.add("sysPara/getMiniProgramProductShareInfo", call -> {
            Map<String, String> info = new HashMap<>();
            info.put("miniProgramId", MINI_ID);
            info.put("miniProgramPath", MINI_PATH);
            info.put("miniProgramType", "0");
            return info;
        });
        server.add("sysPara/findHelpContentByType", call -> {
            JsonObject help = State.find(call.state.list("helps"), "type", call.str("type"));
            if (help == null) {
                throw new Call.Failure("没有内容");
            }
            return help;
        });
        server.add("user/offer/couponReceiveList", call -> Collections.singletonMap("list", coupons(call)));
        server.add("user/offer/receiveCoupon", ProductDetailsEndpoints::receiveCoupon);
        server.add("user/visitRecord/addRecord", call -> {
            JsonObject visit = new JsonObject();
            visit.add("userId", call.user().get("userid"));
            visit.addProperty("time", System.currentTimeMillis());
            call.state.list("visits").add(visit);
            return null;
        });
    }

    /** The product the body's productId names; fails when there is none. */
    private static JsonObject product(Call call) {
        JsonObject product = State.find(call.state.list("products"), "productId", call.str("productId"));
        if (product == null) {
            throw new Call.Failure("商品不存在");
        }
        return product;
    }

    /** ShoppingDetailsVO: the product, its stock summed over the SKUs and its coupons' names. */
    private static Object productInfo(Call call) {
        JsonObject product = product(call);
        JsonObject vo = new JsonObject();
        for (String key : new String[]{"productId", "productPicUrl", "productName", "price", "originPrice", "shortDesc"}) {
            vo.add(key, product.get(key));
        }
        int stock = 0;
        for (JsonElement sku : product.getAsJsonArray("skus")) {
            stock += sku.getAsJsonObject().get("stock").getAsInt();
        }
        vo.addProperty("stock", String.valueOf(stock));
        vo.addProperty("stockCount", String.valueOf(stock));
        vo.addProperty("isAvailable", stock > 0);
        String couponActive = "";
        for (JsonElement coupon : coupons(call)) {
            couponActive = couponActive + coupon.getAsJsonObject().get("couponName").getAsString() + " ";
        }
        vo.addProperty("couponActive", couponActive.trim());
        return vo;
    }

    /** ShoppingSkuAllVO: the option groups, and per SKU its option ids, prices and stock. */
    private static Object productSku(Call call) {
        JsonObject product = product(call);
        JsonArray prices = new JsonArray();
        for (JsonElement element : product.getAsJsonArray("skus")) {
            JsonObject sku = element.getAsJsonObject();
            JsonObject price = new JsonObject();
            price.add("ids", sku.get("ids"));
            price.add("stock", sku.get("stock"));
            price.add("salePrice", sku.get("salePrice"));
            price.add("retailPrice", sku.get("retailPrice"));
            price.add("sku", sku.get("skuId"));
            price.add("imageUlr", product.getAsJsonArray("productPicUrl").get(0));
            prices.add(price);
        }
        JsonObject vo = new JsonObject();
        vo.add("skuList", product.get("skuList"));
        vo.add("skuPriceList", prices);
        return vo;
    }

    /**
     * GainCouponVO list: the coupons of the body's product (without one, of the products in the
     * user's cart: the cart's coupons), each marked received by the user or not.
     */
    private static JsonArray coupons(Call call) {
        Set<String> productIds = new HashSet<>();
        if (call.str("productId") != null) {
            productIds.add(call.str("productId"));
        } else {
            for (JsonObject line : CartEndpoints.lines(call)) {
                productIds.add(line.get("productId").getAsString());
            }
        }
        Set<String> couponIds = new LinkedHashSet<>();
        for (JsonElement link : call.state.list("productCoupons")) {
            if (productIds.contains(link.getAsJsonObject().get("productId").getAsString())) {
                couponIds.add(link.getAsJsonObject().get("couponId").getAsString());
            }
        }
        JsonArray list = new JsonArray();
        for (String couponId : couponIds) {
            JsonObject coupon = State.find(call.state.list("coupons"), "couponId", couponId);
            JsonObject vo = new JsonObject();
            for (String key : new String[]{"couponId", "couponName", "parValue", "useTerm"}) {
                vo.add(key, coupon.get(key));
            }
            vo.addProperty("validDate", coupon.get("enableDate").getAsString() + "-" + coupon.get("expireDate").getAsString());
            vo.addProperty("remark", "");
            vo.addProperty("received", received(call, couponId) ? "1" : "0");
            list.add(vo);
        }
        return list;
    }

    /** Whether a user is signed in and holds this coupon (State.list("userCoupons")). */
    private static boolean received(Call call, String couponId) {
        if (call.state.userOf(call.str("token")) == null) {
            return false;
        }
        for (JsonObject entry : call.mine("userCoupons", "userId")) {
            if (entry.get("couponId").getAsString().equals(couponId)) {
                return true;
            }
        }
        return false;
    }

    /** Gives the coupon to the user once: {result: 1, info} the first time, {result: 0, info} after. */
    private static Object receiveCoupon(Call call) {
        JsonObject user = call.user();
        String couponId = call.str("couponId");
        if (State.find(call.state.list("coupons"), "couponId", couponId) == null) {
            throw new Call.Failure("优惠券不存在");
        }
        Map<String, Object> reply = new HashMap<>();
        if (received(call, couponId)) {
            reply.put("result", 0);
            reply.put("info", "已领取过该优惠券");
            return reply;
        }
        JsonObject entry = new JsonObject();
        entry.add("userId", user.get("userid"));
        entry.addProperty("couponId", couponId);
        call.state.list("userCoupons").add(entry);
        reply.put("result", 1);
        reply.put("info", "领取成功");
        return reply;
    }

    /** A PNG of the QR code of content. */
    private static byte[] qrImage(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new Call.Failure(e.getMessage());
        }
    }
}
