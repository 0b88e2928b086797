package com.cyvorio.teacher.base.db.entity;

/**
 * Pairs a standard name with its numbered value.
 */
public class NameValue {
    /**
     * 标准名字
     */
    public String name;
    /**
     * 标准名字编号
     */
    public String value;
}
