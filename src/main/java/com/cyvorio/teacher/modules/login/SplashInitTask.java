/*
 * Splash initialisation in two halves: the background half waits briefly, then, if the activity is
 * still alive, fetches the login, chat and update services into the fragment's fields and starts
 * an update check. The main-thread half initialises the chat service and tells the callback
 * whether a user is logged in. Those fields are the only state passed between the halves.
 */
package com.cyvorio.teacher.modules.login;

import android.os.AsyncTask;

import com.cyvorio.teacher.base.services.update.UpdateManager;
import com.cyvorio.teacher.modules.login.services.LoginApi;
import com.cyvorio.teacher.modules.message.chat.ChatService;

class SplashInitTask extends AsyncTask<Void, Void, Void> {

	final SplashFragment fragment;
	
	SplashInitTask(SplashFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			// Waits 100 ms before the services are looked up. An interruption is logged and
			// ends the task without looking them up.
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
			return null;
		}
		// The activity may be gone after the pause; then no services are fetched and the later
		// login report is skipped.
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			fragment.loginService = (LoginApi) fragment.getActivity().getSystemService("com.knownbox.wb.teacher_login_service");
			fragment.messageService = (ChatService) fragment.getActivity().getSystemService("com.cyvorio.wb.student_emchatservice");
			
			fragment.updateService = (UpdateManager) fragment.getActivity().getSystemService("com.cyvorio.wb_update");
			if (fragment.updateService != null) {
				// The update check starts on the background thread.
				fragment.updateService.checkUpdate();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// init runs on the main thread, before the login state is reported.
		if (fragment.messageService != null) {
			fragment.messageService.init();
		}
		// A report needs a found login service and a live activity, and either outcome also needs
		// a callback set.
		if (fragment.loginService != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			if (fragment.loginService.isLoggedIn()) {
				if (fragment.callback != null) {
					fragment.callback.onLoggedIn();
				}
			} else {
				if (fragment.callback != null) {
					fragment.callback.onNotLoggedIn();
				}
			}
		}
	}
}
