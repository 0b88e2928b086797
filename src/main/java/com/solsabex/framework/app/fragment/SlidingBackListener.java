/*
 * Relays each panel event (opened, slide offset, closed) to the method of the same name on an
 * HSlidingBackFragment, with no processing of its own.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

import com.solsabex.framework.app.widget.PanelSlideListener;

class SlidingBackListener implements PanelSlideListener {
    final HSlidingBackFragment fragment;

    SlidingBackListener(HSlidingBackFragment f) {
        this.fragment = f;
    }

    @Override
    public void onPanelOpened(View panel) {
        fragment.onPanelOpened(panel);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        fragment.onPanelSlide(panel, slideOffset);
    }

    @Override
    public void onPanelClosed(View panel) {
        fragment.onPanelClosed(panel);
    }
}
