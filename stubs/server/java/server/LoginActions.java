/*
 * Stand-in server actions: logging in (xslogin) checks the phone and password of a seeded user;
 * genusersig gives that user an IM user sig that expires after the user's "sigexpire" seconds.
 */
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

final class LoginActions {
    private LoginActions() {
    }

    static void register(ApiServer server) {
        server.register("xslogin", LoginActions::login);
        server.register("genusersig", LoginActions::genUserSig);
    }

    private static JsonObject login(ApiServer server, Map<String, String> form) {
        JsonObject user = server.find("users", "mobile", form.get("mobile"));
        if (user == null) {
            return ApiServer.fail("用户不存在");
        }
        if (!user.get("password").getAsString().equals(form.get("password"))) {
            return ApiServer.fail("密码错误");
        }
        JsonObject answer = ApiServer.ok();
        for (Map.Entry<String, com.google.gson.JsonElement> field : user.entrySet()) {
            if (!field.getKey().equals("password")) {
                answer.add(field.getKey(), field.getValue());
            }
        }
        return answer;
    }

    private static JsonObject genUserSig(ApiServer server, Map<String, String> form) {
        JsonObject user = server.find("users", "id", form.get("userid"));
        if (user == null) {
            return ApiServer.fail("用户不存在");
        }
        long expire = user.has("sigexpire") ? user.get("sigexpire").getAsLong() : 86400;
        String sig = form.get("userid") + ":" + (System.currentTimeMillis() + expire * 1000);
        JsonObject answer = ApiServer.ok();
        answer.addProperty("usersig", Base64.getEncoder().encodeToString(sig.getBytes(StandardCharsets.UTF_8)));
        answer.addProperty("expire", expire);
        return answer;
    }
}
