package com.cyvorio.teacher.modules.common;

/**
 * 时间选择回调
 */
public interface TimePickListener {

    /**
     * @param time 选中的时间（秒）
     */
    void onTimePicked(long time);
}
