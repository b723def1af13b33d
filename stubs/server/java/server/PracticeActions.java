/*
 * Stand-in server actions for daily practice and the wrong-question book:
 * dailywork gives today's practice (with the student's answers and marks once submitted),
 * submitDailyWork grades it against the key and marks today in the month's practice days
 * (dailyclass); myWrongsRecord / favoritesList list the student's wrong and favourite questions by
 * page, wrongInfo gives the chosen wrong questions to retry, editMyWrong grades the retry and takes
 * the questions answered right out of the book, getfavorites gives one favourite with its marks.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class PracticeActions {
    static final int PAGE_SIZE = 10;

    private PracticeActions() {
    }

    static void register(ApiServer server) {
        server.register("dailywork", PracticeActions::dailyWork);
        server.register("dailyclass", PracticeActions::dailyClass);
        server.register("submitDailyWork", PracticeActions::submitDailyWork);
        server.register("myWrongsRecord", (s, form) -> page(s, form, "wrongs"));
        server.register("favoritesList", (s, form) -> page(s, form, "favorites"));
        server.register("wrongInfo", PracticeActions::wrongInfo);
        server.register("editMyWrong", PracticeActions::editMyWrong);
        server.register("getfavorites", PracticeActions::getFavorites);
    }

    private static JsonObject row(ApiServer server, String table, String xsid, String field, String value) {
        for (JsonElement element : server.table(table)) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("xsid").getAsString().equals(xsid) && (field == null || row.get(field).getAsString().equals(value))) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject dailyWork(ApiServer server, Map<String, String> form) {
        if (server.find("users", "id", form.get("xsid")) == null) {
            return ApiServer.fail("用户不存在");
        }
        if (server.table("dailyworks").size() == 0) {
            return ApiServer.fail("今天没有练习");
        }
        JsonObject work = server.table("dailyworks").get(0).getAsJsonObject();
        JsonObject result = row(server, "dailywork_results", form.get("xsid"), "workid", work.get("workid").getAsString());
        JsonObject answer = ApiServer.ok();
        answer.add("workid", work.get("workid"));
        answer.addProperty("ispass", result == null ? 0 : 1);
        answer.addProperty("score", result == null ? 0 : result.get("score").getAsInt());
        answer.add("articleList", work.get("articleList"));
        JsonArray items = new JsonArray();
        for (JsonElement element : work.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.remove("fen");
            if (result != null) {
                JsonObject mark = result.getAsJsonObject("marks").getAsJsonObject(item.get("id").getAsString());
                for (Map.Entry<String, JsonElement> field : mark.entrySet()) {
                    item.add(field.getKey(), field.getValue());
                }
                JsonObject own = new JsonObject();
                own.add("isright", mark.get("isright"));
                own.add("userAnswer", mark.get("userAnswer"));
                JsonArray list = new JsonArray();
                list.add(own);
                item.add("list", list);
            }
            items.add(item);
        }
        answer.add("list", items);
        return answer;
    }

    /** The month's practice days: tmlist[d - 1] is 1 when the student practised on day d. */
    private static JsonObject dailyClass(ApiServer server, Map<String, String> form) {
        if (server.find("users", "id", form.get("xsid")) == null) {
            return ApiServer.fail("用户不存在");
        }
        JsonObject answer = ApiServer.ok();
        answer.add("tmlist", days(server, form.get("xsid")).get("tmlist"));
        return answer;
    }

    private static JsonObject days(ApiServer server, String xsid) {
        JsonObject days = row(server, "daily_days", xsid, null, null);
        if (days == null) {
            days = new JsonObject();
            days.addProperty("xsid", xsid);
            JsonArray tmlist = new JsonArray();
            for (int d = 0; d < LocalDate.now().lengthOfMonth(); d++) {
                tmlist.add(0);
            }
            days.add("tmlist", tmlist);
            server.table("daily_days").add(days);
        }
        return days;
    }

    private static JsonObject submitDailyWork(ApiServer server, Map<String, String> form) {
        if (server.find("users", "id", form.get("xsid")) == null) {
            return ApiServer.fail("用户不存在");
        }
        JsonObject work = server.find("dailyworks", "workid", form.get("workid"));
        if (work == null) {
            return ApiServer.fail("练习不存在");
        }
        if (row(server, "dailywork_results", form.get("xsid"), "workid", form.get("workid")) != null) {
            return ApiServer.fail("今天已经提交过了");
        }
        JsonArray reports;
        try {
            reports = JsonParser.parseString(form.get("report_data")).getAsJsonArray();
        } catch (RuntimeException e) {
            return ApiServer.fail("答案格式错误");
        }
        JsonObject marks = new JsonObject();
        double score = 0;
        int right = 0;
        for (JsonElement element : work.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject mark = ExamActions.grade(item, report(reports, item.get("id").getAsString()));
            score += mark.remove("points").getAsDouble();
            right += mark.get("isright").getAsInt() == 1 ? 1 : 0;
            marks.add(item.get("id").getAsString(), mark);
        }
        JsonObject result = new JsonObject();
        result.addProperty("xsid", form.get("xsid"));
        result.addProperty("workid", form.get("workid"));
        result.addProperty("score", (int) Math.round(score));
        result.add("marks", marks);
        server.table("dailywork_results").add(result);
        JsonArray tmlist = days(server, form.get("xsid")).getAsJsonArray("tmlist");
        tmlist.set(LocalDate.now().getDayOfMonth() - 1, new com.google.gson.JsonPrimitive(1));
        JsonObject answer = ApiServer.ok();
        answer.addProperty("Message", "提交成功，得分 " + result.get("score").getAsInt());
        answer.addProperty("IsAnswer", 1);
        answer.addProperty("score", result.get("score").getAsString());
        int total = work.getAsJsonArray("items").size();
        answer.addProperty("isright", right == total ? 1 : right == 0 ? 2 : 3);
        return answer;
    }

    private static JsonObject report(JsonArray reports, String id) {
        for (JsonElement r : reports) {
            if (r.getAsJsonObject().has("xid") && r.getAsJsonObject().get("xid").getAsString().equals(id)) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    /** One page (form "page", from 1) of the student's rows of a table, without their questions. */
    private static JsonObject page(ApiServer server, Map<String, String> form, String table) {
        if (server.find("users", "id", form.get("xsid")) == null) {
            return ApiServer.fail("用户不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.table(table)) {
            if (element.getAsJsonObject().get("xsid").getAsString().equals(form.get("xsid"))) {
                rows.add(element.getAsJsonObject());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : ApiServer.page(rows, form, PAGE_SIZE)) {
            JsonObject item = row.deepCopy();
            item.remove("question");
            list.add(item);
        }
        JsonObject answer = ApiServer.ok();
        answer.add("list", list);
        return answer;
    }

    private static JsonObject wrongInfo(ApiServer server, Map<String, String> form) {
        List<String> ids = Arrays.asList(String.valueOf(form.get("id")).split(","));
        JsonArray list = new JsonArray();
        for (JsonElement element : server.table("wrongs")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("xsid").getAsString().equals(form.get("xsid")) && ids.contains(row.get("id").getAsString())) {
                JsonObject question = row.getAsJsonObject("question").deepCopy();
                question.remove("fen");
                list.add(question);
            }
        }
        if (list.size() == 0) {
            return ApiServer.fail("错题不存在");
        }
        JsonObject answer = ApiServer.ok();
        answer.add("list", list);
        return answer;
    }

    private static JsonObject editMyWrong(ApiServer server, Map<String, String> form) {
        JsonArray reports;
        try {
            reports = JsonParser.parseString(form.get("report_data")).getAsJsonArray();
        } catch (RuntimeException e) {
            return ApiServer.fail("答案格式错误");
        }
        JsonArray list = new JsonArray();
        int right = 0;
        for (Iterator<JsonElement> rows = server.table("wrongs").iterator(); rows.hasNext(); ) {
            JsonObject row = rows.next().getAsJsonObject();
            JsonObject report = report(reports, row.get("id").getAsString());
            if (!row.get("xsid").getAsString().equals(form.get("xsid")) || report == null) {
                continue;
            }
            int isright = ExamActions.grade(row.getAsJsonObject("question"), report).get("isright").getAsInt();
            JsonObject mark = new JsonObject();
            mark.addProperty("id", row.get("id").getAsString());
            mark.addProperty("isright", isright);
            list.add(mark);
            if (isright == 1) {
                right++;
                rows.remove();
            }
        }
        if (list.size() == 0) {
            return ApiServer.fail("没有可批改的错题");
        }
        JsonObject answer = ApiServer.ok();
        answer.addProperty("allnum", list.size());
        answer.addProperty("rightnum", right);
        answer.add("list", list);
        return answer;
    }

    private static JsonObject getFavorites(ApiServer server, Map<String, String> form) {
        JsonObject row = row(server, "favorites", form.get("xsid"), "favorites", form.get("favorites"));
        if (row == null || !row.get("id").getAsString().equals(form.get("id"))) {
            return ApiServer.fail("收藏不存在");
        }
        JsonArray wklist = new JsonArray();
        wklist.add(row.getAsJsonObject("question"));
        JsonObject answer = ApiServer.ok();
        answer.add("wklist", wklist);
        return answer;
    }
}
