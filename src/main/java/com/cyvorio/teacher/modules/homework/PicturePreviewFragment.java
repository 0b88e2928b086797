/*
 * Shows an image, taken from the "url" argument, in a DrawContaienr. ImageLoader loads the image
 * and passes the result to a listener that holds this fragment. The delete button's listener also
 * gets this fragment. When the fragment is destroyed, the bitmap is cleared.
 */
package com.cyvorio.teacher.modules.homework;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.widgets.correct.DrawContaienr;

/**
 * 图片预览控制器
 */

public class PicturePreviewFragment extends BaseUIFragment {

    DrawContaienr previewView;

    private ImageView deleteButton;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
    }

    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);
        previewView = (DrawContaienr) contentView
                .findViewById(R.id.img_preview);
        deleteButton = (ImageView) contentView.findViewById(R.id.img_preview_delete);

        String url = getArguments().getString("url");
        // The empty second argument goes to ImageLoader unchanged.
        ImageLoader.getInstance().loadImage(url, "", new PicturePreviewLoadListener(this));

        deleteButton.setOnClickListener(new PicturePreviewBackClickListener(this));
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(),
                R.layout.layout_picture_preview, null);
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // The null check covers a fragment destroyed before its view was bound; clearing the
        // bitmap and the reference lets the image be freed.
        if (previewView != null) {
            previewView.setRawBitmap(null);
            previewView = null;
        }
    }
}
