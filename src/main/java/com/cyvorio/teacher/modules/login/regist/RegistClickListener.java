/*
 * Handles the back and next buttons of the registration pager, and both hide the keyboard first.
 * Back calls showPreviousStep. Next logs an analytics event with the current page index, then
 * starts a StepValidateTask that checks the step before advancing.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.view.View;

import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.modules.base.BaseClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class RegistClickListener extends BaseClickListener {

  RegistClickListener(RegistFragment fragment) {
    this.fragment = fragment;
  }

  final RegistFragment fragment;

  @Override
  public void onClick(View view) {
    super.onClick(view);

    if (view == fragment.backButton) {
      ScreenUtils.hideKeyboard(fragment.getActivity());
      fragment.showPreviousStep();
    } else if (view == fragment.nextButton) {
      ScreenUtils.hideKeyboard(fragment.getActivity());
      Map<String,String> map = new HashMap<String, String>();
      // The index is stored as a string, so the first step records "0".
      map.put("regist_step",fragment.pager.getCurrentItem()+"");
      map.put("regist_step_type","next");
      MobclickAgent.onEvent(fragment.getActivity(),"EVENT_PHONE_REGIST_STEP",map);
      new StepValidateTask(fragment).execute();
    }
  }

}
