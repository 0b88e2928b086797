/*
 * Stand-in for the chat SDK's server (test class path only): the chat relay that the chat client
 * stand-in (stubs/java com.easemob.chat.EMChatManager) talks to at {api}chat/..., the address the
 * server puts in the system property teacher.chat.relay. Every call is a POST with a JSON body and
 * is answered {code, message, data} with code 0 for success (the client's own codes, not the API
 * envelope's).
 *
 * Users are the data file's teachers and students; a user logs in with the user id and the login
 * name. A class's groupID is a group whose members are its teacher and its students. The relay
 * keeps every message but command (CMD) messages, queues what is addressed to each user until that user's session polls for
 * it, tells the sender when a single-chat message was delivered and when it was read, and ends a
 * user's older session when the user logs in again (its next poll gets -1014). Messages'
 * attachments are uploaded in chunks to the file host (served at StandInServer.fileUrl).
 */
package com.cyvorio.teacher.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.cyvorio.teacher.standin.ServerState.put;

class ChatRelayEndpoints extends Endpoints {

    /** The relay's routes below {api}. */
    static final String PATH = "chat/";
    private static final int WRONG_LOGIN = -1005;
    private static final int NO_SUCH_RECEIVER = -1006;
    private static final int LOGGED_IN_ELSEWHERE = -1014;
    private static final int NO_SESSION = -1015;

    private ServerState state;
    /** session -> user id */
    private final Map<String, String> sessions = new HashMap<>();
    /** user id -> the user's live session */
    private final Map<String, String> liveSessions = new HashMap<>();
    /** Sessions ended by a login elsewhere, until their next poll hears it. */
    private final Set<String> replacedSessions = new HashSet<>();
    /** user id -> events waiting for the user's next poll */
    private final Map<String, List<JSONObject>> queues = new HashMap<>();
    private final List<JSONObject> messages = new ArrayList<>();
    /** msgId -> users who read it */
    private final Map<String, Set<String>> readers = new HashMap<>();
    private final Set<String> delivered = new HashSet<>();
    /** user id -> ids of the messages the user deleted, one by one or with their conversation */
    private final Map<String, Set<String>> deleted = new HashMap<>();

