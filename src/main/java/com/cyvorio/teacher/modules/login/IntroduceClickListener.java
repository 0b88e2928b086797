/*
 * Routes clicks on the introduction screen's quick-login and quick-register buttons: it builds the
 * matching fragment and asks the introduction fragment to show it.
 */
package com.cyvorio.teacher.modules.login;

import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.login.regist.RegistFragment;

class IntroduceClickListener implements View.OnClickListener {
    final IntroduceFragment fragment;

    IntroduceClickListener(IntroduceFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
    	// This local shadows the field, so the owning screen is reached through this.fragment; it
    	// stays null for any other view id, and then nothing is shown.
    	BaseSubFragment fragment = null;
    	switch (v.getId()) {
		case R.id.quick_login_btn:
			fragment = (LoginFragment) Fragment.instantiate(this.fragment.getActivity(), LoginFragment.class.getName(), null);
			break;
		case R.id.quick_registe_btn:
			fragment = (RegistFragment) Fragment.instantiate(this.fragment.getActivity(), RegistFragment.class.getName(), null);
			break;

		default:
			break;
		}
    	if (fragment != null) {
    		this.fragment.showFragment(fragment);
    	}
    }
}
