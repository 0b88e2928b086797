/*
 * Maps numeric grade, subject and question-type codes to Chinese display names by array index,
 * with a fallback for codes out of range.
 */
package com.cyvorio.teacher.modules.common;

/**
 * 年级、学科、题型的显示名称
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
            // Grade codes are 1-based, so " 3 " trims and parses to index 2, 三年级; a null grade
            // throws here and is caught below.
            int index = Integer.parseInt(grade.trim()) - 1;
            if (index >= 0 && index < GRADES.length) {
                return GRADES[index];
            }
        } catch (RuntimeException e) {
            // 非数字的年级原样显示
        }
        // Non-numeric or out-of-range grades such as "13" come back unchanged.
        return grade == null ? "" : grade;
    }

    /**
     * 学科代码的名称，未知代码为空串
     */
    public static String getSubjectName(int subjectCode) {
        return subjectCode >= 0 && subjectCode < subjects.length ? subjects[subjectCode] : "";
    }

    /**
     * 题型名称，下标即题型代码（与拍照出题的 0 单选、1 多选、2 解答及答题卡的 3 到 9 一致）
     */
    private static final String[] QUESTION_TYPES = {"单选题", "多选题", "解答题", "填空题", "翻译题", "完形填空",
            "阅读理解", "任务型阅读", "作文", "拍照填空"};

    /**
     * 题型代码的名称，未知代码为"其他"
     */
    public static String getQuestionTypeName(int questionType) {
        // Codes outside 0 to 9, such as -1 or 10, yield 其他.
        return questionType >= 0 && questionType < QUESTION_TYPES.length ? QUESTION_TYPES[questionType] : "其他";
    }
}
