/*
 * Feeds the registration ViewPager from the fragment's steps list. The page count is the list
 * size, and each page is the step at that index cast to Fragment.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * ViewPager对应的适配器。
 */
class RegistPagerAdapter extends FragmentPagerAdapter {

  public RegistPagerAdapter(RegistFragment fragment, FragmentManager fm) {
    super(fm);
    this.fragment = fragment;
  }

  final RegistFragment fragment;

  @Override
  public int getCount() {
    return fragment.steps.size();
  }

  @Override
  public Fragment getItem(int position) {
    return (Fragment) fragment.steps.get(position);
  }

}