    @Override
    public void register(StandInServer server) {
        state = server.state();
        server.route(PATH + "login", request -> {
            String user = request.param("user");
            JSONObject account = account(user);
            if (account == null || !account.optString("loginName").equals(request.param("password"))) {
                return answer(WRONG_LOGIN, "用户名或密码错误", null);
            }
            String old = liveSessions.get(user);
            if (old != null) {
                sessions.remove(old);
                replacedSessions.add(old);
            }
            String session = UUID.randomUUID().toString();
            sessions.put(session, user);
            liveSessions.put(user, session);
            JSONObject data = new JSONObject();
            put(data, "session", session);
            return answer(0, "", data);
        });
        server.route(PATH + "logout", request -> {
            String session = request.param("session");
            String user = sessions.remove(session);
            if (user != null) {
                liveSessions.remove(user, session);
            }
            return answer(0, "", null);
        });
        server.route(PATH + "poll", request -> {
            String session = request.param("session");
            if (replacedSessions.remove(session)) {
                return answer(LOGGED_IN_ELSEWHERE, "账号在别处登录", null);
            }
            String user = sessions.get(session);
            if (user == null) {
                return answer(NO_SESSION, "没有登录", null);
            }
            List<JSONObject> events = queue(user);
            JSONArray data = new JSONArray(events);
            for (JSONObject event : events) {
                JSONObject message = event.optJSONObject("message");
                if (message != null && "Chat".equals(message.optString("chatType")) && delivered.add(message.optString("msgId"))) {
                    queue(message.optString("from")).add(ackEvent("delivered", message));
                }
            }
            events.clear();
            return answer(0, "", data);
        });
        server.route(PATH + "send", request -> {
            String user = sessions.get(request.param("session"));
            if (user == null) {
                return answer(NO_SESSION, "没有登录", null);
            }
            JSONObject message = request.json.optJSONObject("message");
            put(message, "from", user);
            Set<String> receivers = receivers(message);
            if (receivers.isEmpty() || !"Chat".equals(message.optString("chatType")) && !receivers.contains(user)) {
                return answer(NO_SUCH_RECEIVER, "没有这个接收方: " + message.optString("to"), null);
            }
            if (!"CMD".equals(message.optString("type"))) {
                messages.add(message);
            }
            for (String receiver : receivers) {
                if (!receiver.equals(user)) {
                    JSONObject event = new JSONObject();
                    put(event, "event", "message");
                    put(event, "message", message);
                    queue(receiver).add(event);
                }
            }
            return answer(0, "", null);
        });
        server.route(PATH + "ack", request -> {
            String user = sessions.get(request.param("session"));
            JSONObject message = message(request.param("msgId"));
            if (user == null || message == null) {
                return answer(user == null ? NO_SESSION : NO_SUCH_RECEIVER, "没有这条消息", null);
            }
            if (readers.computeIfAbsent(message.optString("msgId"), id -> new HashSet<>()).add(user)
                    && "Chat".equals(message.optString("chatType"))) {
                queue(message.optString("from")).add(ackEvent("read", message));
            }
            return answer(0, "", null);
        });
        server.route(PATH + "history", request -> {
            String user = sessions.get(request.param("session"));
            if (user == null) {
                return answer(NO_SESSION, "没有登录", null);
            }
            JSONArray data = new JSONArray();
            for (JSONObject message : messages) {
                String id = message.optString("msgId");
                boolean sent = message.optString("from").equals(user);
                if ((sent || receivers(message).contains(user)) && !deleted(user).contains(id)) {
                    JSONObject copy = new JSONObject(message.toString());
                    Set<String> read = readers.getOrDefault(id, new HashSet<>());
                    put(copy, "read", sent ? read.contains(message.optString("to")) : read.contains(user));
                    put(copy, "delivered", delivered.contains(id));
                    data.put(copy);
                }
            }
            return answer(0, "", data);
        });
        // {session, name, key, data}: a chunk (Base64) of a message's attachment; the first (no key)
        // starts a file on the file host, the next ones add to it. Answers {key, url}.
        server.route(PATH + "upload", request -> {
            String key = request.param("key");
            if (sessions.get(request.param("session")) == null || !key.isEmpty() && !state.files.containsKey(key)) {
                return answer(NO_SESSION, "没有登录或没有这个文件", null);
            }
            if (key.isEmpty()) {
                String name = request.param("name");
                key = "chat" + state.newId() + name.substring(Math.max(0, name.lastIndexOf('.')));
            }
            byte[] old = state.files.getOrDefault(key, new byte[0]);
            byte[] chunk = Base64.getDecoder().decode(request.param("data"));
            byte[] file = Arrays.copyOf(old, old.length + chunk.length);
            System.arraycopy(chunk, 0, file, old.length, chunk.length);
            state.files.put(key, file);
            JSONObject data = new JSONObject();
            put(data, "key", key);
            put(data, "url", server.fileUrl(key));
            return answer(0, "", data);
        });
        server.route(PATH + "groups", request -> {
            String user = sessions.get(request.param("session"));
            JSONArray data = new JSONArray();
            JSONArray classes = state.list("classes");
            for (int i = 0; user != null && i < classes.length(); i++) {
                String groupId = classes.optJSONObject(i).optString("groupID");
                if (members(groupId).contains(user)) {
                    data.put(groupId);
                }
            }
            return answer(user == null ? NO_SESSION : 0, "", data);
        });
        server.route(PATH + "delete", request -> {
            String user = sessions.get(request.param("session"));
            String conversation = request.param("conversation");
            String msgId = request.param("msgId");
            for (JSONObject message : messages) {
                boolean sent = message.optString("from").equals(user);
                String with = !"Chat".equals(message.optString("chatType")) || sent
                        ? message.optString("to") : message.optString("from");
                if (with.equals(conversation) && (sent || receivers(message).contains(user))
                        && (msgId.isEmpty() || msgId.equals(message.optString("msgId")))) {
                    deleted(user).add(message.optString("msgId"));
                }
            }
            return answer(user == null ? NO_SESSION : 0, "", null);
        });
    }

    /** The teacher or student with this user id, or null. */
    private JSONObject account(String userId) {
        JSONObject teacher = state.find("teachers", "userID", userId);
        return teacher != null ? teacher : state.find("students", "userID", userId);
    }

    /** Who a message goes to: the user, or every member of the group; empty when there is none. */
    private Set<String> receivers(JSONObject message) {
        String to = message.optString("to");
        if ("Chat".equals(message.optString("chatType"))) {
            Set<String> receivers = new LinkedHashSet<>();
            if (account(to) != null) {
                receivers.add(to);
            }
            return receivers;
        }
        return members(to);
    }

    /** A class group's members: its teacher and its students. */
    private Set<String> members(String groupId) {
        Set<String> members = new LinkedHashSet<>();
        JSONObject group = state.find("classes", "groupID", groupId);
        if (group != null) {
            members.add(group.optString("teacherID"));
            for (JSONObject student : state.members(group.optString("classID"))) {
                members.add(student.optString("userID"));
            }
        }
        return members;
    }

    private JSONObject message(String msgId) {
        for (JSONObject message : messages) {
            if (message.optString("msgId").equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    private List<JSONObject> queue(String user) {
        return queues.computeIfAbsent(user, id -> new ArrayList<>());
    }

    private Set<String> deleted(String user) {
        return deleted.computeIfAbsent(user, id -> new HashSet<>());
    }

    private static JSONObject ackEvent(String kind, JSONObject message) {
        JSONObject event = new JSONObject();
        put(event, "event", kind);
        put(event, "msgId", message.optString("msgId"));
        return event;
    }

    private static StandInServer.Raw answer(int code, String message, Object data) {
        JSONObject body = new JSONObject();
        put(body, "code", code);
        put(body, "message", message);
        put(body, "data", data == null ? JSONObject.NULL : data);
        return new StandInServer.Raw(200, body);
    }
}
