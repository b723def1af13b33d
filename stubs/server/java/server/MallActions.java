/*
 * Stand-in server actions of the points mall. getuserinfo gives a student's row (with the points,
 * "score"); mall lists the goods of a points range ("全部", "a-b", "n以上") by page; mallinfo gives one
 * goods item; mall_exchange takes the points of num items from the student (refused when they are too
 * few) and records the exchange with a code; pointslist pages a student's points details (type 1) or
 * exchange records (type 2), newest first; get_exchange_code gives the code of an unredeemed exchange;
 * cancel_exchange cancels one and gives the points back. The mall's web pages (ac=mall&ts=view&id=)
 * are small HTML pages from the "mallpages" table.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class MallActions {
    private static final int PAGE_SIZE = 6;

    private MallActions() {
    }

    static void register(ApiServer server) {
        server.register("getuserinfo", MallActions::userInfo);
        server.register("mall", MallActions::mall);
        server.register("mallinfo", MallActions::mallInfo);
        server.register("mall_exchange", MallActions::exchange);
        server.register("pointslist", MallActions::pointsList);
        server.register("get_exchange_code", MallActions::exchangeCode);
        server.register("cancel_exchange", MallActions::cancelExchange);
        server.registerPage("mall", MallActions::view);
    }

    private static JsonObject userInfo(ApiServer server, Map<String, String> form) {
        JsonObject user = server.find("users", "id", form.get("xsid"));
        if (user == null) {
            return ApiServer.fail("用户不存在");
        }
        JsonObject answer = ApiServer.ok();
        for (Map.Entry<String, JsonElement> field : user.entrySet()) {
            if (!field.getKey().equals("password")) {
                answer.add(field.getKey(), field.getValue());
            }
        }
        return answer;
    }

    private static JsonObject mall(ApiServer server, Map<String, String> form) {
        String range = form.getOrDefault("points", "全部");
        int low = 0;
        int high = Integer.MAX_VALUE;
        try {
            if (range.endsWith("以上")) {
                low = Integer.parseInt(range.substring(0, range.length() - 2)) + 1;
            } else if (range.contains("-")) {
                low = Integer.parseInt(range.substring(0, range.indexOf('-')));
                high = Integer.parseInt(range.substring(range.indexOf('-') + 1));
            }
        } catch (NumberFormatException e) {
            return ApiServer.fail("积分范围有误");
        }
        List<JsonElement> goods = new ArrayList<>();
        for (JsonElement row : server.table("goods")) {
            int points = row.getAsJsonObject().get("points").getAsInt();
            if (points >= low && points <= high) {
                goods.add(row);
            }
        }
        return page(goods, form);
    }

    private static JsonObject mallInfo(ApiServer server, Map<String, String> form) {
        JsonObject goods = server.find("goods", "id", form.get("id"));
        if (goods == null) {
            return ApiServer.fail("商品不存在");
        }
        JsonObject answer = ApiServer.ok();
        for (Map.Entry<String, JsonElement> field : goods.entrySet()) {
            answer.add(field.getKey(), field.getValue());
        }
        return answer;
    }

    private static JsonObject exchange(ApiServer server, Map<String, String> form) {
        JsonObject user = server.find("users", "id", form.get("xsid"));
        JsonObject goods = server.find("goods", "id", form.get("id"));
        if (user == null || goods == null) {
            return ApiServer.fail("用户或商品不存在");
        }
        int num;
        try {
            num = Integer.parseInt(form.get("num"));
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num < 1) {
            return ApiServer.fail("数量有误");
        }
        int cost = goods.get("points").getAsInt() * num;
        int score = user.get("score").getAsInt();
        if (score < cost) {
            return ApiServer.fail("积分不足");
        }
        user.addProperty("score", score - cost);
        String name = goods.get("name").getAsString();
        String spec = form.getOrDefault("spec", "");
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId(server.table("exchanges")));
        record.addProperty("xsid", form.get("xsid"));
        record.addProperty("content", spec.isEmpty() ? name : name + "（" + spec + "）");
        record.add("imgurl", goods.get("imgurl"));
        record.addProperty("num", num);
        record.addProperty("score", cost);
        record.addProperty("addtime", System.currentTimeMillis() / 1000);
        record.addProperty("ishx", 1);
        record.addProperty("code", String.format("%08d", new Random().nextInt(100000000)));
        server.table("exchanges").add(record);
        addPoints(server, form.get("xsid"), "兑换" + name, -cost, 0);
        JsonObject answer = ApiServer.ok();
        answer.addProperty("score", score - cost);
        return answer;
    }

    private static JsonObject pointsList(ApiServer server, Map<String, String> form) {
        String table = "2".equals(form.get("type")) ? "exchanges" : "points";
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement row : server.table(table)) {
            if (row.getAsJsonObject().get("xsid").getAsString().equals(form.get("xsid"))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(b.getAsJsonObject().get("addtime").getAsLong(),
                a.getAsJsonObject().get("addtime").getAsLong()));
        return page(rows, form);
    }

    private static JsonObject exchangeCode(ApiServer server, Map<String, String> form) {
        JsonObject record = unredeemed(server, form);
        if (record == null) {
            return ApiServer.fail("该兑换已核销或已取消");
        }
        JsonObject answer = ApiServer.ok();
        answer.addProperty("xsid", form.get("xsid"));
        answer.add("code", record.get("code"));
        return answer;
    }

    private static JsonObject cancelExchange(ApiServer server, Map<String, String> form) {
        JsonObject record = unredeemed(server, form);
        if (record == null) {
            return ApiServer.fail("该兑换已核销或已取消");
        }
        record.addProperty("ishx", 3);
        JsonObject user = server.find("users", "id", form.get("xsid"));
        int score = record.get("score").getAsInt();
        user.addProperty("score", user.get("score").getAsInt() + score);
        addPoints(server, form.get("xsid"), "取消兑换" + record.get("content").getAsString(), score, 1);
        return ApiServer.ok();
    }

    private static String view(ApiServer server, Map<String, String> query) {
        JsonObject page = server.find("mallpages", "id", query.get("id"));
        if (page == null) {
            return "<html><body>页面不存在</body></html>";
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + page.get("title").getAsString() + "</title></head><body>"
                + page.get("body").getAsString() + "</body></html>";
    }

    /** The student's exchange with the id, while it is unredeemed (ishx 1), or null. */
    private static JsonObject unredeemed(ApiServer server, Map<String, String> form) {
        JsonObject record = server.find("exchanges", "id", form.get("id"));
        if (record == null || !record.get("xsid").getAsString().equals(form.get("xsid"))
                || record.get("ishx").getAsInt() != 1) {
            return null;
        }
        return record;
    }

    private static void addPoints(ApiServer server, String xsid, String content, int score, int isv) {
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId(server.table("points")));
        row.addProperty("xsid", xsid);
        row.addProperty("content", content);
        row.addProperty("score", score);
        row.addProperty("isv", isv);
        row.addProperty("addtime", System.currentTimeMillis() / 1000);
        server.table("points").add(row);
    }

    private static String nextId(JsonArray table) {
        int max = 0;
        for (JsonElement row : table) {
            max = Math.max(max, row.getAsJsonObject().get("id").getAsInt());
        }
        return String.valueOf(max + 1);
    }

    /** The rows of page "page" (from 1). */
    private static JsonObject page(List<JsonElement> rows, Map<String, String> form) {
        JsonArray list = new JsonArray();
        ApiServer.page(rows, form, PAGE_SIZE).forEach(list::add);
        JsonObject answer = ApiServer.ok();
        answer.add("list", list);
        return answer;
    }
}
