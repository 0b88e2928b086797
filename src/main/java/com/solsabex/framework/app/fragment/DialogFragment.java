/*
 * Builds a modal dialog in code: a dimmed full-screen RelativeLayout holds a white vertical
 * contentLayout. That layout is filled, in order, with a title, an optional body view and a row of
 * up to two text buttons. onCreateView creates the layers and calls buildLayout, and subclasses
 * change the result through addTitle, addContentView, addButtons and the create* factories.
 * animStyle picks the enter and exit animators. All instances share the static openDialogs list,
 * newest first, and a dialog's index in it sets its scale.
 */
package com.solsabex.framework.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.solsabex.framework.utils.ScreenUtils;

import java.util.ArrayList;

public class DialogFragment extends AnimationFragment {

    /**
     * Null until onCreateView. The title, body and buttons are all added here, and without a
     * slider it is also the view the scale and drop animators move.
     */
    public LinearLayout contentLayout;
    protected LinearLayout buttonLayout;
    protected TextView titleView;
    protected TextView leftButton;
    protected TextView rightButton;
    protected View titleDivider;
    protected View topDivider;
    protected View middleDivider;
    /**
     * Called with this dialog from onPanelOpened, before the dialog leaves openDialogs. When it is
     * null, nothing is notified.
     */
    private DialogActionListener dismissListener;
    /**
     * Read only in onCreateView: when true, taps on the dimmed background go to a
     * DialogDismissClickListener. Changing it after the view is built has no effect.
     */
    private boolean cancelable = true;
    /**
     * Read in onCreateView: when true, contentLayout is nested in slidingContainer, and that
     * container becomes the animated view.
     */
    private boolean wrapInSlider = false;
    protected RelativeLayout slidingContainer;
    int flags;
    private String title;
    private String leftButtonText;
    private String rightButtonText;
    DialogResultListener callback;
    protected RelativeLayout rootLayout;
    /**
     * Selects the branch taken in both createEnterAnimator and createExitAnimator.
     */
    private DialogStyle animStyle;

    /**
     * Shared by every dialog, with the newest at index 0. It is a raw list, so entries are cast
     * back to DialogFragment when iterated.
     */
    static ArrayList openDialogs = new ArrayList<>();

    public DialogFragment() {
        // STYLE_SCALE is the default; the base-class settings are applied here so they are in
        // place before any view is created.
        this.animStyle = DialogStyle.STYLE_SCALE;
        this.setAnimType(AnimType.ANIM_NONE);
        this.setSlideable(false);
        this.setStyle(1);
    }


    /**
     * Scales this dialog down by its position among the open dialogs.
     */
    private void applyStackScale() {
        // The scale is 0.8 raised to the index: index 0 keeps 1.0, and index 2 gives 0.64. A dialog
        // closed without onPanelOpened stays in the list without a view and is skipped.
        if (!openDialogs.isEmpty() && getView() != null) {
            double rate = 0.8;
            int index = openDialogs.indexOf(this);
            double scale = Math.pow(rate, index);
            ViewHelper.setScaleX(getView(), (float) scale);
            ViewHelper.setScaleY(getView(), (float) scale);
        }
    }

    protected void addButtons() {
        // A 0.5dp rule with 20dp side margins separates the body from the button row.
        LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(0.5f));
        lineLp.leftMargin = lineLp.rightMargin = ScreenUtils.dpToPx(20);
        if (contentLayout != null) {
            topDivider = createDivider();
            contentLayout.addView(topDivider, lineLp);
        }
        // 如果按钮都不显示的话直接隐藏上方分割线
        if (TextUtils.isEmpty(leftButtonText) && TextUtils.isEmpty(rightButtonText)) {
            topDivider.setVisibility(View.GONE);
        }


