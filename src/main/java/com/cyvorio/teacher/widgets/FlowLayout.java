/*
 * Measures children left to right, starting a new row whenever the next child's width plus margins
 * would pass the content width, and takes the widest row and the sum of the row heights as its own
 * size. onLayout applies the same wrapping rule to the final width to place each child. Margins
 * come from its own MarginLayoutParams subclass, and the two setters rebuild all children as
 * styled TextViews.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.framework.utils.ScreenUtils;

import java.util.List;

/**
 * 流式布局：子控件从左到右排列，一行放不下时换到下一行。
 */
public class FlowLayout extends ViewGroup {

	public FlowLayout(Context context) {
		this(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 每项一个标签：文字大小 textSp，文字颜色 color，背景 bgRes。原有的标签全部换掉。
	 */
	public void setItems(Context context, List items, int textSp, int color, int bgRes) {
		removeAllViews();
		if (items == null) {
			return;
		}
		// Each item is shown by String.valueOf, so a null entry becomes the text "null".
		for (int i = 0; i < items.size(); i++) {
			TextView item = createItem(context, String.valueOf(items.get(i)), textSp, bgRes);
			item.setTextColor(color);
			addView(item, createItemParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * 选项按钮：宽 width、高 height，tag 是选项的序号（Integer），序号在 selected 中的选项处于选中状态。
	 */
	public void setOptions(Context context, List options, int textSp, int width, int height, ColorStateList color,
			int bgRes, List selected, View.OnClickListener listener, View.OnLongClickListener longClickListener) {
		removeAllViews();
		if (options == null) {
			return;
		}
		for (int i = 0; i < options.size(); i++) {
			TextView option = createItem(context, String.valueOf(options.get(i)), textSp, bgRes);
			option.setTextColor(color);
			// The tag is the option's index, letting the shared click listeners tell which option
			// was tapped.
			option.setTag(Integer.valueOf(i));
			// Matched by Integer equality, so a list holding Long or other number types selects
			// nothing.
			option.setSelected(selected != null && selected.contains(Integer.valueOf(i)));
			option.setOnClickListener(listener);
			option.setOnLongClickListener(longClickListener);
			addView(option, createItemParams(width, height));
		}
	}

	private TextView createItem(Context context, String text, int textSp, int bgRes) {
		TextView item = new TextView(context);
		item.setText(text);
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
		item.setGravity(Gravity.CENTER);
		item.setSingleLine(true);
		item.setBackgroundResource(bgRes);
		int padding = ScreenUtils.dpToPx(context, 8);
		// 8dp on the sides, 4dp at the top and bottom.
		item.setPadding(padding, padding / 2, padding, padding / 2);
		return item;
	}

	private LayoutParams createItemParams(int width, int height) {
		LayoutParams params = new LayoutParams(width, height);
		// Only right and top margins, so there is space after each item and above each row,
		// including the first.
		params.rightMargin = ScreenUtils.dpToPx(getContext(), 8);
		params.topMargin = ScreenUtils.dpToPx(getContext(), 5);
		return params;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// With no width limit, every child stays on one row.
		boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
		// Content width; a child wider than this still gets a row of its own.
		int lineLimit = widthSize - getPaddingLeft() - getPaddingRight();
		int lineWidth = 0;
		int lineHeight = 0;
		int maxWidth = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Measured with the parent's specs and no used space, so a child may take up to the
			// full width, not just what is left in the row.
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// lineWidth > 0 keeps at least one child per row. Example: limit 300 and three
			// children 120 wide with margins; the third makes 360 > 300, so it starts row two.
			if (!unbounded && lineWidth > 0 && lineWidth + childWidth > lineLimit) {
				maxWidth = Math.max(maxWidth, lineWidth);
				height += lineHeight;
				lineWidth = 0;
				lineHeight = 0;
			}
			lineWidth += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
		}
		// Padding is added once, after the loop, to the widest row.
		maxWidth = Math.max(maxWidth, lineWidth) + getPaddingLeft() + getPaddingRight();
		height += lineHeight + getPaddingTop() + getPaddingBottom();
		// resolveSize takes an EXACTLY size as given and caps the result at an AT_MOST size.
		setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Right content edge in local coordinates; since x starts at paddingLeft, this matches the
		// content width used in onMeasure.
		int lineLimit = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			// Same rule as onMeasure: x > paddingLeft means the row already holds a child.
			if (x > getPaddingLeft() && x + childWidth > lineLimit) {
				x = getPaddingLeft();
				y += lineHeight;
				lineHeight = 0;
			}
			int left = x + lp.leftMargin;
			int top = y + lp.topMargin;
			// Placed at its margin offset with its measured size; the bottom margin only adds to
			// the row height.
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += childWidth;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Only this class's LayoutParams pass, so params of other types are converted by
		// generateLayoutParams when views are added.
		return p instanceof LayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		// Used when a child is added without params; such children get no margins.
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Reads layout_width, layout_height and layout_margin attributes from XML.
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Margin params keep their margins; any other kind starts with zero margins.
		return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
	}

	/**
	 * 带外边距的布局参数。
	 */
	public static class LayoutParams extends ViewGroup.MarginLayoutParams {

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}

		public LayoutParams(MarginLayoutParams source) {
			super(source);
		}
	}
}
