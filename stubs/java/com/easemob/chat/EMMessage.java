/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) message, written from the app's callers (the
 * message adapters, ChatServiceImpl, HomeworkSubmitManager, SubmitCartImpl): sender, receiver,
 * time, one body, string/int/boolean attributes, direction, send status (and a callback told of
 * it), upload progress and ack flags. It travels
 * to the chat relay of the stand-in server as JSON (see EMChatManager).
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class EMMessage {

    /** 消息类型；CMD: 透传(命令)消息，只有属性，不进会话 */
    public enum Type {
        TXT, IMAGE, VOICE, VIDEO, LOCATION, FILE, CMD
    }

    /** 发出的或收到的 */
    public enum Direct {
        SEND, RECEIVE
    }

    /** 发送状态；CREATE: 还没有发送 */
    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    /** 单聊、群聊、聊天室 */
    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public volatile Direct direct;
    public volatile Status status = Status.CREATE;
    /** 发出的消息：对方已读；收到的消息：已发送已读回执 */
    public volatile boolean isAcked;
    /** 发出的消息：对方已收到 */
    public volatile boolean isDelivered;
    /** 附件上传/下载进度(百分比) */
    public volatile int progress;

    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private MessageBody body;
    private JSONObject attributes = new JSONObject();
    /** 收到的消息还没有读 */
    volatile boolean unread;
    /** 发送的进度和结果也告诉它 */
    volatile EMCallBack statusCallback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    /** 创建一条待发送的消息 */
    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND);
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    /** 接收方：用户名或群组id */
    public void setReceipt(String to) {
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    /** 发送中的消息：之后的进度和结果交给callback */
    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setAttribute(String name, String value) {
        put(attributes, name, value);
    }

    public void setAttribute(String name, int value) {
        put(attributes, name, value);
    }

    public void setAttribute(String name, boolean value) {
        put(attributes, name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        return attributes.has(name) ? attributes.optString(name) : defaultValue;
    }

    public String getStringAttribute(String name) throws EaseMobException {
        return attribute(name).toString();
    }

    public int getIntAttribute(String name) throws EaseMobException {
        Object value = attribute(name);
        try {
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            throw new EaseMobException("attribute " + name + " is not an int: " + value);
        }
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = attributes.opt(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
    }

    private Object attribute(String name) throws EaseMobException {
        Object value = attributes.opt(name);
        if (value == null) {
            throw new EaseMobException("attribute " + name + " not found");
        }
        return value;
    }

    /** The message as the relay carries it. */
    JSONObject toJson() {
        JSONObject json = new JSONObject();
        put(json, "msgId", msgId);
        put(json, "from", from);
        put(json, "to", to);
        put(json, "msgTime", msgTime);
        put(json, "type", type.name());
        put(json, "chatType", chatType.name());
        put(json, "body", body == null ? new JSONObject() : body.fields);
        put(json, "attributes", attributes);
        return json;
    }

    /** A message from the relay, as the user who reads it sees it. */
    static EMMessage fromJson(JSONObject json, String currentUser) {
        String from = json.optString("from");
        EMMessage message = new EMMessage(Type.valueOf(json.optString("type")),
                from.equals(currentUser) ? Direct.SEND : Direct.RECEIVE);
        message.msgId = json.optString("msgId");
        message.from = from;
        message.to = json.optString("to");
        message.msgTime = json.optLong("msgTime");
        message.chatType = ChatType.valueOf(json.optString("chatType"));
        message.body = MessageBody.of(message.type, json.optJSONObject("body"));
        if (message.direct == Direct.RECEIVE && (message.type == Type.VIDEO || message.type == Type.FILE || message.type == Type.VOICE)) {
            ((FileMessageBody) message.body).receive();
        }
        message.attributes = json.has("attributes") ? json.optJSONObject("attributes") : new JSONObject();
        message.status = Status.SUCCESS;
        message.isAcked = json.optBoolean("read");
        message.unread = message.direct == Direct.RECEIVE && !message.isAcked;
        message.isDelivered = json.optBoolean("delivered");
        return message;
    }

    /** Who the conversation that keeps this message is with: the group, else the other user. */
    String conversationId() {
        return chatType != ChatType.Chat || direct == Direct.SEND ? to : from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    static void put(JSONObject json, String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(name, e);
        }
    }
}
