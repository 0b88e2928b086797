/*
 * Switches the fragment's view pager, with a smooth scroll, to the page of the tapped tab after
 * the base listener has handled the click.
 */
package com.cyvorio.teacher.modules.main;

import android.view.View;

import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.base.BaseClickListener;

class TabClickListener extends BaseClickListener {
    final MainFragment fragment;

    TabClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Tabs map to pages in order: message 0, homework 1, student 2, profile 3. Any other view
        // id leaves the current page unchanged.
        switch (view.getId()) {
            case R.id.main_tab_message:
                fragment.viewPager.setCurrentItem(0, true);
                break;
            case R.id.main_tab_homework:
                fragment.viewPager.setCurrentItem(1, true);
                break;
            case R.id.main_tab_student:
                fragment.viewPager.setCurrentItem(2, true);
                break;
            case R.id.main_tab_profile:
                fragment.viewPager.setCurrentItem(3, true);
                break;
            default:
                break;
        }
    }
}
