package com.cyvorio.teacher.modules.login.regist;

/**
 * 选择班级的监听器
 */
public interface OnClassSelectListener {

  /**
  * 当有班级选择的时候调用。
  * 
  * @param className 班级名称
  */
  public void onClassSelected(String className);

}
