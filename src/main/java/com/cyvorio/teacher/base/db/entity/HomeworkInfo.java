/*
 * Serializable record of one homework assignment as the teacher app holds it: identity,
 * descriptive text, counts, class and teacher details, a status string and a correction state. Two
 * helpers read the status string, and equality depends on id and code alone.
 */
package com.cyvorio.teacher.base.db.entity;

import com.cyvorio.teacher.base.bean.AnswerBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeworkInfo implements Serializable {
    /**
     * 作业Id
     */
    public String id;
    public String code;
    public String title;
    public String remark;
    /**
     * 作业包含内容
     */
    public List items;
    /**
     * 作业名称
     */
    public String name;
    /**
     * 作业详情链接
     */
    public String url;
    public String subject;
    /**
     * 作业包含习题 总数
     */
    public int count = 0;
    /**
     * 作业包含知识点 总数
     */
    public int size = 0;
    public String createTime;
    /**
     * 是否有附图文件
     */
    public boolean hasFile;
    public String extra;
    /**
     * 作业描述
     */
    public String content;
    /**
     * 作业配图
     */
    public String imageUrl;
    /**
     * 班级名
     */
    public String className;
    /**
     * 年级
     */
    public String grade;
    /**
     * 老师名
     */
    public String teacherName;
    public boolean finished;
    /**
     * 作业订正链接
     */
    public String resultUrl;
    public String type;
    /**
     * 作业状态：-2 为不可用；-1 为被驳回
     */
    public String status;
    public ArrayList listA;
    public ArrayList listB;
    public ArrayList listC;
    /**
     * 作业归属
     **/
    public AnswerBean owner;
    /**
     * 批改状态：0 未批改，1 批改中，2 已批改
     */
    public int correctStatus;
    /**
     * 老师的语音点评（LabelValue：text 为地址，count 为秒数）
     */
    public List audios;

    /**
     * A null status counts as available, since equalsIgnoreCase with null returns false; only "-2"
     * makes this false.
     */
    public boolean isAvailable() {
        boolean available = !"-2".equalsIgnoreCase(status);
        return available;
    }

    /**
     * The same rule applies to "-1": null or any other value counts as not rejected.
     */
    public boolean isNotRejected() {
        boolean available = !"-1".equalsIgnoreCase(status);
        return available;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeworkInfo)) {
            return false;
        }
        HomeworkInfo other = (HomeworkInfo) o;
        // id and code must each match, with two nulls treated as equal; other fields such as title
        // or status are ignored.
        return (id == null ? other.id == null : id.equals(other.id))
                && (code == null ? other.code == null : code.equals(other.code));
    }

}
