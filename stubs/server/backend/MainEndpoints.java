/*
 * The backend stand-in's endpoints of the launch and the main screen: the base info (home top
 * style, activity popup), the launch ads, the home feed and its hot list, the brand hall, the
 * cart badge's count and the buried-point event records. Keys are read as RequestJaonUtils writes
 * them; replies carry the fields HomeBaseBean, BannerBean, IndexInfo, IndexHotInfo and
 * BrandBannerVO read.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

final class MainEndpoints {

    static void addTo(StandInServer server) {
        server.add("sysPara/getMainBaseInfo", call -> {
            if (call.state.list("baseInfo").size() == 0) {
                throw new Call.Failure("暂无配置");
            }
            return call.state.list("baseInfo").get(0);
        });
        server.add("sysPara/getAdvertiseList", call -> call.state.list("ads"));
        server.add("addEventRecord", call -> {
            JsonObject event = call.body.deepCopy();
            JsonObject user = call.state.userOf(call.str("token"));
            event.remove("token");
            if (user != null) {
                event.add("userid", user.get("userid"));
            }
            call.state.list("events").add(event);
            return null;
        });
        server.add("product/active/getMaininfo", MainEndpoints::mainInfo);
        server.add("product/hotProduct", call -> {
            int size = Integer.parseInt(call.str("size"));
            int from = (Integer.parseInt(call.str("index")) - 1) * size;
            JsonArray products = call.state.list("products");
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(from + size, products.size()); i++) {
                list.add(product(products.get(i).getAsJsonObject()));
            }
            JsonObject page = new JsonObject();
            page.addProperty("title", "热卖推荐");
            page.addProperty("enTitle", "HOT");
            page.addProperty("hasNextPage", from + size < products.size());
            page.add("list", list);
            return page;
        });
        server.add("product/active/brandCounters", MainEndpoints::brandCounters);
        server.add("user/cart/getMyCartOfProductNum", call -> {
            JsonElement userid = call.user().get("userid");
            int count = 0;
            for (JsonElement line : call.state.list("cart")) {
                count += line.getAsJsonObject().get("userId").equals(userid) ? 1 : 0;
            }
            return Collections.singletonMap("cartCount", count);
        });
    }

    /**
     * The home feed: the banners, the top categories as navigation icons (jump type 7), the first
     * topic (jump type 2) and the activity tiles.
     */
    private static Object mainInfo(Call call) {
        JsonObject info = new JsonObject();
        info.addProperty("topType", "0");
        info.add("bannerList", banners(call, "bannerPicUrl"));
        JsonArray navigation = new JsonArray();
        for (JsonElement element : call.state.list("categories")) {
            JsonObject category = element.getAsJsonObject();
            navigation.add(jump(category.get("categoryName"), category.getAsJsonArray("sub").get(0).getAsJsonObject()
                    .get("categoryPicUrl"), "7", category.get("categoryId").getAsString()));
        }
        info.add("navigationList", navigation);
        JsonObject topic = call.state.list("topics").get(0).getAsJsonObject();
        JsonObject tile = jump(topic.get("title"), topic.get("picUrl"), "2", topic.get("topicId").getAsString());
        tile.add("topicId", topic.get("topicId"));
        tile.add("desc", topic.get("desc"));
        info.add("topic", tile);
        return info;
    }

    /** The brand hall: the banners, and one counter per brand with its products. */
    private static Object brandCounters(Call call) {
        JsonObject hall = new JsonObject();
        hall.addProperty("brandTitle", "品牌馆");
        hall.addProperty("brandDesc", "大牌好物");
        hall.add("brandPic", call.state.list("brands").get(0).getAsJsonObject().get("brandLogoUrl"));
        hall.add("bannerList", banners(call, "picUrl"));
        JsonArray counters = new JsonArray();
        for (JsonElement element : call.state.list("brands")) {
            JsonObject brand = element.getAsJsonObject();
            JsonObject counter = new JsonObject();
            for (String key : new String[]{"brandId", "brandName", "brandLogoUrl", "desc", "title", "jumpType", "jumpId", "jumpSecondId"}) {
                counter.add(key, brand.get(key));
            }
            counter.add("picUrl", brand.get("brandPicUrl"));
            JsonArray products = new JsonArray();
            for (JsonElement product : call.state.list("products")) {
                if (product.getAsJsonObject().get("brandId").equals(brand.get("brandId"))) {
                    products.add(product(product.getAsJsonObject()));
                }
            }
            counter.addProperty("countOfSales", String.valueOf(products.size()));
            counter.add("productList", products);
            counters.add(counter);
        }
        hall.add("brandCountersList", counters);
        return hall;
    }

    /** The seed banners as BannerBean / BannerVO read them, the picture under picKey. */
    private static JsonArray banners(Call call, String picKey) {
        JsonArray banners = new JsonArray();
        for (JsonElement element : call.state.list("banners")) {
            JsonObject seed = element.getAsJsonObject();
            JsonObject banner = new JsonObject();
            banner.add("bannerId", seed.get("bannerId"));
            banner.add(picKey, seed.get("picUrl"));
            banner.add("bannerTitle", seed.get("title"));
            banner.add("bannerType", seed.get("jumpType"));
            banner.add("targetId", seed.get("jumpId"));
            banner.add("jumpSecondId", seed.get("jumpSecondId"));
            banners.add(banner);
        }
        return banners;
    }

    /** A home tile or icon: title, picture and where a tap jumps. */
    private static JsonObject jump(JsonElement title, JsonElement picUrl, String jumpType, String jumpId) {
        JsonObject tile = new JsonObject();
        tile.add("title", title);
        tile.add("picUrl", picUrl);
        tile.addProperty("jumpType", jumpType);
        tile.addProperty("jumpId", jumpId);
        tile.addProperty("jumpSecondId", "");
        return tile;
    }

    /** A product as the home and brand lists show it, with its first picture. */
    private static JsonObject product(JsonObject product) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"productId", "productName", "price", "originPrice", "shortDesc"}) {
            row.add(key, product.get(key));
        }
        row.add("productPicUrl", product.getAsJsonArray("productPicUrl").get(0));
        return row;
    }
}
