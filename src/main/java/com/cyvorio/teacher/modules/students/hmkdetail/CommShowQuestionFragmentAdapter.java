/*
 * Pages through a list of fragments. The page count follows the list size, and each element must
 * be a Fragment because getItem casts it.
 */
package com.cyvorio.teacher.modules.students.hmkdetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 学生作答界面的适配器
 */
public class CommShowQuestionFragmentAdapter extends FragmentStatePagerAdapter {
	private List fragments;

	/**
	 * The list reference is kept, not copied, so the caller's later changes to it change what the
	 * pager sees.
	 */
	protected CommShowQuestionFragmentAdapter(FragmentManager fm, List fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

}
