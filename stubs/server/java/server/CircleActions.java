/*
 * Stand-in server actions for the class circle, the avatars and the ranking:
 * sharelist gives the posts of the student's class, newest first, with who liked them and the
 * comments; sharegood toggles the student's like; sharecomment adds a comment; submitShare stores a
 * post whose files were uploaded to the COS stand-in (a video gets a cover picture); facelist lists
 * the cartoon avatars with the student's points and the ones they own; editface uses an avatar,
 * buying it with points first, or sets an uploaded photo; getusers ranks the class by points.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class CircleActions {
    static final int PAGE_SIZE = 10;
    static final String COS_URL = "https://portal.example/cos/";
    static final String VIDEO_COVER = "https://portal.example/img/video_cover.png";

    private CircleActions() {
    }

    static void register(ApiServer server) {
        server.register("sharelist", CircleActions::shareList);
        server.register("sharegood", CircleActions::good);
        server.register("sharecomment", CircleActions::comment);
        server.register("submitShare", CircleActions::submitShare);
        server.register("facelist", CircleActions::faces);
        server.register("editface", CircleActions::editFace);
        server.register("getusers", CircleActions::ranking);
    }

    private static JsonObject shareList(ApiServer server, Map<String, String> form) {
        JsonObject user = server.find("users", "id", form.get("xsid"));
        if (user == null) {
            return ApiServer.fail("用户不存在");
        }
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement row : server.table("shares")) {
            if (inClass(server, user, row.getAsJsonObject())) {
                posts.add(row.getAsJsonObject());
            }
        }
        posts.sort(Comparator.comparingLong((JsonObject post) -> post.get("addtime").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject post : ApiServer.page(posts, form, PAGE_SIZE)) {
            list.add(show(server, post, user));
        }
        JsonObject answer = ApiServer.ok();
        answer.add("list", list);
        return answer;
    }

    /** Likes or unlikes a post; answers the post as the list shows it. */
    private static JsonObject good(ApiServer server, Map<String, String> form) {
        JsonObject user = server.find("users", "id", form.get("xsid"));
        JsonObject post = server.find("shares", "id", form.get("id"));
        if (user == null || post == null || !inClass(server, user, post)) {
            return ApiServer.fail("分享不存在");
        }
        JsonArray goods = post.getAsJsonArray("goods");
        JsonPrimitive me = new JsonPrimitive(user.get("id").getAsString());
        if (!goods.remove(me)) {
            goods.add(me);
        }
        return answer(show(server, post, user));
    }

    private static JsonObject comment(ApiServer server, Map<String, String> form) {
        JsonObject user = server.find("users", "id", form.get("xsid"));
        JsonObject post = server.find("shares", "id", form.get("id"));
        if (user == null || post == null || !inClass(server, user, post)) {
            return ApiServer.fail("分享不存在");
        }
        String content = form.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            return ApiServer.fail("请输入评论内容");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("xsid", user.get("id").getAsString());
        comment.addProperty("content", content);
        post.getAsJsonArray("comments").add(comment);
        return answer(show(server, post, user));
    }

    /** imgs and audios are JSON arrays of uploaded files' URLs, vods the uploaded video's URL. */
    private static JsonObject submitShare(ApiServer server, Map<String, String> form) {
        JsonObject user = server.find("users", "id", form.get("xsid"));
        if (user == null) {
            return ApiServer.fail("用户不存在");
        }
        String content = form.getOrDefault("content", "").trim();
        JsonArray imgs = array(form.get("imgs"));
        JsonArray audios = array(form.get("audios"));
        String video = form.getOrDefault("vods", "");
        if (content.isEmpty() && imgs.size() == 0 && audios.size() == 0 && video.isEmpty()) {
            return ApiServer.fail("分享内容不能为空");
        }
        JsonArray files = new JsonArray();
        files.addAll(imgs);
        files.addAll(audios);
        if (!video.isEmpty()) {
            files.add(video);
        }
        for (JsonElement url : files) {
            if (!uploaded(url.getAsString())) {
                return ApiServer.fail("文件不存在");
            }
        }
        JsonArray vods = new JsonArray();
        if (!video.isEmpty()) {
            imgs.add(VIDEO_COVER);
            vods.add(VIDEO_COVER);
            vods.add(video);
        }
        int id = 0;
        for (JsonElement row : server.table("shares")) {
            id = Math.max(id, row.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", id + 1);
        post.addProperty("xsid", user.get("id").getAsString());
        post.addProperty("content", content);
        post.add("imgs", imgs);
        post.add("vods", vods);
        post.add("audios", audios);
        post.addProperty("addtime", System.currentTimeMillis() / 1000);
        post.add("goods", new JsonArray());
        post.add("comments", new JsonArray());
        server.table("shares").add(post);
        JsonObject answer = ApiServer.ok();
        answer.addProperty("id", id + 1);
        return answer;
    }

    private static JsonObject faces(ApiServer server, Map<String, String> form) {
        JsonObject user = server.find("users", "id", form.get("xsid"));
        if (user == null) {
            return ApiServer.fail("用户不存在");
        }
        List<JsonObject> faces = new ArrayList<>();
        for (JsonElement row : server.table("faces")) {
            JsonObject face = row.getAsJsonObject().deepCopy();
            face.addProperty("isbuy", owns(server, user, face) ? 1 : 0);
            faces.add(face);
        }
        JsonArray list = new JsonArray();
        ApiServer.page(faces, form, PAGE_SIZE).forEach(list::add);
        JsonObject answer = ApiServer.ok();
        answer.addProperty("score", user.get("score").getAsInt());
        answer.addProperty("face", face(server, user));
        answer.add("list", list);
        return answer;
    }

    /** id: use an avatar (buying it when not owned); imgurl: use an uploaded photo. */
    private static JsonObject editFace(ApiServer server, Map<String, String> form) {
        JsonObject user = server.find("users", "id", form.get("xsid"));
        if (user == null) {
            return ApiServer.fail("用户不存在");
        }
        String imgurl = form.getOrDefault("imgurl", "");
        if (imgurl.isEmpty()) {
            JsonObject face = server.find("faces", "id", form.get("id"));
            if (face == null) {
                return ApiServer.fail("头像不存在");
            }
            if (!owns(server, user, face)) {
                int score = user.get("score").getAsInt();
                int points = face.get("points").getAsInt();
                if (score < points) {
                    return ApiServer.fail("积分不足");
                }
                user.addProperty("score", score - points);
                JsonObject bought = new JsonObject();
                bought.addProperty("xsid", user.get("id").getAsString());
                bought.addProperty("faceid", face.get("id").getAsInt());
                server.table("face_buys").add(bought);
            }
            imgurl = face.get("imgurl").getAsString();
        } else if (!uploaded(imgurl)) {
            return ApiServer.fail("文件不存在");
        }
        JsonObject current = server.find("user_faces", "xsid", user.get("id").getAsString());
        if (current == null) {
            current = new JsonObject();
            current.addProperty("xsid", user.get("id").getAsString());
            server.table("user_faces").add(current);
        }
        current.addProperty("face", imgurl);
        JsonObject answer = ApiServer.ok();
        answer.addProperty("score", user.get("score").getAsInt());
        answer.addProperty("face", imgurl);
        return answer;
    }

    /** The students of the student's class by points, highest first. */
    private static JsonObject ranking(ApiServer server, Map<String, String> form) {
        JsonObject user = server.find("users", "id", form.get("xsid"));
        if (user == null) {
            return ApiServer.fail("用户不存在");
        }
        List<JsonObject> students = new ArrayList<>();
        for (JsonElement row : server.table("users")) {
            if (row.getAsJsonObject().get("cid").equals(user.get("cid"))) {
                students.add(row.getAsJsonObject());
            }
        }
        students.sort(Comparator.comparingInt((JsonObject student) -> student.get("score").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject student : ApiServer.page(students, form, PAGE_SIZE)) {
            JsonObject row = new JsonObject();
            row.add("uname", student.get("xsname"));
            row.add("score", student.get("score"));
            row.addProperty("face", face(server, student));
            list.add(row);
        }
        JsonObject answer = ApiServer.ok();
        answer.add("list", list);
        return answer;
    }

    private static boolean inClass(ApiServer server, JsonObject user, JsonObject post) {
        JsonObject author = server.find("users", "id", post.get("xsid").getAsString());
        return author != null && author.get("cid").equals(user.get("cid"));
    }

    /** A post as the student sees it: author, likes (and whether the student likes it), comments "name:text". */
    private static JsonObject show(ApiServer server, JsonObject post, JsonObject user) {
        JsonObject author = server.find("users", "id", post.get("xsid").getAsString());
        JsonObject shown = new JsonObject();
        for (String field : new String[]{"id", "content", "imgs", "vods", "audios", "addtime"}) {
            shown.add(field, post.get(field));
        }
        shown.add("uname", author.get("xsname"));
        shown.addProperty("face", face(server, author));
        JsonArray goods = post.getAsJsonArray("goods");
        shown.addProperty("goodnum", goods.size());
        shown.addProperty("isgood", goods.contains(user.get("id")) ? 1 : 0);
        JsonArray comments = new JsonArray();
        for (JsonElement element : post.getAsJsonArray("comments")) {
            JsonObject comment = element.getAsJsonObject();
            JsonObject who = server.find("users", "id", comment.get("xsid").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("content", (who == null ? "" : who.get("xsname").getAsString()) + ":" + comment.get("content").getAsString());
            comments.add(row);
        }
        shown.add("list", comments);
        return shown;
    }

    private static JsonObject answer(JsonObject fields) {
        JsonObject answer = ApiServer.ok();
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            answer.add(field.getKey(), field.getValue());
        }
        return answer;
    }

    private static String face(ApiServer server, JsonObject user) {
        JsonObject face = server.find("user_faces", "xsid", user.get("id").getAsString());
        return face == null ? "" : face.get("face").getAsString();
    }

    private static boolean owns(ApiServer server, JsonObject user, JsonObject face) {
        for (JsonElement row : server.table("face_buys")) {
            JsonObject bought = row.getAsJsonObject();
            if (bought.get("xsid").getAsString().equals(user.get("id").getAsString())
                    && bought.get("faceid").getAsInt() == face.get("id").getAsInt()) {
                return true;
            }
        }
        return false;
    }

    /** Whether a URL is one getcosurl gave for an object in the COS store. */
    private static boolean uploaded(String url) {
        if (!url.startsWith(COS_URL)) {
            return false;
        }
        try {
            String key = URLDecoder.decode(url.substring(COS_URL.length()), "UTF-8");
            File object = new File(ExamActions.store(), key);
            return !key.startsWith(".") && object.toPath().normalize().startsWith(ExamActions.store().toPath()) && object.isFile();
        } catch (UnsupportedEncodingException e) {
            return false;
        }
    }

    private static JsonArray array(String json) {
        return json == null || json.isEmpty() ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }
}
