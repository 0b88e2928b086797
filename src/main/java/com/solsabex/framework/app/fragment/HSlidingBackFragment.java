/*
 * Fragment base with optional swipe-back. When sliding is enabled, the subclass content sits over
 * a full-size fade view inside an HSlidingPaneLayout that reports to an internal
 * SlidingBackListener. onPanelSlide darkens the fade view as the content moves, and onPanelOpened
 * and onPanelClosed forward to an optional outside listener. The back key and errors both go
 * through closeWithAnimation, which drives the pane open or, without a pane, calls onPanelOpened
 * directly.
 */
package com.solsabex.framework.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsabex.framework.app.widget.HSlidingPaneLayout;
import com.solsabex.framework.app.widget.PanelSlideListener;

/**
 * 继承此Fragment可支持滑动返回，
 * 需要override的方法有：createContentView(ViewGroup container, Bundle savedInstanceState)，通过setSlideable方法开启滑动
 */
public class HSlidingBackFragment extends BaseFragment implements PanelSlideListener {
    /**
     * Null unless sliding was enabled when the view was created, and cleared again in
     * onDestroyView. Every use checks for null.
     */
    private HSlidingPaneLayout slidingPane;
    private boolean panelOpen = false;
    private boolean slidingEnabled = false;
    /**
     * Optional outside listener. onDestroyView clears it, so it must be set again for a new view.
     */
    private PanelSlideListener slideListener;
    private View fadeView;
    protected LayoutInflater layoutInflater;
    private boolean openOnStart = false;
    private PanelSlideListener internalSlideListener;


    public HSlidingBackFragment() {
        // Created once per instance, so every pane this fragment builds reports to the same
        // listener.
        internalSlideListener = new SlidingBackListener(this);

    }

    /**
     * Final: subclasses supply their view through createContentView. With sliding enabled, the
     * content is wrapped in an HSlidingPaneLayout over fadeView; otherwise it is returned as is.
     * slidingEnabled is read here, so setSlideable must be called before the view is created.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        layoutInflater = inflater;
        if (slidingEnabled) {
            fadeView = new View(getActivity());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View contentView = createContentView(container, savedInstanceState);
            slidingPane = new HSlidingPaneLayout(getActivity());
            slidingPane.setPanelSlideListener(internalSlideListener);
            // The pane's own fade color is zeroed; the dimming comes from fadeView in
            // onPanelSlide.
            slidingPane.setSliderFadeColor(0);
            // Order matters: fadeView is added first so it is drawn beneath, and the content,
            // added second, is the view that gets dragged.
            slidingPane.addView(fadeView, lp);
            slidingPane.addView(contentView, lp);
            slidingPane.setDragView(contentView);
            if (openOnStart) {
                slidingPane.resetPane();
            }
            return slidingPane;
        }
        // Without sliding, the subclass view is returned unwrapped.
        return createContentView(container, savedInstanceState);
    }


    /**
     * Override point for the fragment's content; this base version returns null.
     */
    public View createContentView(ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onPanelOpened(View panel) {
        if (slideListener != null) {
            slideListener.onPanelOpened(panel);
        }
        panelOpen = false;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        if (slideListener != null) {
            slideListener.onPanelSlide(panel, slideOffset);
        }
        if (fadeView != null) {
            // Alpha falls from 150 at offset 0 to 0 at offset 1. At offset 0.5 it is 75.
            int color = Color.argb((int) (150 * (1 - slideOffset)), 0, 0, 0);
            fadeView.setBackgroundColor(color);
        }
    }

    public void setSlideListener(PanelSlideListener listener) {
        this.slideListener = listener;
    }


    @Override
    public void onError(Throwable error) {
        // An error takes the same path as the back key.
        closeWithAnimation();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back is always consumed here, so super.onKeyDown never sees it. Other keys go to the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithAnimation();
            return true;
        }
        ret = super.onKeyDown(keyCode, event);
        return ret;
    }

    public void setDragEnabled(boolean enable) {
        // Before the view exists, or without sliding, there is no pane and this does nothing.
        if (slidingPane != null) {
            slidingPane.setDragable(enable);
        }
    }

    @Override
    public void onPanelClosed(View panel) {
        if (slideListener != null) {
            slideListener.onPanelClosed(panel);
        }
        panelOpen = true;
    }

    public void setSlideable(boolean enable) {
        // Only onCreateView reads this, so it must be set before the view is built to take effect.
        slidingEnabled = enable;
    }


    @Override
    public void onDestroyView() {
        // The listener is detached before the pane reference is dropped, so a pane that outlives
        // this view cannot call back into the fragment.
        super.onDestroyView();
        fadeView = null;
        if (slidingPane != null) {
            slidingPane.setPanelSlideListener(null);
        }
        slidingPane = null;
        slideListener = null;
    }

    /**
     * 如果直接调度finish而想有动画，请用此方法
     */
    public void closeWithAnimation() {
        if (slidingPane != null) {
            // The pane is reset and dragging re-enabled before openPane, so the slide runs even if
            // dragging had been turned off. Its callbacks go to the internal listener.
            slidingPane.resetPane();
            setDragEnabled(true);
            slidingPane.openPane();
        } else {
            // Without a pane, onPanelOpened is called at once with a null view and no animation.
            onPanelOpened(null);
        }
    }
}
