/*
 * The backend stand-in's store finder endpoint (module "shop"): the seed's stores, nearest first
 * (type "1") or those of one area (type "2"), a page at a time. Keys are read as
 * RequestJaonUtils.getStoreInfo writes them.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class StoreEndpoints {

    static void addTo(StandInServer server) {
        server.add("shop/getStoreInfo", call -> {
            double lat = Double.parseDouble(call.str("lat"));
            double lng = Double.parseDouble(call.str("lng"));
            List<JsonObject> stores = new ArrayList<>();
            for (JsonElement element : call.state.list("stores")) {
                JsonObject seed = element.getAsJsonObject();
                if ("2".equals(call.str("type")) && !(inArea(call, seed, "province") && inArea(call, seed, "city")
                        && inArea(call, seed, "region"))) {
                    continue;
                }
                JsonObject store = seed.deepCopy();
                double metres = distance(lat, lng, store);
                store.addProperty("dist", metres < 1000 ? Math.round(metres) + "m" : String.format(Locale.ROOT, "%.1fkm", metres / 1000));
                stores.add(store);
            }
            stores.sort(Comparator.comparingDouble(store -> distance(lat, lng, store)));
            int size = Integer.parseInt(call.str("size"));
            int from = Math.min((Integer.parseInt(call.str("index")) - 1) * size, stores.size());
            return Collections.singletonMap("list", stores.subList(from, Math.min(from + size, stores.size())));
        });
    }

    /** Whether the store lies in the area whose id the body names under key. */
    private static boolean inArea(Call call, JsonObject store, String key) {
        return store.get(key).getAsString().equals(call.state.areaName(call.str(key)));
    }

    /** Great-circle distance in metres from (lat1, lng1) to the store. */
    private static double distance(double lat1, double lng1, JsonObject store) {
        double lat2 = store.get("lat").getAsDouble();
        double lng2 = store.get("lng").getAsDouble();
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }
}
