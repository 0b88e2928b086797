/*
 * Supplies the forget-password ViewPager with the step fragments held in
 * ForgetPasswordFragment.steps. A null list gives zero pages.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 适配器
 */
class StepsPagerAdapter extends FragmentPagerAdapter {

    final ForgetPasswordFragment fragment;

    public StepsPagerAdapter(ForgetPasswordFragment fragment,FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.steps == null ? 0 : fragment.steps.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position is an index into steps, and each element is cast to Fragment.
        return (Fragment) fragment.steps.get(position);
    }
}
