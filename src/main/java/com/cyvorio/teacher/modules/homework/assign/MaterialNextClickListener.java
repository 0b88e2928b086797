/*
 * Next-button handler on the material screen. When no assist value is stored in preferences, it
 * just closes the screen; otherwise it opens a fresh publisher selection fragment.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.cyvorio.teacher.base.util.PrefsUtil;

class MaterialNextClickListener implements View.OnClickListener {


	final AssignSelectMaterialFragment fragment;
	
	MaterialNextClickListener(final AssignSelectMaterialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// MaterialChildClickListener writes this value when an assist is picked.
		if (TextUtils.isEmpty(PrefsUtil.getString("assistValue"))) {
			fragment.finish();
		} else {
			AssignSelectPublisherFragment publisherFragment = (AssignSelectPublisherFragment) Fragment.instantiate(fragment.getActivity(), AssignSelectPublisherFragment.class.getName(), null);
			fragment.showFragment(publisherFragment);
		}
	}
}
