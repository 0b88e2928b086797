/*
 * Holds one reminder's link, alert text, flag, event id and count, plus the response that created
 * it.
 */
package com.cyvorio.teacher.base.bean;

/**
 * 提醒信息的具体内容
 */
public class RemindItem {

    public String url;
    public String alert;
    public boolean remind;
    public String eventId;
    public int times;
    final RemindInfoResponse response;

    public RemindItem(RemindInfoResponse response) {
        this.response = response;
    }
}
