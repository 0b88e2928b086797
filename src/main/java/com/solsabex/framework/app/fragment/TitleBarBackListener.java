/*
 * Title bar view listener that answers every view event by calling closeWithAnimation on its
 * BaseUIFragment, whatever view fired it.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

import com.solsabex.framework.app.widget.ViewListener;

class TitleBarBackListener implements ViewListener {
    final BaseUIFragment fragment;

    TitleBarBackListener(BaseUIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewEvent(View v) {
        fragment.closeWithAnimation();
    }
}
