/*
 * Sends ApiManager requests to a local server started through TestServer, or to a port with
 * nothing listening. It checks the JSON replies, the profile that UserInfo loads afterwards, and
 * the server's stored state. Each request goes through TestServer.call, which runs the main looper
 * until onResult fires.
 */
package com.quavelor.vip.data_manager.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quavelor.vip.TestServer;
import com.quavelor.vip.commont.beans.User;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.utils.RequestJaonUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import backend.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {
    private final ApiManager api = ApiManager.getInstance();
    private StandInServer server;

    @After
    public void stop() {
        // Only tests that start a server set this field; the unreachable-server test leaves it
        // null.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void callThatCannotReachTheServerGivesNullOnTheMainThread() throws Exception {
        int port;
        // Binding port 0 takes a free port, and closing the socket at once leaves nothing
        // listening there, so the request must fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(ApiManager.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");

        // A failed connection is expected to reach onResult with a null reply, and call() asserts
        // that it arrives on the main thread.
        assertNull(TestServer.call(s -> api.postTwo("getUserInfo", "user", new JSONObject(), s)));
    }

    @Test
    public void updatedProfileComesBackThroughUserInfo() throws Exception {
        server = TestServer.start();
        TestServer.signIn(server, "13800000001");

        JSONObject reply = TestServer.call(s -> api.postTwo("updateUserInfo", "user",
                RequestJaonUtils.updateUserInfo("麦麦", null, "1", "440000", "440100", "440106"), s));
        assertEquals(0, reply.optInt("status", -1));
        TestServer.loadUserInfo();

        User user = UserInfo.getUser();
        assertEquals("麦麦", user.getNickName());
        assertEquals("1", user.getGander());
        assertEquals("440106", user.getRegion());
        assertEquals("1990-05-01", user.getBirthday());
    }

    @Test
    public void addressesAreAddedChangedAndDeletedWithOneDefault() throws Exception {
        server = TestServer.start();
        TestServer.signIn(server, "13800000001");
        // Picks the third province of the area list, then its second city and that city's first
        // region, whose names the joined string below checks.
        JSONObject guangdong = TestServer.call(s -> api.postTwo("getAreaInfo", "user", RequestJaonUtils.getAreaInfo(), s))
                .getJSONArray("data").getJSONObject(2);
        JSONObject shenzhen = guangdong.getJSONArray("city").getJSONObject(1);
        String nanshan = shenzhen.getJSONArray("region").getJSONObject(0).getString("areaId");

        String id = TestServer.call(s -> api.postThree("addReceiveAddress", "user", "addressInfo", RequestJaonUtils.addReceiveAddress(
                "王小麦", "13800000001", guangdong.getString("areaId"), shenzhen.getString("areaId"), nanshan, "科技园南路1号", "1"), s))
                .getJSONObject("data").getString("addressId");
        // The update sends every field again and changes only the street, from 1号 to 2号.
        TestServer.call(s -> api.postThree("updReceiveAddress", "user", "addressInfo", RequestJaonUtils.updReceiveAddress(
                id, "王小麦", "13800000001", guangdong.getString("areaId"), shenzhen.getString("areaId"), nanshan, "科技园南路2号", "1"), s));
        JSONArray list = TestServer.call(s -> api.postThree("getReceiveAddress", "user", "addressInfo", RequestJaonUtils.getToken(), s))
                .getJSONArray("data");

        // The user already had one address, and adding the new one as default ("1") is expected to
        // turn that one to "0".
        assertEquals(2, list.length());
        assertEquals("0", list.getJSONObject(0).getString("defaultAddress"));
        JSONObject added = list.getJSONObject(1);
        assertEquals("广东省 深圳市 南山区 科技园南路2号 1", added.getString("province") + " " + added.getString("city") + " "
                + added.getString("region") + " " + added.getString("street") + " " + added.getString("defaultAddress"));

        TestServer.call(s -> api.postThree("deltReceiveAddress", "user", "addressInfo", RequestJaonUtils.deltReceiveAddress(id), s));
        // After the delete, the count is checked in the server's own state, with no further
        // request.
        assertEquals(1, server.state.list("addresses").size());
    }
}
