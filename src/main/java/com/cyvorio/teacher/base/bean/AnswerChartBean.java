package com.cyvorio.teacher.base.bean;

import java.util.List;

/**
 * 选择题答案分布的一项：选了 option 的学生
 */
public class AnswerChartBean {
    /**
     * 选项，"_" 为未选
     */
    public String option;
    /**
     * 正确答案
     */
    public String answer;
    public double rightRate;
    public List studentList;
}
