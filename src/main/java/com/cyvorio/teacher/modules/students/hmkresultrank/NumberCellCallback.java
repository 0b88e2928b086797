package com.cyvorio.teacher.modules.students.hmkresultrank;

import android.widget.TextView;

/**
 * 提供外界数字格子的回调，以便可以按照需求调整数字格子的背景和文字颜色
 *
 */
public interface NumberCellCallback {

    /**
     * 绑定时对于每个数字格子可以通过此回调决定其具体的颜色背景等
     *
     * @param cell  绑定到方格数字的 TextView 对象
     * @param index 位于总数字的第几个数字，从 0 开始算
     */
    void onBindCell(TextView cell, int index);

}
