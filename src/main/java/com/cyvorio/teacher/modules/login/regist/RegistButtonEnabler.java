/*
 * Forwards each onEnabledChanged value to the next button of RegistFragment: true enables the
 * button and false disables it.
 */
package com.cyvorio.teacher.modules.login.regist;

/**
 * 根据是否启用，改变注册按钮的状态
 */
class RegistButtonEnabler implements OnEnabledChangeListener {

  RegistButtonEnabler(RegistFragment fragment) {
    this.fragment = fragment;
  }

  final RegistFragment fragment;

  /*
   * (non-Javadoc)
   * @see com.cyvorio.teacher.modules.login.regist.OnEnabledChangeListener#
   * onEnabledChanged(boolean)
   */
  @Override
  public void onEnabledChanged(boolean enabled) {
    fragment.nextButton.setEnabled(enabled);
  }

}
