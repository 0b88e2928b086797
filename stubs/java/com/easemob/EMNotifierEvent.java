/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) event, written from its caller ChatEventListener:
 * the kind of event and the message it is about.
 */
package com.easemob;

public class EMNotifierEvent {

    /** 事件类型 */
    public enum Event {
        /** 收到新消息 */
        EventNewMessage,
        /** 对方已收到自己发的消息 */
        EventDeliveryAck,
        /** 对方已读自己发的消息 */
        EventReadAck,
        /** 收到透传(命令)消息 */
        EventNewCMDMessage
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
