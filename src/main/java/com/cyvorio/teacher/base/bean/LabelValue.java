package com.cyvorio.teacher.base.bean;

import java.io.Serializable;

/**
 * 该类封装了常见的标签-值的数据
 */
public class LabelValue implements Serializable {

    /**
     * 标签
     */
    public String label;

    /**
     * 值
     */
    public String text;

    /** 数目 */
    public int count;

}
