/*
 * On each animation frame, stores the animated Float in NumberBoard.animFraction and invalidates
 * the board, so its next draw uses the new fraction.
 */
package com.solsabex.framework.app.widget;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 记分牌滚动动画：把动画进度交给 NumberBoard 并重绘
 */
class BoardValueListener implements ValueAnimator.AnimatorUpdateListener {
    private final NumberBoard board;

    BoardValueListener(NumberBoard board) {
        this.board = board;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        board.animFraction = (Float) animation.getAnimatedValue();
        board.invalidate();
    }
}
