/*
 * Serializable holder of one student's fields. StudentStatusList fills it, copying loginName into
 * account and reading mainHard entries as strings.
 */
package com.cyvorio.teacher.base.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StudentInfo implements Serializable {

    public String userId;

    public String studentId;

    public String userName;
    
    public String sex;

    public double rightRate;

    public String headPhoto;

    public double monthRate;

    public int monthRank;

    public String submitTime;

    public ArrayList mainHard;

    public int isJoin;

    /**
     * 学生的登录账号
     */
    public String account;

}
