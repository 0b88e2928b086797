/*
 * Shows a long toast on the fragment's activity saying the copy to the clipboard succeeded; it
 * does no copying itself.
 */
package com.solsabex.framework.app.fragment;

import com.solsabex.framework.utils.ToastUtils;

class CopyToClipboardRunnable implements Runnable {
    final BaseWebFragment fragment;

    CopyToClipboardRunnable(BaseWebFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        ToastUtils.showLong(fragment.getActivity(), "成功复制到粘贴板");
    }
}
