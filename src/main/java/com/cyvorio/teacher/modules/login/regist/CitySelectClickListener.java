/*
 * Opens the city picker from the teaching-info step. A click on that fragment's city view creates
 * a CitySelectFragment and shows it through the fragment's showFragment.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.teacher.modules.profile.CitySelectFragment;

/**
 * 城市选择点击
 */
class CitySelectClickListener implements android.view.View.OnClickListener {

  CitySelectClickListener(
      RegistStepTeachingInfoFragment fragment) {
    this.fragment = fragment;
  }

  final RegistStepTeachingInfoFragment fragment;

  public void onClick(View view) {
    // Views are compared by identity, so clicks from any other view are ignored.
    if (view == this.fragment.cityView) {
        CitySelectFragment citySelectFragment = CitySelectFragment.newFragment(fragment.getActivity(), CitySelectFragment.class, null);
        fragment.showFragment((BaseSubFragment) citySelectFragment);
    }
  }
}
