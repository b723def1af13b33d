/*
 * Stand-in server actions of the home tabs and 我的: the home's preview and review videos (getMyvods)
 * and a lesson's videos (getVods with classid and lessonid); the 直播 lists (xsInfo, getVods, getLiveRecord,
 * getBooks); the schedule (studentSchedule) and homework (hoDailywork); and the course choice: subjects
 * (brandList), grade / version / textbook / year (gradeList), the packages that fit them (getKcPackages)
 * and saving the chosen lesson (getLessons). Lists are the student's own (xsid) and paged by page (10 a page).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class HomeActions {
    private static final int PAGE_SIZE = 10;

    private HomeActions() {
    }

    static void register(ApiServer server) {
        server.register("getMyvods", HomeActions::myVods);
        server.register("xsInfo", (s, form) -> list(s, form, "xsclasses", "classlist"));
        server.register("getVods", (s, form) -> form.containsKey("lessonid") ? lessonVods(s, form) : list(s, form, "vods", "list"));
        server.register("getLiveRecord", (s, form) -> list(s, form, "liverecords", "vodList"));
        server.register("getBooks", HomeActions::books);
        server.register("studentSchedule", (s, form) -> list(s, form, "schedule", "classlist"));
        server.register("hoDailywork", (s, form) -> list(s, form, "homework", "list"));
        server.register("brandList", HomeActions::brands);
        server.register("gradeList", HomeActions::gradeList);
        server.register("getKcPackages", HomeActions::packages);
        server.register("getLessons", HomeActions::saveLesson);
    }

    /** The rows of a table that belong to the student, one page of them. */
    private static JsonArray own(ApiServer server, Map<String, String> form, String table) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement row : server.table(table)) {
            if (row.getAsJsonObject().get("xsid").getAsString().equals(form.get("xsid"))) {
                rows.add(row);
            }
        }
        JsonArray paged = new JsonArray();
        ApiServer.page(rows, form, PAGE_SIZE).forEach(paged::add);
        return paged;
    }

    private static JsonObject list(ApiServer server, Map<String, String> form, String table, String key) {
        JsonObject answer = ApiServer.ok();
        answer.add(key, own(server, form, table));
        return answer;
    }

    private static JsonObject myVods(ApiServer server, Map<String, String> form) {
        JsonObject home = server.find("shouye", "xsid", form.get("xsid"));
        JsonObject answer = ApiServer.ok();
        if (home == null) {
            answer.add("yxvods", new JsonArray());
            answer.add("fxvods", new JsonArray());
        } else {
            home.entrySet().forEach(field -> answer.add(field.getKey(), field.getValue()));
        }
        return answer;
    }

    private static JsonObject lessonVods(ApiServer server, Map<String, String> form) {
        JsonObject home = server.find("shouye", "xsid", form.get("xsid"));
        if (home == null || !home.get("classid").getAsString().equals(form.get("classid"))) {
            return ApiServer.fail("不是你的班级");
        }
        JsonArray list = new JsonArray();
        for (JsonElement row : server.table("lessonvods")) {
            JsonObject vod = row.getAsJsonObject();
            if (vod.get("classid").getAsString().equals(form.get("classid"))
                    && vod.get("lessonid").getAsString().equals(form.get("lessonid"))) {
                list.add(vod);
            }
        }
        JsonObject answer = ApiServer.ok();
        answer.add("list", list);
        return answer;
    }

    private static JsonObject books(ApiServer server, Map<String, String> form) {
        JsonObject shelf = server.find("bookshelf", "xsid", form.get("xsid"));
        JsonObject answer = ApiServer.ok();
        answer.addProperty("ver", shelf == null ? "" : shelf.get("ver").getAsString());
        answer.addProperty("clas", shelf == null ? "" : shelf.get("clas").getAsString());
        answer.addProperty("lessonid", shelf == null ? "" : shelf.get("lessonid").getAsString());
        answer.add("list", own(server, form, "books"));
        return answer;
    }

    private static JsonObject brands(ApiServer server, Map<String, String> form) {
        JsonObject answer = ApiServer.ok();
        answer.add("list", server.table("brands"));
        return answer;
    }

    private static JsonObject choice(ApiServer server, Map<String, String> form) {
        return server.find("choices", "xsid", form.get("xsid"));
    }

    /** The options with select 1 on the saved choice, or on the first option when none is saved. */
    private static JsonArray options(String table, JsonArray rows, JsonObject saved) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject option = rows.get(i).getAsJsonObject().deepCopy();
            boolean chosen = saved == null ? i == 0 : saved.get(table).getAsInt() == option.get("id").getAsInt();
            option.addProperty("select", chosen ? 1 : 0);
            out.add(option);
        }
        return out;
    }

    private static JsonObject gradeList(ApiServer server, Map<String, String> form) {
        JsonObject saved = choice(server, form);
        JsonObject answer = ApiServer.ok();
        answer.add("gradelist", options("gradeid", server.table("grades"), saved));
        answer.add("verlist", options("verid", server.table("versions"), saved));
        answer.add("jclist", options("jcid", server.table("jcs"), saved));
        answer.add("yearlist", options("yearid", server.table("years"), saved));
        return answer;
    }

    /** Whether a package is of the chosen subjects, grade, version, textbook and year. */
    private static boolean fits(JsonObject pk, Map<String, String> form) {
        List<String> brands = Arrays.asList(String.valueOf(form.get("brandid")).split(","));
        if (!brands.contains(pk.get("brandid").getAsString())) {
            return false;
        }
        for (String field : new String[]{"gradeid", "verid", "jcid", "yearid"}) {
            if (!pk.get(field).getAsString().equals(form.get(field))) {
                return false;
            }
        }
        return true;
    }

    /** A package's lessons, keselect 1 on the saved lesson. */
    private static JsonArray lessons(JsonObject pk, JsonObject saved) {
        JsonArray out = new JsonArray();
        for (JsonElement row : pk.getAsJsonArray("lessonslist")) {
            JsonObject lesson = row.getAsJsonObject().deepCopy();
            boolean chosen = saved != null && saved.get("lessonid").getAsInt() == lesson.get("id").getAsInt();
            lesson.addProperty("keselect", chosen ? 1 : 0);
            out.add(lesson);
        }
        return out;
    }

    /** The packages that fit; the saved one (or else the first) is open (select 0), the others closed (1). */
    private static JsonObject packages(ApiServer server, Map<String, String> form) {
        JsonObject saved = choice(server, form);
        JsonArray fitting = new JsonArray();
        for (JsonElement row : server.table("packages")) {
            if (fits(row.getAsJsonObject(), form)) {
                fitting.add(row);
            }
        }
        int open = 0;
        for (int i = 0; i < fitting.size(); i++) {
            if (saved != null && saved.get("pkid").getAsInt() == fitting.get(i).getAsJsonObject().get("id").getAsInt()) {
                open = i;
            }
        }
        JsonArray pklist = new JsonArray();
        for (int i = 0; i < fitting.size(); i++) {
            JsonObject pk = fitting.get(i).getAsJsonObject();
            JsonObject out = new JsonObject();
            out.add("id", pk.get("id"));
            out.add("name", pk.get("name"));
            out.addProperty("select", i == open ? 0 : 1);
            out.add("lessonslist", lessons(pk, saved));
            pklist.add(out);
        }
        JsonObject answer = ApiServer.ok();
        answer.add("pklist", pklist);
        return answer;
    }

    /** Saves the chosen lesson when its package fits the choice, and answers the package's lessons. */
    private static JsonObject saveLesson(ApiServer server, Map<String, String> form) {
        JsonObject pk = server.find("packages", "id", form.get("pkid"));
        if (pk == null || !fits(pk, form)) {
            return ApiServer.fail("课程与所选科目、年级、版本、教材、年份不符");
        }
        boolean inPackage = false;
        for (JsonElement lesson : pk.getAsJsonArray("lessonslist")) {
            inPackage |= lesson.getAsJsonObject().get("id").getAsString().equals(form.get("lessonid"));
        }
        if (!inPackage) {
            return ApiServer.fail("课程包里没有这一讲");
        }
        JsonObject saved = choice(server, form);
        if (saved == null) {
            saved = new JsonObject();
            saved.addProperty("xsid", form.get("xsid"));
            server.table("choices").add(saved);
        }
        for (String field : new String[]{"brandid", "gradeid", "verid", "jcid", "yearid", "pkid", "lessonid"}) {
            saved.addProperty(field, form.get(field));
        }
        JsonObject answer = ApiServer.ok();
        answer.add("lessonslist", lessons(pk, saved));
        return answer;
    }
}
