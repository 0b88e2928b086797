/*
 * Startup screen that runs a background task to look up services and check for updates, then
 * reports the login state to a callback set by its host.
 */
package com.cyvorio.teacher.modules.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.solsabex.framework.app.fragment.AnimType;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.teacher.base.services.update.UpdateManager;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.login.services.LoginApi;
import com.cyvorio.teacher.modules.message.chat.ChatService;

public class SplashFragment extends BaseUIFragment {

	/**
	 * Filled in by setCallback; when null, the login state is never reported.
	 */
	SplashCallback callback;

	/**
	 * These services are filled in by SplashInitTask.
	 */
	LoginApi loginService;
	ChatService messageService;
	UpdateManager updateService;
	
	private SplashInitTask initTask; 
	
	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setSlideable(false);
		setAnimType(AnimType.ANIM_NONE);
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		// cancel(true) interrupts an earlier task still sleeping, and a cancelled AsyncTask skips
		// onPostExecute, so only the newest task reports.
		if (initTask != null) {
			initTask.cancel(true);
		}
		initTask = new SplashInitTask(this);
		initTask.execute();
	}
	
	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		return View.inflate(getActivity(), R.layout.layout_splash, null);
	}
	
	public void setCallback(SplashCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on key-down finishes the activity but still passes the key to the base class, whose
		// answer is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			getActivity().finish();
		}
		return super.onKeyDown(keyCode, event);
	}	
}
