/*
 * The backend stand-in's endpoints of the signed-in user's cart (module "user/cart"), and the two
 * product lists only the cart screens ask for (guess-you-like, add-on items). Cart lines are
 * State.list("cart") entries {userId, itemId, productId, skuId, number}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class CartEndpoints {

    static void addTo(StandInServer server) {
        server.add("user/cart/addProductToCart", CartEndpoints::addProductToCart);
        server.add("user/cart/getMyCartOfProductNew", CartEndpoints::cart);
        server.add("user/cart/updateCartOfProductNumber", call -> {
            for (JsonElement change : call.body.getAsJsonArray("list")) {
                line(call, change).addProperty("number", change.getAsJsonObject().get("number").getAsInt());
            }
            return null;
        });
        server.add("user/cart/deleteCartOfProduct", call -> {
            for (JsonElement item : call.body.getAsJsonArray("itemIds")) {
                call.state.list("cart").remove(line(call, item));
            }
            return null;
        });
        server.add("product/category/getGuessLikeProductList", call -> {
            JsonObject page = BrowseEndpoints.page(inStock(call), call.str("index"), call.str("size"));
            page.addProperty("title", "猜你喜欢");
            return page;
        });
        server.add("product/category/getUpOrderProductList", call -> BrowseEndpoints.page(inStock(call), call.str("index"), call.str("size")));
    }

    /** The signed-in user's cart lines, oldest first. */
    static List<JsonObject> lines(Call call) {
        return call.mine("cart", "userId");
    }

    /** The user's cart line whose itemId the body entry names; fails when there is none. */
    private static JsonObject line(Call call, JsonElement entry) {
        String itemId = entry.getAsJsonObject().get("itemId").getAsString();
        for (JsonObject line : lines(call)) {
            if (line.get("itemId").getAsString().equals(itemId)) {
                return line;
            }
        }
        throw new Call.Failure("购物车商品不存在");
    }

    /**
     * A page of the cart as ShoppingCarAllVO: the lines whose SKU has stock under normal, the others
     * under disabled, with the cart's id, the free-postage threshold, whether more pages follow and,
     * when the cart's products have coupons (productCoupons), their names as couponActive.
     */
    private static Object cart(Call call) {
        List<JsonObject> lines = lines(call);
        int size = Integer.parseInt(call.str("size"));
        int from = Math.min((Integer.parseInt(call.str("index")) - 1) * size, lines.size());
        int to = Math.min(from + size, lines.size());
        JsonObject normal = group("悦享优选");
        JsonObject disabled = group("失效商品");
        for (JsonObject line : lines.subList(from, to)) {
            JsonObject goods = goods(call.state, line.get("productId").getAsString(), line.get("skuId").getAsString(), line.get("number").getAsString());
            goods.add("itemId", line.get("itemId"));
            (goods.get("stock").getAsInt() > 0 ? normal : disabled).getAsJsonArray("list").add(goods);
        }
        JsonObject vo = new JsonObject();
        Set<String> coupons = new LinkedHashSet<>();
        for (JsonElement link : call.state.list("productCoupons")) {
            for (JsonObject line : lines) {
                if (line.get("productId").equals(link.getAsJsonObject().get("productId"))) {
                    coupons.add(State.find(call.state.list("coupons"), "couponId",
                            link.getAsJsonObject().get("couponId").getAsString()).get("couponName").getAsString());
                }
            }
        }
        if (!coupons.isEmpty()) {
            vo.addProperty("couponActive", String.join(" ", coupons));
        }
        vo.addProperty("cartId", "cart-" + call.user().get("userid").getAsString());
        vo.addProperty("hasNexPage", to < lines.size());
        vo.addProperty("freeFreightfee", OrderEndpoints.FREE_FREIGHT_FEE);
        vo.add("normal", normal);
        vo.add("disabled", disabled);
        return vo;
    }

    private static JsonObject group(String lable) {
        JsonObject group = new JsonObject();
        group.addProperty("lable", lable);
        group.add("list", new JsonArray());
        return group;
    }

    /**
     * number of the product's SKU as cart and order lines show it (ShoppingCarVO, GoodsVO):
     * {productId, skuId, productName, productPic, skuName, price, buyNumber, stock}.
     */
    static JsonObject goods(State state, String productId, String skuId, String number) {
        JsonObject product = State.find(state.list("products"), "productId", productId);
        JsonObject sku = product == null ? null : State.find(product.getAsJsonArray("skus"), "skuId", skuId);
        if (sku == null) {
            throw new Call.Failure("商品不存在");
        }
        JsonObject goods = new JsonObject();
        goods.addProperty("productId", productId);
        goods.addProperty("skuId", skuId);
        goods.add("productName", product.get("productName"));
        goods.add("productPic", product.getAsJsonArray("productPicUrl").get(0));
        goods.add("skuName", sku.get("sku"));
        goods.add("price", sku.get("salePrice"));
        goods.addProperty("buyNumber", number);
        goods.add("stock", sku.get("stock"));
        return goods;
    }

    /** The products of which some SKU has stock. */
    private static List<JsonObject> inStock(Call call) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement element : call.state.list("products")) {
            for (JsonElement sku : element.getAsJsonObject().getAsJsonArray("skus")) {
                if (sku.getAsJsonObject().get("stock").getAsInt() > 0) {
                    products.add(element.getAsJsonObject());
                    break;
                }
            }
        }
        return products;
    }

    /**
     * Adds number of the SKU to the user's cart: to the line that already holds it, or as a new
     * line. Fails when the cart would hold more than the SKU's stock.
     */
    private static Object addProductToCart(Call call) {
        String userId = call.user().get("userid").getAsString();
        JsonObject product = State.find(call.state.list("products"), "productId", call.str("productId"));
        JsonObject sku = product == null ? null : State.find(product.getAsJsonArray("skus"), "skuId", call.str("skuId"));
        if (sku == null) {
            throw new Call.Failure("商品不存在");
        }
        JsonObject line = null;
        for (JsonElement element : call.state.list("cart")) {
            JsonObject other = element.getAsJsonObject();
            if (other.get("userId").getAsString().equals(userId) && other.get("skuId").equals(sku.get("skuId"))) {
                line = other;
            }
        }
        int number = Integer.parseInt(call.str("number")) + (line == null ? 0 : line.get("number").getAsInt());
        if (number > sku.get("stock").getAsInt()) {
            throw new Call.Failure("库存不足");
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("userId", userId);
            line.addProperty("itemId", call.state.newId("item"));
            line.addProperty("productId", product.get("productId").getAsString());
            line.addProperty("skuId", sku.get("skuId").getAsString());
            call.state.list("cart").add(line);
        }
        line.addProperty("number", number);
        return null;
    }
}
