/*
 * Stand-in server actions for exams, video questions and photo answers:
 * getcoskey hands out temporary COS credentials (written to <cos.dir>/.sts for the COS stand-in to
 * check), getcosurl gives the URL of an uploaded object (only for a key that is in the store) and
 * /cos/<key> serves it; getMyworks / getvodworks give the student's paper (with the stored answers
 * and marks once submitted), homeworkSubmit / submitVodWorks grade the answers against the key.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ExamActions {
    /** How long a temporary COS key lasts, in seconds. */
    static final long KEY_SECONDS = 1800;

    private ExamActions() {
    }

    static void register(ApiServer server) {
        server.register("getcoskey", ExamActions::cosKey);
        server.register("getcosurl", ExamActions::cosUrl);
        server.register("getMyworks", (s, form) -> paper(s, form, "papers", "paper_results", "classid"));
        server.register("homeworkSubmit", (s, form) -> submit(s, form, "papers", "paper_results", "classid"));
        server.register("getvodworks", (s, form) -> paper(s, form, "vodworks", "vodwork_results", "videoid"));
        server.register("submitVodWorks", (s, form) -> submit(s, form, "vodworks", "vodwork_results", "videoid"));
    }

    static File store() {
        return new File(System.getProperty("cos.dir", System.getProperty("java.io.tmpdir") + "/velnedex-cos"));
    }

    private static JsonObject cosKey(ApiServer server, Map<String, String> form) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject credentials = new JsonObject();
        // The secret id, key and session token are random UUIDs that are only recorded in a file
        // under .sts in this stub. Tencent Cloud's STS issues real temporary keys that COS itself
        // accepts.
        credentials.addProperty("tmpSecretId", UUID.randomUUID().toString());
        credentials.addProperty("tmpSecretKey", UUID.randomUUID().toString());
        credentials.addProperty("sessionToken", UUID.randomUUID().toString());
        File issued = new File(new File(store(), ".sts"), credentials.get("tmpSecretId").getAsString());
        try {
            issued.getParentFile().mkdirs();
            Files.write(issued.toPath(), (credentials.get("tmpSecretKey").getAsString() + "\n"
                    + credentials.get("sessionToken").getAsString() + "\n" + (now + KEY_SECONDS)).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return ApiServer.fail("密钥生成失败");
        }
        JsonObject answer = ApiServer.ok();
        answer.add("credentials", credentials);
        answer.addProperty("startTime", now);
        answer.addProperty("expiredTime", now + KEY_SECONDS);
        return answer;
    }

    /** getcosurl answers its failures under "Message", as the app reads them. */
    private static JsonObject cosUrl(ApiServer server, Map<String, String> form) {
        String key = form.get("coskey");
        File object = key == null || key.isEmpty() || key.startsWith(".") ? null : new File(store(), key);
        if (object == null || !object.toPath().normalize().startsWith(store().toPath()) || !object.isFile()) {
            JsonObject answer = ApiServer.fail("文件不存在");
            answer.addProperty("Message", "文件不存在");
            return answer;
        }
        JsonObject answer = ApiServer.ok();
        try {
            answer.addProperty("url", "https://portal.example/cos/" + URLEncoder.encode(key, "UTF-8").replace("+", "%20"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    /** Serves an uploaded object: /cos/<key>. */
    static void file(HttpExchange exchange) throws IOException {
        String key = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/cos/".length()), "UTF-8");
        File object = new File(store(), key);
        byte[] body = !key.startsWith(".") && object.toPath().normalize().startsWith(store().toPath()) && object.isFile()
                ? Files.readAllBytes(object.toPath()) : new byte[0];
        // Every object is sent as image/jpeg, whatever its bytes are. Tencent Cloud COS instead
        // answers with the Content-Type that was stored with the object.
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The student's paper: for a paper key field (classid: the student's class; videoid: the form's). */
    private static JsonObject paper(ApiServer server, Map<String, String> form, String papers, String results, String keyField) {
        JsonObject user = server.find("users", "id", form.get("xsid"));
        if (user == null) {
            return ApiServer.fail("用户不存在");
        }
        JsonObject paper = findPaper(server, papers, keyField, keyField.equals("classid") ? user.get("cid").getAsString() : form.get(keyField));
        String listName = keyField.equals("classid") ? "wklist" : "list";
        if (paper == null) {
            JsonObject none = ApiServer.ok();
            none.add(listName, new JsonArray());
            return none;
        }
        JsonObject result = findResult(server, results, form.get("xsid"), keyField, paper.get(keyField).getAsString());
        JsonObject answer = ApiServer.ok();
        for (Map.Entry<String, JsonElement> field : paper.entrySet()) {
            if (!field.getKey().equals("items")) {
                answer.add(field.getKey(), field.getValue());
            }
        }
        answer.addProperty("ispass", result == null ? 0 : 1);
        answer.addProperty("score", result == null ? 0 : result.get("score").getAsInt());
        JsonArray items = new JsonArray();
        for (JsonElement element : paper.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.remove("fen");
            if (result != null && result.getAsJsonObject("marks").has(item.get("id").getAsString())) {
                for (Map.Entry<String, JsonElement> mark : result.getAsJsonObject("marks").getAsJsonObject(item.get("id").getAsString()).entrySet()) {
                    item.add(mark.getKey(), mark.getValue());
                }
            }
            items.add(item);
        }
        answer.add(listName, items);
        return answer;
    }

    private static JsonObject submit(ApiServer server, Map<String, String> form, String papers, String results, String keyField) {
        JsonObject user = server.find("users", "id", form.get("xsid"));
        if (user == null) {
            return ApiServer.fail("用户不存在");
        }
        JsonObject paper = findPaper(server, papers, keyField, form.get(keyField));
        if (paper == null) {
            return ApiServer.fail("试卷不存在");
        }
        if (findResult(server, results, form.get("xsid"), keyField, form.get(keyField)) != null) {
            return ApiServer.fail("已经提交过了");
        }
        JsonArray reports;
        try {
            reports = JsonParser.parseString(form.get("report_data")).getAsJsonArray();
        } catch (RuntimeException e) {
            return ApiServer.fail("答案格式错误");
        }
        JsonObject marks = new JsonObject();
        double score = 0;
        for (JsonElement element : paper.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject report = null;
            for (JsonElement r : reports) {
                if (r.getAsJsonObject().has("xid") && r.getAsJsonObject().get("xid").getAsString().equals(item.get("id").getAsString())) {
                    report = r.getAsJsonObject();
                }
            }
            JsonObject mark = grade(item, report);
            score += mark.remove("points").getAsDouble();
            marks.add(item.get("id").getAsString(), mark);
        }
        JsonObject result = new JsonObject();
        result.addProperty("xsid", form.get("xsid"));
        result.addProperty(keyField, form.get(keyField));
        result.addProperty("times", form.get("times"));
        result.addProperty("score", (int) Math.round(score));
        result.add("marks", marks);
        server.table(results).add(result);
        JsonObject answer = ApiServer.ok();
        answer.addProperty("score", result.get("score").getAsInt());
        return answer;
    }

    /**
     * Marks one answer against the key: userAnswer, rights ("1"/"0" per blank or choice), isright
     * (1 right, 2 wrong, 3 partly right, 0 not graded: a photo answer waits for the teacher) and the
     * points earned (the question's "fen", pro rata for partly right blanks).
     */
    static JsonObject grade(JsonObject item, JsonObject report) {
        int tkstyle = item.get("tkstyle").getAsInt();
        List<String> key = strings(item.getAsJsonArray("answers"));
        double fen = item.has("fen") ? item.get("fen").getAsDouble() : 0;
        String answer = report == null || !report.has("answer") || report.get("answer").isJsonNull() ? "" : report.get("answer").getAsString();
        JsonObject mark = new JsonObject();
        JsonArray userAnswer = new JsonArray();
        JsonArray rights = new JsonArray();
        int isright;
        double points;
        if (tkstyle == 5) {
            userAnswer.add(answer);
            userAnswer.add(report == null || !report.has("imagePath") ? "" : report.get("imagePath").getAsString());
            isright = 0;
            points = 0;
        } else if (tkstyle == 2 || tkstyle == 6) {
            List<String> given = report == null || !report.has("answer_two") ? new ArrayList<String>() : strings(report.getAsJsonArray("answer_two"));
            int right = 0;
            for (int i = 0; i < key.size(); i++) {
                String blank = i < given.size() && given.get(i) != null ? given.get(i).trim() : "";
                userAnswer.add(blank);
                boolean ok = blank.equals(key.get(i).trim());
                rights.add(ok ? "1" : "0");
                right += ok ? 1 : 0;
            }
            isright = right == key.size() ? 1 : right == 0 ? 2 : 3;
            points = key.isEmpty() ? 0 : fen * right / key.size();
        } else {
            List<String> picked = new ArrayList<>();
            for (String letter : answer.split(",")) {
                if (!letter.trim().isEmpty() && !picked.contains(letter.trim())) {
                    picked.add(letter.trim());
                }
            }
            Collections.sort(picked);
            List<String> sortedKey = new ArrayList<>(key);
            Collections.sort(sortedKey);
            for (String letter : picked) {
                userAnswer.add(letter);
                rights.add(key.contains(letter) ? "1" : "0");
            }
            boolean subset = !picked.isEmpty() && sortedKey.containsAll(picked);
            isright = picked.equals(sortedKey) ? 1 : tkstyle == 4 && subset ? 3 : 2;
            points = isright == 1 ? fen : 0;
        }
        mark.add("userAnswer", userAnswer);
        mark.add("rights", rights);
        mark.addProperty("isright", isright);
        mark.addProperty("points", points);
        return mark;
    }

    private static JsonObject findPaper(ApiServer server, String papers, String keyField, String value) {
        return value == null ? null : server.find(papers, keyField, value);
    }

    private static JsonObject findResult(ApiServer server, String results, String xsid, String keyField, String value) {
        for (JsonElement element : server.table(results)) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("xsid").getAsString().equals(xsid) && row.get(keyField).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    static List<String> strings(JsonArray array) {
        List<String> values = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                values.add(element.isJsonNull() ? null : element.getAsString());
            }
        }
        return values;
    }
}
