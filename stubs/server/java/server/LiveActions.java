/*
 * Stand-in server actions of the live classes: getLiveList lists the live classes of the rooms the
 * student (xsid) is in, paged by page; getclassfile gives a room's courseware to its students;
 * addmeeting marks the student present in the room's meeting and answers who is present; exitmeeting
 * marks the student gone.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class LiveActions {
    private static final int PAGE_SIZE = 10;

    private LiveActions() {
    }

    static void register(ApiServer server) {
        server.register("getLiveList", LiveActions::liveList);
        server.register("getclassfile", LiveActions::classFile);
        server.register("addmeeting", LiveActions::addMeeting);
        server.register("exitmeeting", LiveActions::exitMeeting);
    }

    private static JsonObject liveList(ApiServer server, Map<String, String> form) {
        List<JsonObject> lives = new ArrayList<>();
        for (JsonElement row : server.table("liveclasses")) {
            if (member(server, row.getAsJsonObject().get("roomid").getAsString(), form.get("xsid")) != null) {
                lives.add(row.getAsJsonObject());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject live : ApiServer.page(lives, form, PAGE_SIZE)) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"className", "stime", "etime", "teacher", "roomid"}) {
                item.add(field, live.get(field));
            }
            list.add(item);
        }
        JsonObject answer = ApiServer.ok();
        answer.add("classList", list);
        return answer;
    }

    private static JsonObject classFile(ApiServer server, Map<String, String> form) {
        JsonObject live = server.find("liveclasses", "roomid", form.get("roomid"));
        if (live == null || member(server, form.get("roomid"), form.get("xsid")) == null) {
            return ApiServer.fail("您不在该课堂");
        }
        JsonObject answer = ApiServer.ok();
        answer.add("filelist", live.get("filelist"));
        return answer;
    }

    private static JsonObject addMeeting(ApiServer server, Map<String, String> form) {
        JsonObject member = member(server, form.get("roomid"), form.get("xsid"));
        if (member == null) {
            return ApiServer.fail("您不在该课堂");
        }
        member.addProperty("ison", 1);
        member.addProperty("addtime", System.currentTimeMillis() / 1000);
        JsonArray present = new JsonArray();
        for (JsonElement row : server.table("meetings")) {
            JsonObject other = row.getAsJsonObject();
            if (other.get("roomid").getAsString().equals(form.get("roomid")) && other.get("ison").getAsInt() == 1) {
                present.add(other);
            }
        }
        JsonObject answer = ApiServer.ok();
        answer.add("userlist", present);
        return answer;
    }

    private static JsonObject exitMeeting(ApiServer server, Map<String, String> form) {
        JsonObject member = member(server, form.get("roomid"), form.get("xsid"));
        if (member == null) {
            return ApiServer.fail("您不在该课堂");
        }
        member.addProperty("ison", 0);
        return ApiServer.ok();
    }

    /** The student's row in the room's meeting, or null if the student is not in the room. */
    private static JsonObject member(ApiServer server, String roomId, String userId) {
        for (JsonElement row : server.table("meetings")) {
            JsonObject member = row.getAsJsonObject();
            if (member.get("roomid").getAsString().equals(roomId) && member.get("userid").getAsString().equals(userId)) {
                return member;
            }
        }
        return null;
    }
}
