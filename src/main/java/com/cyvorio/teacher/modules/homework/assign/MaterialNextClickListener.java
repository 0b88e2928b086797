package com.cyvorio.teacher.modules.homework.assign;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.cyvorio.teacher.base.util.PrefsUtil;

class MaterialNextClickListener implements View.OnClickListener {


	final AssignSelectMaterialFragment this$0;
	
	MaterialNextClickListener(final AssignSelectMaterialFragment assignselectmaterialfragment) {
		super();
		this$0 = assignselectmaterialfragment;
	}

	@Override
	public void onClick(View view) {
		// With no stored assistValue the fragment just closes; once one is saved, the publisher
		// picker is shown instead.
		if (TextUtils.isEmpty(PrefsUtil.getString("assistValue"))) {
			this$0.finish();
		} else {
			AssignSelectPublisherFragment assignselectpublisherfragment = (AssignSelectPublisherFragment) Fragment.instantiate(this$0.getActivity(), AssignSelectPublisherFragment.class.getName(), null);
			this$0.showFragment(assignselectpublisherfragment);
		}
	}
}
