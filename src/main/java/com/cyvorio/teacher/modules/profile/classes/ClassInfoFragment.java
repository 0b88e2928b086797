/*
 * Manages one class passed in the "class" argument. onViewCreatedImpl shows its code, name and
 * head image, and shows a hint overlay only while the class has no image. One
 * ClassInfoMenuClickListener serves four rows, and the overlay and the switch each get a listener
 * of their own. A head-photo pick runs from pickHeadPhoto through onActivityResult to
 * ClassInfoPhotoUploadThread, with saveHeadPhoto and uploadHeadPhoto available to show and upload
 * the picture. Requests go through the base class's loadData, onProcess, onGet and onFail cycle,
 * keyed by the two action codes, and changes are reported to an optional refreshListener.
 */
package com.cyvorio.teacher.modules.profile.classes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.base.service.upload.UploadService;
import com.cyvorio.base.service.upload.UploadTask;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.ApiResult;
import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.cyvorio.teacher.base.util.BitmapUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.InfoFormatter;
import com.cyvorio.teacher.modules.common.OnMenuSelectedListener;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.modules.profile.AddGradeClassFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 班群管理（参数class）：班级头像（相册或相机，上传后保存）、修改年级班级、转让班级、输入登录密码删除班级。
 * 头像改好后回调onFirstChoice(头像地址)，班级名称改好后回调onSecondChoice(班级名称)。
 */
public class ClassInfoFragment extends BaseUIFragment {

    /**
     * Action codes passed to loadData and seen again in onProcess, onGet and onFail; each of these
     * treats any action other than ACTION_UPDATE_HEAD as a delete.
     */
    private static final int ACTION_UPDATE_HEAD = 5;
    private static final int ACTION_DELETE = 6;
    /**
     * Request codes for the two photo sources, matched in onActivityResult.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA = 2;

    /**
     * Changed in place by updateClassInfo and by onGet, so the screen and later requests use the
     * edited values.
     */
    ClassInfo classItem;
    /** 刚上传的头像地址 */
    String headPhotoUrl;
    /** 还没有班级头像时盖在头像上的提示 */
    View overlayView;
    Dialog passwordDialog;

    /**
     * Optional; while it is null, changes are not reported to anyone.
     */
    private ClassInfoOperationListener refreshListener;
    private ImageView headView;
    private TextView nameText;
    private PopupWindow photoWindow;

