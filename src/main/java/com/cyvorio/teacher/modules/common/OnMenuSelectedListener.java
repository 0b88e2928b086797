package com.cyvorio.teacher.modules.common;

/**
 * 菜单选择回调（照片来源：0 相册，1 取消，2 相机，3 空白处）
 */
public interface OnMenuSelectedListener {

    void onSourceSelected(int index);
}
