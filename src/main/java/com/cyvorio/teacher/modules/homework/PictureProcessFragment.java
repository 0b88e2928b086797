/*
 * Loads the bitmap at the "path" argument and lets the user rotate it, enter crop mode, drag out a
 * rectangle, and finally overwrite the file. onCreateImpl decodes the file, onViewCreatedImpl
 * wires the buttons and the touch listener, and onClick dispatches by view id. Rotation, entering
 * crop and returning to the original view run as runnables posted through TaskScheduler; the
 * package-visible fields (mode, bitmap, imageView, leftButton, cropToolbar) and setRightButtonText
 * are open to them. onTouch records the drag into selection only in CROP mode, and applyCrop maps
 * it from view to bitmap coordinates.
 */
package com.cyvorio.teacher.modules.homework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.modules.homework.imagepicker.ImageSelectCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/**
 * 处理一张图片（参数 "path" 为文件路径）：旋转、拖出区域裁剪；"提交" 把结果写回原文件，把路径交给 setPickListener 设置的回调并关闭
 */
public class PictureProcessFragment extends BaseUIFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * This class never reassigns it; onClick and onTouch only test whether it is CROP.
     */
    PictureProcessMode mode = PictureProcessMode.ORIGNAL;
    ImageView leftButton;
    ImageView imageView;
    Bitmap bitmap;
    View cropToolbar;
    private TextView rightButton;
    private String path;
    /** 裁剪时拖出的区域（控件坐标） */
    private final RectF selection = new RectF();
    private ImageSelectCallback pickListener;

    public void setPickListener(ImageSelectCallback pickListener) {
        this.pickListener = pickListener;
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setTitleBarEnabled(false);
        path = getArguments().getString("path");
        // decodeFile returns null when the file cannot be read or decoded; onViewCreatedImpl
        // checks for that.
        bitmap = BitmapFactory.decodeFile(path);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_picture_process, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        // A failed decode closes the page before any listener is attached, so no click or touch
        // handler ever runs with a null bitmap.
        if (bitmap == null) {
            ToastUtils.showShortToast(getActivity(), "加载图片失败");
            finish();
            return;
        }
        leftButton = (ImageView) view.findViewById(R.id.picture_process_left);
        rightButton = (TextView) view.findViewById(R.id.picture_process_right);
        imageView = (ImageView) view.findViewById(R.id.picture_process_image);
        cropToolbar = view.findViewById(R.id.picture_process_crop_toolbar);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        view.findViewById(R.id.picture_process_rotate).setOnClickListener(this);
        view.findViewById(R.id.picture_process_crop).setOnClickListener(this);
        imageView.setOnTouchListener(this);
        imageView.setImageBitmap(bitmap);
    }

    void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.picture_process_rotate) {
            TaskScheduler.post(new PictureProcessRotateRunnable(this));
        } else if (id == R.id.picture_process_crop) {
            // Clears the previous drag, so confirming without touching gives applyCrop an empty
            // area.
            selection.setEmpty();
            cropToolbar.setVisibility(View.VISIBLE);
            TaskScheduler.post(new PictureProcessCropRunnable(this));
        } else if (id == R.id.picture_process_left) {
            // In crop mode the left button leaves cropping instead of closing the page.
            if (mode == PictureProcessMode.CROP) {
                TaskScheduler.post(new PictureProcessOriginalRunnable(this));
            } else {
                finish();
            }
        } else if (id == R.id.picture_process_right) {
            if (mode == PictureProcessMode.CROP) {
                // applyCrop runs at once, before the return step is posted, so that step runs
                // after the bitmap has been replaced.
                applyCrop();
                TaskScheduler.post(new PictureProcessOriginalRunnable(this));
            } else {
                save();
            }
        }
    }

    /**
     * 裁剪模式下按下处和抬起处为区域的两个对角
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false outside crop mode leaves the touch unhandled here.
        if (mode != PictureProcessMode.CROP) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // ACTION_DOWN fixes the first corner; every later event, including MOVE and UP, moves
            // the opposite corner, so the area follows the finger.
            selection.set(event.getX(), event.getY(), event.getX(), event.getY());
        } else {
            selection.right = event.getX();
            selection.bottom = event.getY();
        }
        // The event must be consumed to keep receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    /**
     * 把拖出的区域换算到图片坐标后裁下；没拖出区域时不变
     */
    private void applyCrop() {
        // Normalizes the corners so a drag up or left still works: a drag from (300,200) to
        // (100,50) becomes (100,50)-(300,200).
        RectF area = new RectF(Math.min(selection.left, selection.right), Math.min(selection.top, selection.bottom),
                Math.max(selection.left, selection.right), Math.max(selection.top, selection.bottom));
        Matrix toBitmap = new Matrix();
        // The image matrix maps bitmap coordinates to view content coordinates, and its inverse
        // maps back; if it cannot be inverted, toBitmap stays the identity.
        imageView.getImageMatrix().invert(toBitmap);
        // Touch coordinates include padding, while the image matrix works in the content area, so
        // the padding is removed before mapping.
        area.offset(-imageView.getPaddingLeft(), -imageView.getPaddingTop());
        toBitmap.mapRect(area);
        // Truncates and clamps to the bitmap: an area mapped to (-10.5,20.7)-(900,400) on an
        // 800x600 bitmap becomes (0,20)-(800,400).
        int left = Math.max(0, (int) area.left);
        int top = Math.max(0, (int) area.top);
        int right = Math.min(bitmap.getWidth(), (int) area.right);
        int bottom = Math.min(bitmap.getHeight(), (int) area.bottom);
        // An area with zero width or height, such as an untouched selection, keeps the current
        // bitmap.
        if (right > left && bottom > top) {
            bitmap = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
        }
    }

    private void save() {
        // try-with-resources closes the stream whether or not writing throws; the original file is
        // overwritten in place.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The output is always JPEG at quality 90, whatever format the file had, under the
            // unchanged path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            if (pickListener != null) {
                // The listener gets a one-element list with the same path, since the result
                // replaced the original file.
                pickListener.onImagesSelected(Collections.singletonList(path));
            }
            finish();
        } catch (IOException e) {
            // On an IOException the page stays open and the listener is not called.
            ToastUtils.showShortToast(getActivity(), "保存图片失败");
        }
    }
}
