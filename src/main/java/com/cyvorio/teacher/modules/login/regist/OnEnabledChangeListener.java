package com.cyvorio.teacher.modules.login.regist;

/**
 * 控件启用状态发生变化时触发的回调。
 */
public interface OnEnabledChangeListener {

  /**
  * 回调方法。
  * 
  * @param enabled 新的启用状态
  */
  public void onEnabledChanged(boolean enabled);

}
