/*
 * WebView that installs a PreviewerWebViewClient bound to itself and can open a
 * PicturePreviewFragment for a given URL through a host fragment. setFragment must be called
 * before showPicturePreview, because showPicturePreview dereferences the stored fragment for both
 * its activity and showFragment. Only the (Context, AttributeSet) constructor exists, so the view
 * is built by layout inflation.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.teacher.modules.homework.PicturePreviewFragment;

public class PreviewerWebView extends WebView {

	private BaseUIFragment fragment;

	public PreviewerWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWebViewClient(new PreviewerWebViewClient(this));
	}
	
	/**
	 * The URL travels in the arguments Bundle under the key "url", and the new fragment is shown
	 * as a BaseSubFragment of the host.
	 */
	final void showPicturePreview(String url) {
		Bundle args = new Bundle();
		args.putString("url", url);
		PicturePreviewFragment lFragment = (PicturePreviewFragment) PicturePreviewFragment.instantiate(
				fragment.getActivity(), PicturePreviewFragment.class.getName(), args);
		fragment.showFragment((BaseSubFragment) lFragment);
	}
	
	public void setFragment(BaseUIFragment fragment) {
		this.fragment = fragment;
	}

}
