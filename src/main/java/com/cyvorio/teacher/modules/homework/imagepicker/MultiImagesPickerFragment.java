/*
 * Lists every image in the external media store in a grid, toggles selection on tap up to limit,
 * and shows the count on the title bar's confirm button. selectedImages holds the chosen paths and
 * is shared with the adapter, which shows a mark on each chosen image, and with
 * ConfirmClickListener, which hands the list to imageSelectCallback and closes the page. Each
 * accepted toggle redraws the grid and rebuilds the confirm button.
 */
package com.cyvorio.teacher.modules.homework.imagepicker;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相册多选图片。参数 "limit" 为最多可选张数；点 "确定" 把选中图片的文件路径交给 setPickListener 设置的回调并关闭
 */
public class MultiImagesPickerFragment extends BaseUIFragment {

    /**
     * Package-visible so ConfirmClickListener can read it; while it is null, confirming does
     * nothing.
     */
    ImageSelectCallback imageSelectCallback;
    /**
     * Paths are kept in tap order; ConfirmClickListener passes this same list object to the
     * callback.
     */
    final List selectedImages = new ArrayList();
    private int limit;
    private ImagesAdapter adapter;

    public void setPickListener(ImageSelectCallback callback) {
        this.imageSelectCallback = callback;
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // Missing arguments or a missing key give 0, and with limit 0 every tap on an unselected
        // image only shows the limit toast.
        limit = getArguments() == null ? 0 : getArguments().getInt("limit", 0);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("选择图片");
        return View.inflate(getActivity(), R.layout.layout_multi_images_picker, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        GridView grid = (GridView) view.findViewById(R.id.multi_images_picker_grid);
        adapter = new ImagesAdapter(getActivity());
        // The media query runs on the calling thread before the grid gets its adapter.
        adapter.setItems(queryImages());
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // Items are plain file paths, because queryImages fills the list from the DATA
                // column.
                toggle(adapter.getItem(position));
            }
        });
        // Called once up front, so the button shows 0/limit before any tap.
        refreshConfirm();
    }

    /**
     * 相册里的图片路径，新的在前
     */
    private List queryImages() {
        List paths = new ArrayList();
        // Only DATA, the image's file path, is requested, so column 0 of each row is the path.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor yields an empty list and an empty grid.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        return paths;
    }

    /**
     * 已选的再点取消；未选的超过张数上限时只提示
     */
    private void toggle(String path) {
        // Paths are compared with equals; since a path is added only when absent, it is never in
        // the list twice, and the limit applies only to adding.
        if (selectedImages.contains(path)) {
            selectedImages.remove(path);
        } else if (selectedImages.size() >= limit) {
            ToastUtils.showShortToast(getActivity(), "最多只能选择" + limit + "张图片");
            return;
        } else {
            selectedImages.add(path);
        }
        // The redraw makes the adapter read selectedImages again for every mark.
        adapter.notifyDataSetChanged();
        refreshConfirm();
    }

    private void refreshConfirm() {
        ((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setRightButton(
                "确定(" + selectedImages.size() + "/" + limit + ")", new ConfirmClickListener(this));
    }

    private class ImagesAdapter extends BaseListAdapter<String> {

        ImagesAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, and every row rewrites both its image and its mark, so a recycled
            // view keeps no stale state.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.layout_multi_images_picker_item, null);
            }
            String path = getItem(position);
            ImageLoader.getInstance().displayImage("file://" + path,
                    (ImageView) convertView.findViewById(R.id.multi_images_picker_item_image), R.drawable.default_image);
            convertView.findViewById(R.id.multi_images_picker_item_mark)
                    .setVisibility(selectedImages.contains(path) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
