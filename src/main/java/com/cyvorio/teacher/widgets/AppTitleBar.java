/*
 * Builds a fixed-height blue bar in code, placed with RelativeLayout rules: a back text on the
 * left, a vertical title and subtitle column centred, and a right row holding the menu items
 * followed by one optional text button. Tapping back may first log an analytics event, then
 * reports to the inherited titleBarListener, while each menu item calls the hosting fragment's
 * onMenuItemClick with its own FragmentArgs. setMenuItems rebuilds the menu row on every call, and
 * the text button stays hidden until setRightButton is called.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.solsabex.framework.app.widget.TitleBar;
import com.solsabex.framework.utils.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 老师端标题栏：左边返回，中间标题（可带副标题），右边一个文字按钮和菜单项
 */
public class AppTitleBar extends TitleBar {

    private final TextView backView;
    private final TextView titleView;
    private final TextView subTitleView;
    private final TextView moreTextView;
    /**
     * Holds only the menu item views; setMenuItems clears and refills it, leaving moreTextView
     * alone because that sits in the parent row.
     */
    private final LinearLayout menuLayout;
    /**
     * Null means tapping back logs no analytics event.
     */
    private String umengKey;

    public AppTitleBar(Context context) {
        super(context);
        setBackgroundColor(0xff2fb1f0);
        // All three parts of the bar are given exactly this height; setMinimumHeight only sets a
        // floor for the bar itself.
        int height = ScreenUtils.dpToPx(48);
        setMinimumHeight(height);

        backView = createTextView(context, 16);
        backView.setText("返回");
        backView.setPadding(ScreenUtils.dpToPx(12), 0, ScreenUtils.dpToPx(12), 0);
        // Back stays laid out at all times; setBackBtnVisible uses INVISIBLE, so its space remains
        // reserved.
        backView.setOnClickListener(new BackClickListener());
        RelativeLayout.LayoutParams backLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        backLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(backView, backLp);

        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout.setGravity(Gravity.CENTER);
        titleView = createTextView(context, 18);
        titleLayout.addView(titleView);
        subTitleView = createTextView(context, 12);
        subTitleView.setVisibility(View.GONE);
        titleLayout.addView(subTitleView);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        // Centred on the whole bar, not between the side parts, so a long title can run under the
        // back text or the menu.
        titleLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(titleLayout, titleLp);

        LinearLayout rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Menu items are added before the text button, so the button always ends up rightmost.
        rightLayout.addView(menuLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        moreTextView = createTextView(context, 16);
        moreTextView.setPadding(ScreenUtils.dpToPx(12), 0, ScreenUtils.dpToPx(12), 0);
        moreTextView.setVisibility(View.GONE);
        rightLayout.addView(moreTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        RelativeLayout.LayoutParams rightLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        rightLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightLp);
    }

    /**
     * Shared style for every text in the bar: white, centred, one line with a trailing ellipsis;
     * the size is in dp, so it ignores the user's font scale.
     */
    private static TextView createTextView(Context context, int textSizeDp) {
        TextView textView = new TextView(context);
        textView.setTextColor(0xffffffff);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        return textView;
    }

    @Override
    public void setTitle(String text) {
        // Leaves the subtitle and any title icon as they were.
        titleView.setText(text);
    }

    /**
     * 标题和副标题，副标题为空时不显示
     */
    public void setTitle(String title, String subTitle) {
        titleView.setText(title);
        subTitleView.setText(subTitle);
        // Both null and "" hide the subtitle.
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
    }

    /**
     * 标题，右侧带一个图标（可点标题时提示）
     */
    public void setTitleWithIcon(int iconRes, String title) {
        titleView.setText(title);
        // The icon goes to the right of the text; passing 0 removes it.
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
        titleView.setCompoundDrawablePadding(ScreenUtils.dpToPx(4));
    }

    /**
     * 标题文字大小（dp）
     */
    public void setTextSize(int textSizeDp) {
        // Only the main title changes; the subtitle stays at 12dp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    public void setBackBtnVisible(boolean visible) {
        // INVISIBLE keeps the back text's width in the layout, so the other parts do not shift.
        backView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 右侧文字按钮
     */
    public void setRightButton(String text, View.OnClickListener listener) {
        moreTextView.setText(text);
        moreTextView.setOnClickListener(listener);
        // Shown from now on; nothing in this class hides it again.
        moreTextView.setVisibility(View.VISIBLE);
    }

    /**
     * 只改右侧按钮的文字
     */
    public void setRightMoreTxt(String text) {
        moreTextView.setText(text);
    }

    /**
     * 右侧按钮的最大宽度（像素），过长的文字省略
     */
    public void setRightMoreTxtWidth(int width) {
        // The width is in pixels, so dp values need converting with ScreenUtils first.
        moreTextView.setMaxWidth(width);
    }

    public TextView getMoreTextView() {
        return moreTextView;
    }

    /**
     * 点击返回时统计的事件名
     */
    public void setUMengKey(String key) {
        this.umengKey = key;
    }

    /**
     * 菜单项：position 不为 0 时是图标资源，否则显示 title；点击交给页面的 onMenuItemClick
     */
    @Override
    public void setMenuItems(List menuItems) {
        // Runs before the null check, so passing null clears the menu.
        menuLayout.removeAllViews();
        if (menuItems == null) {
            return;
        }
        for (Object menuItem : menuItems) {
            // Each element must be a FragmentArgs, otherwise the cast throws ClassCastException.
            FragmentArgs args = (FragmentArgs) menuItem;
            View itemView;
            // position is reused as a drawable resource id: any non-zero value goes to
            // setImageResource, and only 0 selects the text form.
            if (args.position != 0) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(args.position);
                itemView = imageView;
            } else {
                TextView textView = createTextView(getContext(), 16);
                textView.setText(args.title);
                itemView = textView;
            }
            itemView.setPadding(ScreenUtils.dpToPx(10), 0, ScreenUtils.dpToPx(10), 0);
            itemView.setOnClickListener(new MenuClickListener(args));
            // MATCH_PARENT height fills the menu row, so the whole strip height is the touch
            // target.
            menuLayout.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The analytics event is sent before the listener reacts, so it is logged even if the
            // listener closes the page.
            if (umengKey != null) {
                MobclickAgent.onEvent(getContext(), umengKey);
            }
            // titleBarListener is inherited from TitleBar; without it, back does nothing beyond
            // the optional logging.
            if (titleBarListener != null) {
                titleBarListener.onViewEvent(v);
            }
        }
    }

    private class MenuClickListener implements View.OnClickListener {
        private final FragmentArgs args;

        MenuClickListener(FragmentArgs args) {
            this.args = args;
        }

        @Override
        public void onClick(View v) {
            // When no fragment is returned, the tap is ignored.
            if (getBaseUIFragment() != null) {
                getBaseUIFragment().onMenuItemClick(args);
            }
        }
    }
}
