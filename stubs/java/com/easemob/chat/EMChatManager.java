/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) chat client, written from the app's callers
 * (ChatServiceImpl, ChatLoginCallback, MainMessageFragment, the message adapters,
 * HomeworkSubmitManager, SubmitCartImpl, GroupStudentListFragment). It talks to the chat relay of
 * the stand-in server over HTTP (JSON bodies, the server's {code, message, data} answers) at the
 * address in the system property teacher.chat.relay, which the tests and the Launcher set; there
 * is no built-in address.
 *
 * login checks the user and opens a session; a thread then polls the relay for what is addressed
 * to this user: new messages (kept in their conversation as unread, EventNewMessage), command
 * messages (EventNewCMDMessage, not kept), delivery and read acks of sent messages (EventDeliveryAck /
 * EventReadAck), and the end of the session when the same user logs in elsewhere
 * (onDisconnected(-1014)). Like the SDK with an event listener registered, it posts no
 * notification itself: the app does (ChatMessageHelper). sendMessage hands a message for a user
 * or a class group to the relay, after uploading its attachment (picture, video, file, voice) to
 * the server's file host with progress; downloadFile fetches a received one (a voice message's is
 * fetched as the message arrives: the app plays it from its local path). ackMessageRead marks
 * a received message read and tells the sender. loadAllConversations restores the user's conversations from the relay;
 * like the SDK's store on the device, each user's conversations (what was read) stay while another user is logged in.
 */
package com.easemob.chat;

