/*
 * Introduction screen offering login or registration: it inflates its layout, wires both buttons
 * to one shared click listener, and treats the back key as quitting the app.
 */
package com.cyvorio.teacher.modules.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.App;
import com.cyvorio.teacher.grammar.R;

public class IntroduceFragment extends BaseUIFragment {

	private View.OnClickListener clickListener = new IntroduceClickListener(this);
	
	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		view.findViewById(R.id.quick_login_btn).setOnClickListener(clickListener);
		view.findViewById(R.id.quick_registe_btn).setOnClickListener(clickListener);
	}

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		View contentView = View.inflate(getActivity(), R.layout.layout_introduce, null);		
		return contentView;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isConsumed = false;
		// Back is always reported as consumed; with an activity attached it first calls the
		// application's exit and then finishes the activity, while other keys go to the base
		// class.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if (getActivity() != null) {
				((App) BaseApp.getAppContext()).exit();
				getActivity().finish();
			}
			isConsumed = true;			
		}else {
			isConsumed = super.onKeyDown(keyCode, event);
		}
		return isConsumed;
	}

}
