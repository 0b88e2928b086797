package com.cyvorio.teacher.modules.login.regist;

/**
 * 选择学科的监听器
 */
public interface OnSubjectSelectListener {

  /**
  * 当有学科选择的时候调用。
  * 
  * @param subjectName 学科名称
  */
  public void onSubjectSelected(String subjectName, String subjectId);
}