import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMChatManager {

    /** The relay's address, e.g. http://127.0.0.1:PORT/api/chat/ */
    public static final String RELAY_PROPERTY = "teacher.chat.relay";
    /** 连不上中转服务器 */
    static final int ERROR_NETWORK = -1001;
    /** 本机已退出登录 */
    static final int ERROR_LOGGED_OUT = -1013;
    private static final long POLL_INTERVAL_MILLIS = 200;
    /** 附件每次上传的字节数 */
    private static final int UPLOAD_CHUNK = 16 * 1024;
    private static final EMChatManager INSTANCE = new EMChatManager();

    private final EMChatOptions options = new EMChatOptions();
    private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
    /** The other users' conversations on this device (the SDK keeps each user's), with what they read. */
    private final Map<String, Hashtable<String, EMConversation>> otherUsersConversations =
            new HashMap<String, Hashtable<String, EMConversation>>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    private final Map<EMEventListener, Set<EMNotifierEvent.Event>> eventListeners =
            new LinkedHashMap<EMEventListener, Set<EMNotifierEvent.Event>>();
    /** Events that came before EMChat.setAppInited, handed on then. */
    private final List<EMNotifierEvent> heldEvents = new ArrayList<EMNotifierEvent>();
    /** Sends, acks and other calls to the relay, one after the other. */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "chat-worker");
        thread.setDaemon(true);
        return thread;
    });
    private volatile String session;
    private volatile String currentUser;
    private volatile boolean connected;

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    /** 登录；结果在别的线程上告诉callback */
    public void login(final String user, final String password, final EMCallBack callback) {
        Thread thread = new Thread(() -> {
            JSONObject answer;
            try {
                answer = relay("login", fields("user", user, "password", password));
            } catch (IOException e) {
                callback.onError(ERROR_NETWORK, String.valueOf(e));
                return;
            }
            int code = code(answer);
            if (code != 0) {
                callback.onError(code, answer.optString("message"));
                return;
            }
            String newSession = answer.optJSONObject("data").optString("session");
            synchronized (this) {
                if (!user.equals(currentUser)) {
                    if (currentUser != null) {
                        otherUsersConversations.put(currentUser, new Hashtable<String, EMConversation>(conversations));
                    }
                    conversations.clear();
                    Hashtable<String, EMConversation> kept = otherUsersConversations.remove(user);
                    if (kept != null) {
                        conversations.putAll(kept);
                    }
                }
                currentUser = user;
                session = newSession;
            }
            // 先告诉callback(它加上连接监听)，再连接
            callback.onSuccess();
            startPolling(newSession);
        }, "chat-login");
        thread.setDaemon(true);
        thread.start();
    }

    /** 退出登录：结束会话，连接监听收到onDisconnected */
    public void logout() {
        String ended = session;
        if (ended == null || !endSession(ended)) {
            return;
        }
        try {
            relay("logout", fields("session", ended));
        } catch (IOException e) {
            // the relay ends the session itself when the user logs in again
        }
        setConnected(false, ERROR_LOGGED_OUT);
    }

    /** Ends the session if it is still the current one; false when another took its place. */
    private synchronized boolean endSession(String ended) {
        if (!ended.equals(session)) {
            return false;
        }
        session = null;
        return true;
    }

    boolean isLoggedIn() {
        return session != null;
    }

    public boolean isConnected() {
        return connected;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        synchronized (connectionListeners) {
            if (!connectionListeners.contains(listener)) {
                connectionListeners.add(listener);
            }
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        synchronized (connectionListeners) {
            connectionListeners.remove(listener);
        }
    }

    /** listener只收到events中的事件 */
    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        synchronized (eventListeners) {
            eventListeners.put(listener, new HashSet<EMNotifierEvent.Event>(Arrays.asList(events)));
        }
    }

    /** 来电广播的action；替身不打电话，没有这种广播 */
    public String getIncomingCallBroadcastAction() {
        return "com.easemob.chat.incoming_call";
    }

    /** 从中转服务器取回当前用户的所有会话 */
    public void loadAllConversations() {
        String current = session;
        if (current == null) {
            return;
        }
        try {
            JSONObject answer = relay("history", fields("session", current));
            JSONArray messages = code(answer) == 0 ? answer.optJSONArray("data") : null;
            for (int i = 0; messages != null && i < messages.length(); i++) {
                keep(receive(messages.optJSONObject(i)));
            }
        } catch (IOException e) {
            EMLog.d("chat", "chat history not loaded: " + e);
        }
    }

    /** The ids of the groups the logged-in user belongs to, or null when the relay can't say. */
    Set<String> loadGroupIds() {
        String current = session;
        try {
            JSONObject answer = current == null ? null : relay("groups", fields("session", current));
            JSONArray ids = answer == null || code(answer) != 0 ? null : answer.optJSONArray("data");
            if (ids == null) {
                return null;
            }
            Set<String> groupIds = new HashSet<String>();
            for (int i = 0; i < ids.length(); i++) {
                groupIds.add(ids.optString(i));
            }
            return groupIds;
        } catch (IOException e) {
            EMLog.d("chat", "groups not loaded: " + e);
            return null;
        }
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        return new Hashtable<String, EMConversation>(conversations);
    }

    public EMConversation getConversation(String userName) {
        return getConversation(userName, EMGroupManager.getInstance().isGroup(userName));
    }

    /** 取会话，没有时新建一个空会话 */
    public synchronized EMConversation getConversation(String userName, boolean group) {
        EMConversation conversation = conversations.get(userName);
        if (conversation == null) {
            conversation = new EMConversation(userName, group);
            conversations.put(userName, conversation);
        }
        if (group) {
            conversation.group = true;
        }
        return conversation;
    }

    /** 删除会话(本机和中转服务器上的) */
    public boolean deleteConversation(String userName) {
        deleteOnRelay(userName, "");
        return conversations.remove(userName) != null;
    }

    /** Tells the relay that this user deleted the conversation's message msgId, or all of it (msgId empty). */
    void deleteOnRelay(String userName, String msgId) {
        final String current = session;
        if (current != null) {
            worker.execute(() -> {
                try {
                    relay("delete", fields("session", current, "conversation", userName, "msgId", msgId));
                } catch (IOException e) {
                    EMLog.d("chat", "conversation not deleted on the relay: " + e);
                }
            });
        }
    }

    public void sendMessage(EMMessage message) {
        sendMessage(message, null);
    }

    /** 发送消息；消息放进它的会话，状态从INPROGRESS变为SUCCESS或FAIL */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        final String current = session;
        message.setFrom(currentUser);
        message.direct = EMMessage.Direct.SEND;
        message.status = EMMessage.Status.INPROGRESS;
        getConversation(message.getTo(), message.getChatType() != EMMessage.ChatType.Chat).addMessage(message);
        worker.execute(() -> {
            int code;
            String error;
            try {
                upload(current, message, callback);
                JSONObject answer = relay("send", fields("session", current, "message", message.toJson()));
                code = code(answer);
                error = answer.optString("message");
            } catch (IOException e) {
                code = ERROR_NETWORK;
                error = String.valueOf(e);
            }
            message.status = code == 0 ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
            for (EMCallBack each : new EMCallBack[] {callback, message.statusCallback}) {
                if (each != null && code == 0) {
                    each.onSuccess();
                } else if (each != null) {
                    each.onError(code, error);
                }
            }
        });
    }

    /**
     * 附件先上传到服务器替身的文件服务器(每次一块，进度告诉callback和消息的状态callback)，
     * 消息体记下它的地址；已上传过的(重发)不再上传
     */
    private void upload(String current, EMMessage message, EMCallBack callback) throws IOException {
        if (!(message.getBody() instanceof FileMessageBody) || !((FileMessageBody) message.getBody()).getRemoteUrl().isEmpty()) {
            return;
        }
        FileMessageBody body = (FileMessageBody) message.getBody();
        byte[] bytes = Files.readAllBytes(new File(body.getLocalUrl()).toPath());
        JSONObject uploaded = new JSONObject();
        int sent = 0;
        do {
            int end = Math.min(bytes.length, sent + UPLOAD_CHUNK);
            JSONObject answer = relay("upload", fields("session", current, "name", body.getFileName(),
                    "key", uploaded.optString("key"), "data", Base64.getEncoder().encodeToString(Arrays.copyOfRange(bytes, sent, end))));
            if (code(answer) != 0) {
                throw new IOException(answer.optString("message"));
            }
            uploaded = answer.optJSONObject("data");
            sent = end;
            message.progress = bytes.length == 0 ? 100 : sent * 100 / bytes.length;
            for (EMCallBack each : new EMCallBack[] {callback, message.statusCallback}) {
                if (each != null) {
                    each.onProgress(message.progress, null);
                }
            }
        } while (sent < bytes.length);
        EMMessage.put(body.fields, "remoteUrl", uploaded.optString("url"));
    }

    /** 下载附件：remoteUrl的文件存到localPath；进度和结果在别的线程上告诉callback */
    public void downloadFile(final String remoteUrl, final String localPath, final EMCallBack callback) {
        Thread thread = new Thread(() -> {
            try {
                fetch(remoteUrl, localPath, callback);
            } catch (IOException e) {
                callback.onError(ERROR_NETWORK, String.valueOf(e));
                return;
            }
            callback.onSuccess();
        }, "chat-download");
        thread.setDaemon(true);
        thread.start();
    }

    /** Stores remoteUrl's file at localPath, telling callback (if any) the progress; a failed one is removed. */
    private static void fetch(String remoteUrl, String localPath, EMCallBack callback) throws IOException {
        File file = new File(localPath);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(remoteUrl).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                int total = connection.getContentLength();
                long done = 0;
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (callback != null) {
                        callback.onProgress(total > 0 ? (int) (done * 100 / total) : 0, null);
                    }
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
    }

    /** A message from the relay as this user reads it; a received voice message's file is fetched to its local path. */
    private EMMessage receive(JSONObject json) {
        EMMessage message = EMMessage.fromJson(json, currentUser);
        if (message.direct == EMMessage.Direct.RECEIVE && message.getType() == EMMessage.Type.VOICE) {
            VoiceMessageBody voice = (VoiceMessageBody) message.getBody();
            try {
                if (!new File(voice.getLocalUrl()).isFile()) {
                    fetch(voice.getRemoteUrl(), voice.getLocalUrl(), null);
                }
            } catch (IOException e) {
                EMLog.d("chat", "voice message not downloaded: " + e);
            }
        }
        return message;
    }

    /** 已读回执：消息不再算未读，发送方收到EventReadAck */
    public void ackMessageRead(String from, String msgId) throws EaseMobException {
        final String current = session;
        if (current == null) {
            throw new EaseMobException("not logged in");
        }
        EMConversation conversation = conversations.get(from);
        EMMessage message = conversation == null ? null : conversation.find(msgId);
        if (message == null) {
            message = find(msgId);
        }
        if (message != null) {
            message.unread = false;
        }
        worker.execute(() -> {
            try {
                relay("ack", fields("session", current, "msgId", msgId));
            } catch (IOException e) {
                EMLog.d("chat", "read ack not sent: " + e);
            }
        });
    }

    /** Hands on the events held until the app said it is ready. */
    void deliverHeldEvents() {
        List<EMNotifierEvent> held;
        synchronized (heldEvents) {
            held = new ArrayList<EMNotifierEvent>(heldEvents);
            heldEvents.clear();
        }
        for (EMNotifierEvent event : held) {
            dispatch(event);
        }
    }

    private void startPolling(final String pollSession) {
        Thread thread = new Thread(() -> {
            while (pollSession.equals(session)) {
                try {
                    JSONObject answer = relay("poll", fields("session", pollSession));
                    int code = code(answer);
                    if (code != 0) {
                        if (endSession(pollSession)) {
                            setConnected(false, code);
                        }
                        return;
                    }
                    // only the current session's poll sets the state and hands on what it got: one
                    // that began before a logout or another login ends here (a logout waits for it)
                    synchronized (this) {
                        if (!pollSession.equals(session)) {
                            return;
                        }
                        setConnected(true, 0);
                        JSONArray events = answer.optJSONArray("data");
                        for (int i = 0; events != null && i < events.length(); i++) {
                            handle(events.optJSONObject(i));
                        }
                    }
                } catch (IOException e) {
                    synchronized (this) {
                        if (pollSession.equals(session)) {
                            setConnected(false, ERROR_NETWORK);
                        }
                    }
                }
                try {
                    Thread.sleep(POLL_INTERVAL_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "chat-poll");
        thread.setDaemon(true);
        thread.start();
    }

    private void handle(JSONObject event) {
        String kind = event.optString("event");
        if ("message".equals(kind)) {
            EMMessage message = receive(event.optJSONObject("message"));
            if (message.getType() == EMMessage.Type.CMD) {
                dispatch(new EMNotifierEvent(EMNotifierEvent.Event.EventNewCMDMessage, message));
            } else if (keep(message)) {
                dispatch(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
            }
            return;
        }
        EMMessage message = find(event.optString("msgId"));
        if (message == null) {
            return;
        }
        if ("delivered".equals(kind)) {
            message.isDelivered = true;
            if (options.requireDeliveryAck) {
                dispatch(new EMNotifierEvent(EMNotifierEvent.Event.EventDeliveryAck, message));
            }
        } else if ("read".equals(kind)) {
            message.isAcked = true;
            if (options.requireAck) {
                dispatch(new EMNotifierEvent(EMNotifierEvent.Event.EventReadAck, message));
            }
        }
    }

    /** Puts the message in its conversation; false when it was there already. */
    private boolean keep(EMMessage message) {
        return getConversation(message.conversationId(), message.getChatType() != EMMessage.ChatType.Chat)
                .addMessage(message);
    }

    private EMMessage find(String msgId) {
        for (EMConversation conversation : getAllConversations().values()) {
            EMMessage message = conversation.find(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    private void dispatch(EMNotifierEvent event) {
        if (!EMChat.getInstance().appInited) {
            synchronized (heldEvents) {
                heldEvents.add(event);
            }
            return;
        }
        List<EMEventListener> listeners = new ArrayList<EMEventListener>();
        synchronized (eventListeners) {
            for (Map.Entry<EMEventListener, Set<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
                if (entry.getValue().contains(event.getEvent())) {
                    listeners.add(entry.getKey());
                }
            }
        }
        for (EMEventListener listener : listeners) {
            try {
                listener.onEvent(event);
            } catch (RuntimeException e) {
                Log.e("chat", "event listener failed on " + event.getEvent(), e);
            }
        }
    }

    private void setConnected(boolean nowConnected, int error) {
        if (connected == nowConnected) {
            return;
        }
        connected = nowConnected;
        List<EMConnectionListener> listeners;
        synchronized (connectionListeners) {
            listeners = new ArrayList<EMConnectionListener>(connectionListeners);
        }
        for (EMConnectionListener listener : listeners) {
            if (nowConnected) {
                listener.onConnected();
            } else {
                listener.onDisconnected(error);
            }
        }
    }

    private static JSONObject fields(Object... namesAndValues) {
        JSONObject json = new JSONObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            EMMessage.put(json, (String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return json;
    }

    /** The answer's code as a number: 0 for success. */
    private static int code(JSONObject answer) {
        try {
            return Integer.parseInt(answer.optString("code").trim());
        } catch (NumberFormatException e) {
            return ERROR_NETWORK;
        }
    }

    /** POSTs the JSON body to the relay's path and returns its answer. */
    private static JSONObject relay(String path, JSONObject body) throws IOException {
        String base = System.getProperty(RELAY_PROPERTY);
        if (base == null) {
            throw new IOException("chat relay address not set (system property " + RELAY_PROPERTY + ")");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
                : connection.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("chat relay answer is not JSON", e);
        } finally {
            connection.disconnect();
        }
    }
}