        // The 44dp row is added even when it ends up hidden, so leftButton and rightButton are
        // never null once this method returns.
        buttonLayout = new LinearLayout(getActivity());
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(44));
         contentLayout.addView(buttonLayout, buttonParam);

        // Each button gets half of the inner dialog width less the 1dp divider. If dpToPx(35) is
        // 105 and dpToPx(1) is 3, a 1080px screen gives (1080 - 210 - 3) / 2 = 433 by integer
        // division.
        int btnWidth = (ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dpToPx(getHorizontalMarginDp()) * 2 - ScreenUtils.dpToPx(1)) / 2;
        if (TextUtils.isEmpty(leftButtonText) || TextUtils.isEmpty(rightButtonText)) {
            // With only one text set, the visible button takes both halves: the shift turns 433
            // into 866.
            btnWidth <<= 1;
        }
        LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(btnWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        // rightButton is added first, so in the row it comes before the divider and leftButton.
        rightButton = createButton();
        buttonLayout.addView(rightButton, btnParam);
        middleDivider = createVerticalDivider();
        buttonLayout.addView(middleDivider, new LinearLayout.LayoutParams(ScreenUtils.dpToPx(1), ViewGroup.LayoutParams.MATCH_PARENT));
        leftButton = createButton();
        buttonLayout.addView(leftButton, btnParam);
        // TextUtils.isEmpty treats null as empty, so an unset text hides its button. The middle
        // divider is not hidden here.
        leftButton.setVisibility(TextUtils.isEmpty(leftButtonText) ? View.GONE : View.VISIBLE);
        rightButton.setVisibility(TextUtils.isEmpty(rightButtonText) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(leftButtonText)) {
            leftButton.setText(leftButtonText);
        }
        if (!TextUtils.isEmpty(rightButtonText)) {
            rightButton.setText(rightButtonText);
        }

        // With no button text at all, the whole row is hidden as well as the rule above it.
        if (TextUtils.isEmpty(leftButtonText) && TextUtils.isEmpty(rightButtonText)) {
            buttonLayout.setVisibility(View.GONE);
        }

        // Cancel handling goes on leftButton and OK handling on rightButton, the roles described
        // at setButtonTexts.
        leftButton.setOnClickListener(new DialogCancelClickListener(this));
        rightButton.setOnClickListener(new DialogOkClickListener(this));

    }


    /**
     * Factory used for both buttons. addButtons sets their layout, text, visibility and click
     * listener afterwards, so an override only needs to style the view.
     */
    protected TextView createButton() {
        TextView textBtn = new TextView(getActivity());
        textBtn.setGravity(Gravity.CENTER);
        textBtn.setTextColor(0xff8f8f8f);
        textBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        return textBtn;

    }


    /**
     * Used both for the rule under the title and for the rule above the buttons.
     */
    protected View createDivider() {
        View divider = new View(getActivity());
        divider.setBackgroundColor(0xffb8b8b8);
        return divider;
    }


    /**
     * The 1dp rule placed between the two buttons.
     */
    protected View createVerticalDivider() {
        View divider = new View(getActivity());
        divider.setBackgroundColor(0xffd1d1d1);
        return divider;
    }

    /**
     * Single line with an ellipsis at the end when too long. addTitle sets the text and visibility
     * afterwards.
     */
    protected TextView createTitleView() {
        TextView titleView = new TextView(getActivity());
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine(true);
        titleView.setTextColor(0xff525252);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        return titleView;
    }


    /**
     * buildLayout passes this to addContentView, which ignores null.
     */
    private View bodyView;

    @Override
    public Animator createEnterAnimator() {
        // STYLE_SCALE grows contentLayout from zero to full size on both axes at once, over 200ms.
        if (animStyle == DialogStyle.STYLE_SCALE) {
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(contentLayout, "scaleX", new float[]{0.0F, 1.0F});
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(contentLayout, "scaleY", new float[]{0.0F, 1.0F});
            AnimatorSet set = new AnimatorSet();
            set.setInterpolator(new DecelerateInterpolator());
            set.setDuration(200L);
            set.playTogether(animatorX, animatorY);
            return set;
        } else if (animStyle == DialogStyle.STYLE_DROP) {
            // STYLE_DROP hides the panel until the animator runs. After a 100ms delay, each
            // frame's value from 1 down to 0 goes to DialogSlideUpListener, and
            // DialogPanelShowListener is attached as its lifecycle listener.
            contentLayout.setVisibility(View.INVISIBLE);
            ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.0F);
            animator.setDuration(200L);
            animator.setStartDelay(100L);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new DialogSlideUpListener(this));
            animator.addListener(new DialogPanelShowListener(this));
            // This later call replaces the DecelerateInterpolator set above, so the run eases in
            // and out.
            animator.setInterpolator(new AccelerateDecelerateInterpolator());

            return animator;
        } else if (animStyle == DialogStyle.STYLE_BOTTOM) {
            // STYLE_BOTTOM pins the animated view to the parent's bottom. The cast holds because
            // onCreateView adds that view to rootLayout with RelativeLayout.LayoutParams. Before
            // onCreateView the view is null and no animator is made.
            if (getAnimatedView() != null) {
                ((RelativeLayout.LayoutParams) getAnimatedView().getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                getAnimatedView().setVisibility(View.INVISIBLE);
                ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.0F);
                animator.setDuration(200L);
                animator.setStartDelay(100L);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addUpdateListener(new DialogSlideDownListener(this));
                animator.addListener(new DialogButtonShowListener(this));
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                return animator;
            }
        }
        // Null for a style that matches no branch or for a missing view.
        return null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Fires the dismiss listener, then removes this dialog from openDialogs and rescales the
     * dialogs left open.
     */
    @Override
    public void onPanelOpened(View v) {
        super.onPanelOpened(v);
        if (dismissListener != null) {
            dismissListener.onAction(this);
        }
        // remove drops this dialog's entry, and the loop recomputes each remaining dialog's scale
        // from its new index. The dialog that was at index 1 moves to index 0 and goes from 0.8
        // back to scale 1.0.
        openDialogs.remove(this);
        for (Object dialog : openDialogs) {
            ((DialogFragment) dialog).applyStackScale();
        }
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        // 新打开的对话框排在最前，缩放比例为 1
        openDialogs.add(0, this);
        // full screen layer with a dimmed background
        rootLayout = new RelativeLayout(getActivity());
        rootLayout.setBackgroundColor(0x4c000000);
        contentLayout = new LinearLayout(getActivity());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(0xffffffff);
        // Clickable, so taps inside the dialog are consumed here and never reach the background
        // click listener on rootLayout.
        contentLayout.setClickable(true);
        // 35dp per side by default, the same margin addButtons uses to size the buttons.
        int horizontalMargin = ScreenUtils.dpToPx(getHorizontalMarginDp());
        RelativeLayout.LayoutParams rlLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width less the margins, content height, centered in the dimmed layer.
        rlLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlLp.leftMargin = rlLp.rightMargin = horizontalMargin;
        if (!wrapInSlider) {
            rootLayout.addView(contentLayout, rlLp);
        } else {
            // The container takes the centered params and is also clickable, and contentLayout
            // fills it. From here on, getAnimatedView returns this container.
            slidingContainer = new RelativeLayout(getActivity());
            rootLayout.addView(slidingContainer, rlLp);
            slidingContainer.setClickable(true);
            slidingContainer.addView(contentLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (cancelable) {
            rootLayout.setOnClickListener(new DialogDismissClickListener(this));
        }
        // Runs last because every add* step writes into contentLayout, which must exist first.
        buildLayout();
        return rootLayout;
    }


    @Override
    public Animator createExitAnimator() {
        Animator exitAnimation = null;
        // STYLE_SCALE mirrors the enter animation, shrinking from 1 to 0 while accelerating.
        if (animStyle == DialogStyle.STYLE_SCALE) {
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(contentLayout, "scaleX", new float[]{1.0F, 0.0F});
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(contentLayout, "scaleY", new float[]{1.0F, 0.0F});
            AnimatorSet set = new AnimatorSet();
            set.setInterpolator(new AccelerateInterpolator());
            set.setDuration(200L);
            set.playTogether(animatorX, animatorY);
            exitAnimation = set;
        } else if (animStyle == DialogStyle.STYLE_DROP) {
            // STYLE_DROP moves contentLayout down by the screen height less its top. On a 1920px
            // screen with a top of 700, it travels 1220px, so its top edge ends at 1920 measured
            // from the parent's top.
            int height = ScreenUtils.getScreenHeight(getActivity());
            exitAnimation = ObjectAnimator.ofFloat(contentLayout, "translationY", new float[]{0.0F, height - contentLayout.getTop()});
            exitAnimation.setDuration(200L);
            exitAnimation.setInterpolator(new AccelerateInterpolator());

        } else if (animStyle == DialogStyle.STYLE_BOTTOM) {
            // STYLE_BOTTOM slides the view down by its own height, off its bottom-aligned spot.
            // With no view, null is returned.
            if (getAnimatedView() == null) return null;
            exitAnimation = ObjectAnimator.ofFloat(getAnimatedView(), "translationY", new float[]{0.0F, getAnimatedView().getHeight()});
            exitAnimation.setDuration(200L);
            exitAnimation.setInterpolator(new AccelerateInterpolator());
        }

        return exitAnimation;
    }

    /**
     * Override this to change the side margins. onCreateView and addButtons both read it, so the
     * layout and the button widths stay consistent.
     */
    protected int getHorizontalMarginDp() {
        return 35;
    }


    /**
     * add the customized View into parent layout under title view.
     */
    protected void addContentView(View contentView) {
        // A null view is ignored. Views are appended, so when buildLayout calls this, the body
        // lands between the title rule and the button rule.
        if (contentView == null) return;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(contentView, lp);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // The title is only stored here. addTitle reads it when the view is built, so a later call
        // does not change a title already shown.
        this.title = title;
    }

    /**
     * 按钮文字，为空的按钮不显示；leftButtonText 是取消按钮（code 0），rightButtonText 是确定按钮（code 1）
     */
    public void setButtonTexts(String leftButtonText, String rightButtonText) {
        // The texts are only stored here. addButtons reads them at build time, so calls made after
        // onCreateView leave the buttons as they are.
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
    }

    public void setDialogResultListener(DialogResultListener listener) {
        this.callback = listener;
    }

    public ViewGroup getAnimatedView() {
        // slidingContainer is set when wrapInSlider was true at view creation. Before onCreateView
        // both fields are null, and so is the result.
        return slidingContainer != null ? slidingContainer : contentLayout;
    }

    protected void buildLayout() {
        // Call order is the top-to-bottom order in the vertical contentLayout: title and rule,
        // then body, then rule and buttons.
        addTitle();
        addContentView(bodyView);
        addButtons();
    }

    /**
     * add title in the top. override to show your own view
     */
    protected void addTitle() {
        // A 45dp row with a 20dp left indent.
        int height = ScreenUtils.dpToPx(45);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp.leftMargin = ScreenUtils.dpToPx(20);
        lp.gravity = Gravity.CENTER_VERTICAL;
        titleView = createTitleView();
        contentLayout.addView(titleView, lp);
        // An empty or null title hides the row, but the rule below it is still added.
        if (TextUtils.isEmpty(getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(getTitle());
        }
        LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(0.5f));
        lineLp.leftMargin = lineLp.rightMargin = ScreenUtils.dpToPx(20);
        if (contentLayout != null) {
            titleDivider = createDivider();
            contentLayout.addView(titleDivider, lineLp);
        }
    }
}
