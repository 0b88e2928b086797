/*
 * Gives a page a slide-in when its view appears and a slide-out before it leaves the activity's
 * page stack. onViewCreated sends a start message to a main-looper AnimationHandler, and
 * handleAnimationMessage starts the enter animator for that message. dismissDialog cancels any
 * running enter animation and plays the reverse slide. With no slide, it goes straight through
 * onPanelOpened, whose finish pops the page. Both directions come from createSlideAnimator, driven
 * by animType.
 */
package com.solsabex.framework.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.solsabex.framework.app.FragmentNavigator;

/**
 * 带进入、退出动画的页面。
 * 视图创建后播放 createEnterAnimator 的动画；dismissDialog 播放 createExitAnimator 的动画后关闭页面。
 * 子类通过 onCreateView(Bundle) 提供视图。
 */
public abstract class AnimationFragment extends HSlidingBackFragment {

    private static final int MSG_START_ENTER = 1;
    private static final int ANIMATION_DURATION = 250;

    /**
     * Chooses the slide axis; set it before the enter message is handled, because the enter
     * animator reads it then.
     */
    private AnimType animType = AnimType.RIGHT_TO_LEFT;
    private int style;
    private AnimationHandler animationHandler;
    /**
     * Holds the enter animator while it may still be running, so that dismissDialog can cancel it.
     */
    private Animator runningAnimator;

    public void setAnimType(AnimType animType) {
        this.animType = animType;
    }

    /**
     * 页面样式，由子类解释（例如 BaseUIFragment 的 1 表示没有标题栏）
     */
    public void setStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    @Override
    public View createContentView(ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(savedInstanceState);
    }

    /**
     * 子类创建页面视图
     */
    public View onCreateView(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 进入动画在视图加入界面后的下一个消息里开始
        animationHandler = new AnimationHandler(this, Looper.getMainLooper());
        animationHandler.sendEmptyMessage(MSG_START_ENTER);
    }

    void handleAnimationMessage(Message msg) {
        // Ignores other message codes and pages whose view is already gone, which can happen
        // because the message runs later.
        if (msg.what != MSG_START_ENTER || getView() == null) {
            return;
        }
        Animator animator = createEnterAnimator();
        if (animator == null) {
            // Without an enter animation, the finished hook runs at once.
            onAnimationFinished();
            return;
        }
        runningAnimator = animator;
        animator.addListener(new DismissAnimatorListener(this));
        animator.start();
    }

    void clearRunningAnimator() {
        runningAnimator = null;
    }

    /**
     * 进入动画结束（没有进入动画时在视图创建后）调用
     */
    public void onAnimationFinished() {
    }

    /**
     * 按 AnimType 创建进入动画：右侧滑入或底部升起；ANIM_NONE 返回 null
     */
    public Animator createEnterAnimator() {
        return createSlideAnimator(true);
    }

    /**
     * 与进入动画相反方向的退出动画；ANIM_NONE 返回 null
     */
    public Animator createExitAnimator() {
        return createSlideAnimator(false);
    }

    /**
     * 沿 AnimType 的方向滑入（enter）或滑出；没有视图或 ANIM_NONE 时返回 null
     */
    private Animator createSlideAnimator(boolean enter) {
        View view = getView();
        if (view == null) {
            return null;
        }
        String property;
        float distance;
        if (animType == AnimType.RIGHT_TO_LEFT) {
            property = "translationX";
            // The page starts a full screen width off to the right: on a 1080-pixel-wide screen,
            // translationX goes from 1080 to 0 in 250 ms.
            distance = getResources().getDisplayMetrics().widthPixels;
        } else if (animType == AnimType.BOTTOM_TO_TO) {
            property = "translationY";
            distance = getResources().getDisplayMetrics().heightPixels;
        } else {
            // Any other AnimType gets no animation.
            return null;
        }
        Animator animator = enter ? ObjectAnimator.ofFloat(view, property, distance, 0)
                : ObjectAnimator.ofFloat(view, property, 0, distance);
        animator.setDuration(ANIMATION_DURATION);
        // The slide decelerates when arriving and accelerates when leaving.
        animator.setInterpolator(enter ? new DecelerateInterpolator() : new AccelerateInterpolator());
        return animator;
    }

    /**
     * 播放退出动画后关闭页面；没有退出动画时直接关闭
     */
    public void dismissDialog() {
        if (runningAnimator != null) {
            // Stops the enter slide so it cannot keep moving the view while the exit slide runs.
            runningAnimator.cancel();
            runningAnimator = null;
        }
        Animator animator = createExitAnimator();
        if (animator == null) {
            // Without an exit animation, the page closes at once through the same path as a
            // finished slide.
            onPanelOpened((View) null);
            return;
        }
        animator.addListener(new HideAnimatorListener(this));
        animator.start();
    }

    /**
     * 面板打开即页面已滑出或退出动画已结束：把页面从栈中移除
     */
    @Override
    public void onPanelOpened(View panel) {
        super.onPanelOpened(panel);
        finish();
    }

    /**
     * 立即把页面从所在activity的页面栈中移除
     */
    public void finish() {
        // Does nothing unless the activity is a FragmentNavigator and the fragment is still added,
        // so repeated calls after removal are ignored.
        if (getActivity() instanceof FragmentNavigator && isAdded()) {
            ((FragmentNavigator) getActivity()).popFragment(this);
        }
    }

    public void onNewIntent(Intent intent) {
    }
}
