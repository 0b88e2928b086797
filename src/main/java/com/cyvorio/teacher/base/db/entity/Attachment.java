/*
 * Serializable holder for one attached file's type, network address and name.
 */
package com.cyvorio.teacher.base.db.entity;

import java.io.Serializable;

public class Attachment implements Serializable {
    /**
     * 文件类型
     */
    public String type;
    /**
     * 文件网络地址
     */
    public String url;
    /**
     * 文件名称
     */
    public String name;
}
