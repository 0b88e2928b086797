package com.cyvorio.teacher.modules.common;

/**
 * 年级、学科的显示名称
 */
public class InfoFormatter {

    /**
     * 学科名称，下标即学科代码（与注册时的学科列表一致）
     */
    public static final String[] subjects = {"数学", "语文", "英语", "物理", "化学", "生物", "历史", "地理", "政治"};

    private static final String[] GRADES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级",
            "七年级", "八年级", "九年级", "高一", "高二", "高三"};

    /**
     * 年级代码 "1"…"12" 的名称；其他值原样返回（null 为空串）
     */
    public static String getGradeName(String grade) {
        try {
            int index = Integer.parseInt(grade.trim()) - 1;
            if (index >= 0 && index < GRADES.length) {
                return GRADES[index];
            }
        } catch (RuntimeException e) {
            // 非数字的年级原样显示
        }
        return grade == null ? "" : grade;
    }

    /**
     * 学科代码的名称，未知代码为空串
     */
    public static String getSubjectName(int subjectCode) {
        return subjectCode >= 0 && subjectCode < subjects.length ? subjects[subjectCode] : "";
    }
}
