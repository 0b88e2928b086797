/*
 * Full-screen preview of a document photo, shown without a title bar. The file and its listener
 * must be set through setFile before the view is created. A tap on the image goes to
 * ImgPreviewCloseListener, and the other button opens a confirmation dialog handled by
 * DocumentDeleteConfirmListener.
 */
package com.cyvorio.teacher.modules.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.teacher.base.util.BitmapUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.DialogFactory;

import java.io.File;

/**
 * 认证证件照片预览：点照片关闭；确认使用后把照片文件交给fileListener并关闭。
 */
public class DocumentImgPreviewFragment extends BaseUIFragment {

    File file;
    FileResultListener fileListener;

    /**
     * The shooting page calls this right after instantiation, before showing the fragment.
     */
    public void setFile(File file, FileResultListener listener) {
        this.file = file;
        this.fileListener = listener;
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setTitleBarEnabled(false);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_document_img_preview, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_preview);
        // A null or missing file leaves the image empty, but both listeners are still attached.
        if (file != null && file.exists()) {
            imageView.setImageBitmap(BitmapUtil.decodeSampledBitmap(file, 300, 800, 800));
        }
        imageView.setOnClickListener(new ImgPreviewCloseListener(this));
        view.findViewById(R.id.img_preview_delete).setOnClickListener(new ImgPreviewDeleteListener(this));
    }

    static void showDeleteDialog(DocumentImgPreviewFragment fragment) {
        // The dialog asks the user to confirm using this photo, and the confirm listener receives
        // the fragment so it can reach file and fileListener.
        DialogFactory.createMessageDialog(fragment.getActivity(), "提示", "确定", "取消", "确定使用这张照片吗？",
                new DocumentDeleteConfirmListener(fragment)).show();
    }
}
