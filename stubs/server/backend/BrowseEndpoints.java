/*
 * The backend stand-in's endpoints of the browsing screens: the category tree and its product
 * lists, search, topic / activity / brand product lists, the flash sale, hot-area pages and the
 * shop owner's picks (help texts: ProductDetailsEndpoints). Keys are read as RequestJaonUtils
 * writes them; list rows carry the fields the app's product beans read.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class BrowseEndpoints {
    /** Rows of a search page (the request names no size): small, like the seed catalogue. */
    private static final int SEARCH_SIZE = 2;

    static void addTo(StandInServer server) {
        server.add("product/category/getProductOfCategoryList", call -> call.state.list("categories"));
        server.add("product/category/getProductListByCategory", call -> {
            List<JsonObject> products = new ArrayList<>();
            for (JsonElement element : call.state.list("products")) {
                if (inCategory(call, element.getAsJsonObject(), call.str("categoryId"))) {
                    products.add(element.getAsJsonObject());
                }
            }
            // Newest first: the catalogue lists products in the order they came in.
            if ("levelNew".equals(call.str("sort"))) {
                Collections.reverse(products);
            } else if ("priceAsc".equals(call.str("sort")) || "priceDesc".equals(call.str("sort"))) {
                products.sort(Comparator.comparingDouble(p -> p.get("price").getAsDouble()));
                if ("priceDesc".equals(call.str("sort"))) {
                    Collections.reverse(products);
                }
            }
            return page(products, call.str("index"), call.str("size"));
        });
        server.add("search/getHotSearch", call -> call.state.list("hotWords"));
        server.add("search/getProductByKeywords", call -> {
            List<JsonObject> products = new ArrayList<>();
            for (JsonElement element : call.state.list("products")) {
                JsonObject product = element.getAsJsonObject();
                if ((product.get("productName").getAsString() + product.get("shortDesc").getAsString()).contains(call.str("keywords"))) {
                    products.add(product);
                }
            }
            return page(products, call.str("index"), String.valueOf(SEARCH_SIZE));
        });
        server.add("product/topic/getTopic", call -> {
            JsonObject topic = find(call, "topics", "topicId", call.str("activeId"));
            JsonObject reply = page(products(call, topic), call.str("index"), call.str("size"));
            reply.add("topicName", topic.get("title"));
            reply.add("bannerPicUrl", topic.get("picUrl"));
            return reply;
        });
        for (String method : new String[]{"getTopic", "getNewRanking", "customeRecommend"}) {
            server.add("product/active/" + method, call -> active(call, method, "list"));
        }
        server.add("product/active/dailyArrivals", call -> active(call, "dailyArrivals", "hot"));
        server.add("product/getProductByBrandId", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement element : call.state.list("products")) {
                if (element.getAsJsonObject().get("brandId").getAsString().equals(call.str("brandId"))) {
                    rows.add(row(element.getAsJsonObject()));
                }
            }
            return rows;
        });
        server.add("product/getBrandInfoById", call -> find(call, "brands", "brandId", call.str("brandId")));
        server.add("product/category/todayRushPurchaseTime", call -> call.state.list("flashSales"));
        server.add("product/category/rushPurchaseProduct", call -> {
            JsonObject slot = find(call, "flashSales", "timeId", call.str("timeId"));
            JsonObject group = new JsonObject();
            group.add("title", slot.get("masterTitle"));
            group.add("list", rows(call, slot.getAsJsonArray("productIds")));
            return Collections.singletonList(group);
        });
        server.add("hotArea/hotAreaInfo", call -> find(call, "hotAreas", "url", call.str("url")));
        server.add("user/getShopBaseInfo", BrowseEndpoints::shop);
        server.add("user/getBrandToShop", call -> {
            List<JsonObject> brands = new ArrayList<>();
            for (JsonElement id : shop(call).getAsJsonArray("brandIds")) {
                brands.add(find(call, "brands", "brandId", id.getAsString()));
            }
            return page(brands, call.str("index"), call.str("size"));
        });
        server.add("user/getShopOfPorduct", call -> page(products(call, shop(call)), call.str("index"), call.str("size")));
    }

    /** The product list row of a product: its list fields, its stock summed over its SKUs. */
    private static JsonObject row(JsonObject product) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"productId", "productName", "productPicUrl", "price", "originPrice", "shortDesc"}) {
            row.add(key, product.get(key));
        }
        int stock = 0;
        for (JsonElement sku : product.getAsJsonArray("skus")) {
            stock += sku.getAsJsonObject().get("stock").getAsInt();
        }
        row.addProperty("stock", String.valueOf(stock));
        row.add("bannerPicture", product.getAsJsonArray("productPicUrl").get(0));
        return row;
    }

    /** The rows of the products with these ids, in that order. */
    private static JsonArray rows(Call call, JsonArray productIds) {
        JsonArray rows = new JsonArray();
        for (JsonElement id : productIds) {
            rows.add(row(find(call, "products", "productId", id.getAsString())));
        }
        return rows;
    }

    /** The products with the ids the holder (topic, shop) lists under productIds. */
    private static List<JsonObject> products(Call call, JsonObject holder) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement id : holder.getAsJsonArray("productIds")) {
            products.add(find(call, "products", "productId", id.getAsString()));
        }
        return products;
    }

    /** Page index (1-based) of size rows: {index, size, hasNextPage, list}; products become rows. */
    static JsonObject page(List<JsonObject> items, String index, String size) {
        int count = Integer.parseInt(size);
        int from = Math.min((Integer.parseInt(index) - 1) * count, items.size());
        int to = Math.min(from + count, items.size());
        JsonArray list = new JsonArray();
        for (JsonObject item : items.subList(from, to)) {
            list.add(item.has("skus") ? row(item) : item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("index", Integer.parseInt(index));
        reply.addProperty("size", count);
        reply.addProperty("hasNextPage", to < items.size());
        reply.add("list", list);
        return reply;
    }

    /** An activity list (seed "actives" entry of this method): its banners and its rows under key. */
    private static JsonObject active(Call call, String method, String key) {
        JsonObject active = find(call, "actives", "method", method);
        JsonObject reply = new JsonObject();
        reply.addProperty("hasNextPage", false);
        reply.add("bannerList", active.get("bannerList"));
        reply.add(key, rows(call, active.getAsJsonArray("productIds")));
        return reply;
    }

    /** Whether the product is of this category or of one of its sub-categories. */
    private static boolean inCategory(Call call, JsonObject product, String categoryId) {
        String own = product.get("categoryId").getAsString();
        if (own.equals(categoryId)) {
            return true;
        }
        JsonObject category = State.find(call.state.list("categories"), "categoryId", categoryId);
        return category != null && State.find(category.getAsJsonArray("sub"), "categoryId", own) != null;
    }

    /** The shop whose picks the signed-in user sees: the user's own, else the inviting owner's. */
    private static JsonObject shop(Call call) {
        JsonObject user = call.user();
        JsonObject shop = State.find(call.state.list("shops"), "userid", user.get("userid").getAsString());
        return shop != null ? shop : find(call, "shops", "userid", user.get("higherCustomerId").getAsString());
    }

    /** The entry of the named list whose key holds value; fails when there is none. */
    private static JsonObject find(Call call, String list, String key, String value) {
        JsonObject found = State.find(call.state.list(list), key, value);
        if (found == null) {
            throw new Call.Failure("内容不存在");
        }
        return found;
    }
}
