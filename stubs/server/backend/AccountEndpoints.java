/*
 * The backend stand-in's endpoints for the account: sign-in by SMS code and registration with a
 * shop's invite code (no module), file upload, the avatar and the real-name identity (module
 * "user"). The SMS service is a stand-in too: getCheckCode logs the code and keeps it in the
 * state's "checkCodes" list {userPhone, checkCode}, where tests read it.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Random;

final class AccountEndpoints {
    /** authenName keys, stored on the user under the same names. */
    private static final String[] IDENTITY = {"realName", "cardId", "cardFaceImgUrl", "cardBackImgUrl"};
    private static final Random RANDOM = new Random();

    static void addTo(StandInServer server) {
        server.add("getCheckCode", call -> {
            String phone = call.str("userPhone");
            JsonObject sent = State.find(call.state.list("checkCodes"), "userPhone", phone);
            if (sent == null) {
                sent = new JsonObject();
                sent.addProperty("userPhone", phone);
                call.state.list("checkCodes").add(sent);
            }
            sent.addProperty("checkCode", String.format("%06d", RANDOM.nextInt(1000000)));
            System.out.println("stand-in SMS to " + phone + ": " + sent.get("checkCode").getAsString());
            return null;
        });
        // data.status 1: the number is not registered (register with an invite code); 2: not
        // registered but invited ahead by a shop owner ("invitedPhones"), so it registers directly;
        // 0: signed in.
        server.add("userlogin", call -> {
            checkCode(call);
            JsonObject data = new JsonObject();
            boolean invited = State.find(call.state.list("invitedPhones"), "phone", call.str("userPhone")) != null;
            data.addProperty("status", call.state.userByPhone(call.str("userPhone")) != null ? 0 : invited ? 2 : 1);
            if (data.get("status").getAsInt() == 0) {
                data.addProperty("token", call.state.signIn(call.str("userPhone")));
            }
            return data;
        });
        server.add("getInviterShop", call -> {
            JsonObject shop = inviter(call);
            JsonObject vo = new JsonObject();
            for (String key : new String[]{"nickName", "realName", "phone", "headImg"}) {
                vo.add(key, shop.get(key));
            }
            vo.add("storeName", shop.get("shopName"));
            return vo;
        });
        server.add("userRegister", call -> {
            checkCode(call);
            if (call.state.userByPhone(call.str("userPhone")) != null) {
                throw new Call.Failure("该手机号已注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("userid", call.state.newId("user"));
            user.addProperty("phone", call.str("userPhone"));
            user.addProperty("certificationStatus", "1");
            if (call.str("inviteCode") != null || State.find(call.state.list("invitedPhones"), "phone", call.str("userPhone")) != null) {
                JsonObject inviter = inviter(call);
                user.add("higherCustomerId", inviter.get("userid"));
                user.add("higherCustomerNikename", inviter.get("nickName"));
            }
            call.state.list("users").add(user);
            return Collections.singletonMap("token", call.state.signIn(call.str("userPhone")));
        });
        server.add("uploadFile", call -> {
            call.user();
            JsonObject file = new JsonObject();
            file.addProperty("fileUrl", "/upload/" + call.state.newId("file") + "-" + call.str("fileName"));
            file.addProperty("content", call.str("file"));
            call.state.list("files").add(file);
            return Collections.singletonMap("fileUrl", file.get("fileUrl").getAsString());
        });
        server.add("user/updateHead", call -> {
            call.user().addProperty("headImg", call.str("headImg"));
            return null;
        });
        server.add("user/authenName", call -> {
            JsonObject user = call.user();
            for (String key : IDENTITY) {
                user.addProperty(key, call.str(key));
            }
            user.addProperty("hasCardPic", "1");
            user.addProperty("certificationStatus", "0");
            return null;
        });
        server.add("user/deleteAuthenName", call -> {
            JsonObject user = call.user();
            for (String key : IDENTITY) {
                user.remove(key);
            }
            user.addProperty("hasCardPic", "0");
            user.addProperty("certificationStatus", "1");
            return null;
        });
    }

    /** Fails unless the body's checkCode is the last one sent to its userPhone. */
    private static void checkCode(Call call) {
        JsonObject sent = State.find(call.state.list("checkCodes"), "userPhone", call.str("userPhone"));
        if (sent == null || !sent.get("checkCode").getAsString().equals(call.str("checkCode"))) {
            throw new Call.Failure("验证码错误");
        }
    }

    /**
     * The shop owner of the body's invite code, or of the invitation the phone was sent ahead;
     * fails when there is none.
     */
    private static JsonObject inviter(Call call) {
        JsonObject invited = State.find(call.state.list("invitedPhones"), "phone", call.str("userPhone"));
        String code = call.str("inviteCode");
        if (code == null && invited != null) {
            code = invited.get("inviteCode").getAsString();
        }
        JsonObject shop = State.find(call.state.list("users"), "inviteCode", code);
        if (shop == null) {
            throw new Call.Failure("邀请码无效");
        }
        return shop;
    }
}
