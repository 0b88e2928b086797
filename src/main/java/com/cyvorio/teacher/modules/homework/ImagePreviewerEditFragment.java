/*
 * Shows a swipeable preview of image paths from the arguments, lets the user add text to the
 * current image or delete it, and reports the remaining paths after each deletion. onCreateImpl
 * reads the path list, and onViewCreatedImpl wires the back, edit and delete buttons to
 * ImagePreviewerEditClickListener and builds the pager through bindPages. Confirmed text goes to
 * ImagePreviewerTextCallback, and delete confirmation goes to ImagePreviewerConfirmListener, with
 * removal done in deleteImage. imagePaths is the shared list: the pager adapter receives it, and
 * refreshIndex and deleteImage read it.
 */
package com.cyvorio.teacher.modules.homework;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.InputDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照出题的图片预览：左右翻看，可为图片配文字或删除图片。参数 "list" 为 file:// 开头的图片地址，
 * "index" 为先显示的一张；删除后把剩下的图片路径（去掉 file://）交给 setEditListener 设置的回调
 */
public class ImagePreviewerEditFragment extends BaseUIFragment {

	/**
	 * Stripped from each path before deleteImage reports the list; paths without it pass through
	 * unchanged.
	 */
	private static final String FILE_SCHEME = "file://";

	List imagePaths;
	Dialog confirmDialog;
	private Dialog inputDialog;
	private HomeworkListCallback editListener;
	private ViewPager pager;
	private TextView indexText;
	private TextView questionText;

	public void setEditListener(HomeworkListCallback editListener) {
		this.editListener = editListener;
	}

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setTitleBarEnabled(false);
		imagePaths = getArguments().getStringArrayList("list");
		// A missing "list" argument becomes an empty list, so refreshIndex and deleteImage never
		// see null; the pager then has no pages, and the title reads "1/0".
		if (imagePaths == null) {
			imagePaths = new ArrayList();
		}
	}

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		return View.inflate(getActivity(), R.layout.layout_image_previewer_edit, null);
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		View.OnClickListener clickListener = new ImagePreviewerEditClickListener(this);
		view.findViewById(R.id.header4_back_btn).setOnClickListener(clickListener);
		view.findViewById(R.id.edit_text).setOnClickListener(clickListener);
		view.findViewById(R.id.delete_text).setOnClickListener(clickListener);
		indexText = (TextView) view.findViewById(R.id.header4_cur_index);
		questionText = (TextView) view.findViewById(R.id.question_text);
		pager = (ViewPager) view.findViewById(R.id.preview_view);
		// bindPages also calls refreshIndex directly, because setting the item that is already
		// shown raises no selection event.
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				refreshIndex();
			}
		});
		// bindPages ignores an "index" outside the list, and the first image shows.
		bindPages(getArguments().getInt("index", 0));
	}

	private void bindPages(int index) {
		// A new adapter is set on every call, so after a deletion the pages are rebuilt from the
		// shortened list.
		pager.setAdapter(new ImagePreviewerPagerAdapter(this, getActivity(), imagePaths));
		if (index >= 0 && index < imagePaths.size()) {
			pager.setCurrentItem(index, false);
		}
		refreshIndex();
	}

	/**
	 * 标题显示 "当前张/总张数"，如 "2/3"
	 */
	private void refreshIndex() {
		indexText.setText((pager.getCurrentItem() + 1) + "/" + imagePaths.size());
	}

	void showTextInput() {
		// Any input dialog still showing is dismissed before a new one is built, so repeated taps
		// do not stack dialogs.
		if (inputDialog != null && inputDialog.isShowing()) {
			inputDialog.dismiss();
		}
		inputDialog = DialogFactory.createFillBlankDialog(getActivity(), "图片文字", "确定", "取消", "输入文字",
				new InputDialogListener() {
					@Override
					public void onInputResult(Dialog dialog, boolean confirmed, String input) {
						// Only confirmed input is passed on; cancelling just closes the dialog.
						if (confirmed) {
							new ImagePreviewerTextCallback(ImagePreviewerEditFragment.this).onTextEntered(input);
						}
						dialog.dismiss();
					}
				});
		inputDialog.show();
	}

	void updateText(String text) {
		questionText.setText(text);
	}

	void showDeleteConfirm() {
		// As with the input dialog, a still-showing confirm dialog is dismissed before it is
		// replaced.
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
		confirmDialog = DialogFactory.createMessageDialog(getActivity(), "删除图片", "删除", "取消", "确定删除这张图片吗？",
				new ImagePreviewerConfirmListener(this));
		confirmDialog.show();
	}

	/**
	 * 删除当前一张，把剩下的图片路径交回；删光了就关闭预览
	 */
	void deleteImage() {
		// The position is read before removal; the removal also changes the list the current
		// adapter holds, and the rebind below rebuilds the pages.
		int current = pager.getCurrentItem();
		imagePaths.remove(current);
		if (editListener != null) {
			List paths = new ArrayList();
			for (Object uri : imagePaths) {
				String path = (String) uri;
				paths.add(path.startsWith(FILE_SCHEME) ? path.substring(FILE_SCHEME.length()) : path);
			}
			// The listener gets a new list rather than imagePaths itself, and it is called even
			// when that list is now empty.
			editListener.onDataLoaded(paths);
		}
		if (imagePaths.isEmpty()) {
			finish();
		} else {
			// Keeps the same position, or steps back one when the last image was deleted: deleting
			// index 2 of 3 leaves 2 images and shows index 1.
			bindPages(Math.min(current, imagePaths.size() - 1));
		}
	}
}