    public void setRefreshListener(ClassInfoOperationListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        // The arguments must hold a ClassInfo under "class", because onViewCreatedImpl reads its
        // fields without a null check.
        classItem = (ClassInfo) getArguments().getSerializable("class");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("班群管理");
        return View.inflate(getActivity(), R.layout.layout_class_info, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        headView = (ImageView) view.findViewById(R.id.profile_class_headphoto);
        nameText = (TextView) view.findViewById(R.id.profile_class_class_name);
        overlayView = view.findViewById(R.id.profile_class_info_guide);
        ((TextView) view.findViewById(R.id.profile_class_code)).setText("班群号：" + classItem.classCode);
        nameText.setText(InfoFormatter.getGradeName(classItem.grade) + classItem.className);
        ImageLoader.getInstance().displayImage(classItem.image, headView, R.drawable.bt_message_default_head_teacher);
        // A null or empty image both count as no image, so the overlay is shown.
        overlayView.setVisibility(TextUtils.isEmpty(classItem.image) ? View.VISIBLE : View.GONE);
        overlayView.setOnClickListener(new ClassInfoHideClickListener(this));
        view.findViewById(R.id.profile_class_switch).setOnClickListener(new ClassInfoHeadClickListener(this));
        ClassInfoMenuClickListener menuListener = new ClassInfoMenuClickListener(this);
        int[] rows = {R.id.profile_class_class_layout, R.id.profile_class_transfer_layout, R.id.profile_class_delete,
                R.id.profile_class_headphoto};
        for (int row : rows) {
            view.findViewById(row).setOnClickListener(menuListener);
        }
    }

    void handleHeadClick() {
        // The overlay is hidden for the rest of this view's life once the head is clicked, before
        // the photo source popup opens.
        overlayView.setVisibility(View.GONE);
        pickHeadPhoto();
    }

    void showClassEditor() {
        Bundle args = new Bundle();
        // The class editor gets type 2 together with the current id, name and grade code, and
        // reports back through ClassInfoDialogCallback.
        args.putInt("type", 2);
        args.putString("classId", classItem.classId);
        args.putString("className", classItem.className);
        args.putString("gradeCode", classItem.grade);
        AddGradeClassFragment fragment = (AddGradeClassFragment) Fragment.instantiate(getActivity(),
                AddGradeClassFragment.class.getName(), args);
        fragment.setCallback(new ClassInfoDialogCallback(this));
        showFragment(fragment);
    }

    /** 班级修改成功 */
    void updateClassInfo(String className, String gradeCode) {
        // The local copy and the label are updated so the screen matches without a reload; the
        // listener is given only the class name, not the grade.
        classItem.className = className;
        classItem.grade = gradeCode;
        nameText.setText(InfoFormatter.getGradeName(gradeCode) + className);
        if (refreshListener != null) {
            refreshListener.onSecondChoice(className);
        }
    }

    void openTransferPage() {
        Bundle args = new Bundle();
        args.putSerializable("class", classItem);
        showFragment((ClassTransferSelectFragment) Fragment.instantiate(getActivity(),
                ClassTransferSelectFragment.class.getName(), args));
    }

    void showDeleteDialog() {
        passwordDialog = DialogFactory.createFillBlankDialog(getActivity(), "删除班级", "删除", "取消",
                "请输入登录密码确认删除", new ClassInfoPasswordDialogListener(this));
        passwordDialog.show();
    }

    void deleteClass(String password) {
        // The page number is always 1, and the password becomes params[0] in onProcess.
        loadData(ACTION_DELETE, 1, password);
    }

    void pickHeadPhoto() {
        // In the popup, index 0 opens the album and index 2 opens the camera; any other index only
        // dismisses the popup.
        photoWindow = DialogFactory.createPhotoAssignPopup(getActivity(), new OnMenuSelectedListener() {
            @Override
            public void onSourceSelected(int index) {
                photoWindow.dismiss();
                if (index == 0) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                            REQUEST_ALBUM);
                } else if (index == 2) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                }
            }
        });
        photoWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no Intent, is ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        // Without an output Uri, the camera returns a small bitmap in the "data" extra.
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            // A failed decode leaves bitmap null, so nothing is shown or uploaded.
            try {
                InputStream input = getActivity().getContentResolver().openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            // The bitmap is passed to scaleBitmap with 300 by 300 and handed to a new thread.
            new ClassInfoPhotoUploadThread(this, BitmapUtil.scaleBitmap(bitmap, 300, 300)).start();
        }
    }

    /** 先显示选中的头像（在界面线程） */
    void saveHeadPhoto(final Bitmap bitmap) {
        // Posted because the caller can be a background thread; the null check covers a call made
        // before the view exists.
        TaskScheduler.post(new Runnable() {
            @Override
            public void run() {
                if (headView != null) {
                    headView.setImageBitmap(bitmap);
                }
            }
        });
    }

    /** 上传头像，完成后ClassInfoUploadCallback提交头像地址 */
    void uploadHeadPhoto(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The bitmap is compressed to JPEG at quality 90 into memory, and those bytes are what
        // gets uploaded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
        UploadService upload = (UploadService) getActivity().getSystemService("com.cyvorio.service.upload_qiniu");
        upload.upload(new UploadTask(1, output.toByteArray()), new ClassInfoUploadCallback(this));
    }

    @Override
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        JSONObject body = new JSONObject();
        // The current user id is used as the token in both URLs.
        String token = AccountHelper.getCurrentUserId();
        String url;
        try {
            // For the head update the caller must give the image address in params[0] and the
            // class id in params[1]; a delete takes the class id from classItem and the password
            // from params[0].
            if (action == ACTION_UPDATE_HEAD) {
                body.put("image", params[0]);
                body.put("class_id", params[1]);
                url = TeacherApiUrls.getUpdateClassInfoUrl(token);
            } else {
                body.put("class_id", classItem.classId);
                body.put("password", params[0]);
                url = TeacherApiUrls.getDeleteClassUrl(token);
            }
        } catch (JSONException e) {
            // If building the JSON fails, null is returned and no request is sent.
            return null;
        }
        return new HttpProvider().post(url, body.toString(), new ApiResult());
    }

    @Override
    public void onGet(int action, int pageNo, ResponseResult result) {
        super.onGet(action, pageNo, result);
        if (action == ACTION_UPDATE_HEAD) {
            // headPhotoUrl must be set before this request finishes, because only on success is it
            // copied into classItem and sent to the listener.
            classItem.image = headPhotoUrl;
            if (refreshListener != null) {
                refreshListener.onFirstChoice(headPhotoUrl);
            }
            ToastUtils.showShortToast(getActivity(), "班级头像已更新");
        } else {
            ToastUtils.showShortToast(getActivity(), "班级已删除");
            // After a delete, a local broadcast reports the class-group change and the page
            // closes.
            BroadcastUtils.sendLocal(new Intent("com.cyvorio.teacher_classgroupchange"));
            finish();
        }
    }

    @Override
    public void onFail(int action, int pageNo, ResponseResult result) {
        super.onFail(action, pageNo, result);
        // showContent restores the page after the loading state, and the toast text is chosen by
        // action.
        showContent();
        ToastUtils.showShortToast(getActivity(), action == ACTION_UPDATE_HEAD ? "修改班级头像失败" : "删除班级失败");
    }
}
