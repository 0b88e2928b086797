/*
 * Callback that receives the new name after a name change succeeds.
 */
package com.cyvorio.teacher.modules.profile;

/**
 * 修改姓名成功后收到新的姓名
 */
public interface NameChangeListener {
    void onNameChanged(String name);
}
