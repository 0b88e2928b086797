/*
 * Animates this layout's own vertical scroll offset with a Scroller, either back to 0 or down to a
 * fixed expanded offset, over 1000 ms. scrollToTop and scrollToExpanded abort any running
 * animation, start a new one and record its target in finalY. The framework then calls
 * computeScroll on each redraw, which applies the scroller's position and invalidates again until
 * the animation ends. Once the scroller reports finished, computeScroll resets finalY to 0 and
 * turns off the children's drawing caches.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.solsabex.framework.utils.ScreenUtils;

public class OnlineTopLayout extends LinearLayout{

	public OnlineTopLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	Scroller scroller = new Scroller(getContext());
	
    int finalY;

	int scrollOffsetY;
	
	@Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
    	super.onWindowFocusChanged(hasWindowFocus);
    }
	
	public void scrollToTop(){
    	scroller.abortAnimation();
    	// The distance is the negative of the current offset so the scroll ends at 0; from scrollY
    	// 300 it scrolls by -300.
    	scroller.startScroll(0, getScrollY(), 0, 0 - getScrollY(), 1000);
    	finalY = 0;
    	invalidate();
    }
	
	public void scrollToExpanded(){
		// 159 + 59 = 218 dp, converted to pixels for the current screen.
		int scrollSetY = ScreenUtils.dpToPx(159 + 59);
    	scroller.abortAnimation();
    	finalY = scrollSetY;
    	scroller.startScroll(0, getScrollY(), 0, scrollSetY - getScrollY(), 1000);
    	invalidate();
    }
	
    public void stopScroll(){
    	scroller.abortAnimation();
    }
    
    @Override
    public void computeScroll() {
    	// After abortAnimation or the natural end, isFinished is true and the else branch runs, so
    	// finalY reads 0 again even after an expanded scroll.
    	if (!scroller.isFinished()) {
    		if (scroller.computeScrollOffset()) {
                int oldX = getScrollX();
                int oldY = getScrollY();
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();
                scrollOffsetY = y;

                // scrollTo is skipped when the position has not moved since the last frame.
                if (oldX != x || oldY != y) {
                    scrollTo(x, y);
                }
                // Invalidating schedules another draw, which calls computeScroll again and drives
                // the next animation step.
                invalidate(); // so we draw again
            } else {
                disableChildrenDrawingCache();
            }
    	}else{
    		finalY = 0;
    		disableChildrenDrawingCache();
    	}
    }
 
    void disableChildrenDrawingCache() {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View layout = getChildAt(i);
            layout.setDrawingCacheEnabled(false);
        }
    }

	public int getFinalY() {
		return finalY;
	}
    
}
