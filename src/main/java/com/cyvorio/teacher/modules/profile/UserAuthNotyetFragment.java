/*
 * Teacher authentication submission. The photo row opens the shooting page, whose confirmed photo
 * goes to CompressCallback. The static helpers scale the photo within 800 by 800 and show it. On
 * submit they write it as a JPEG to a temp file and upload it, after which submitAuthInfo posts
 * the photo URL and invite code. Success marks the user as under review with status "3", saves the
 * user, broadcasts the change, opens the success page and closes this one. Background steps reach
 * the UI only through runnables posted with TaskScheduler.
 */
package com.cyvorio.teacher.modules.profile;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvorio.base.service.upload.UploadService;
import com.cyvorio.base.service.upload.UploadTask;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.ApiResult;
import com.cyvorio.teacher.base.bean.AuthInfo;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.cyvorio.teacher.base.util.BitmapUtil;
import com.cyvorio.teacher.base.util.FileUtil;
import com.cyvorio.teacher.base.util.StorageUtils;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskScheduler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

/**
 * 教师认证（未认证/重新认证）：拍摄证件照片，压缩后显示，提交时上传照片并把照片地址和邀请码提交审核。
 */
public class UserAuthNotyetFragment extends BaseUIFragment {

    /** 证件照片的最大边长 */
    private static final int MAX_SIDE = 800;

    /**
     * onGet stores authInfo.avatar as the user's avatar after a successful submit.
     */
    AuthInfo authInfo;
    /**
     * Holds the scaled photo between compressAvatar and the upload. refreshView posts
     * HideBitmapRunnable while it is null.
     */
    Bitmap avatarBitmap;
    ImageView avatarView;
    View submitButton;
    TextView remarkView;
    Dialog authDialog;
    /** 上传前写出的压缩照片，离开页面时删除 */
    File tempFile;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        authInfo = new AuthInfo();
        tempFile = new File(StorageUtils.getTempDir(), "auth_upload.jpg");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("教师认证");
        return View.inflate(getActivity(), R.layout.layout_user_auth_notyet, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        avatarView = (ImageView) view.findViewById(R.id.profile_certification_image);
        remarkView = (TextView) view.findViewById(R.id.profile_invitationcode_edit);
        submitButton = view.findViewById(R.id.btn_upload_teacherinfo);
        // Submit stays disabled until a compressed photo is shown.
        submitButton.setEnabled(false);
        view.findViewById(R.id.profile_certification_photo_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShooting();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new ProcessImageThread for the photo processing and upload.
                new ProcessImageThread(UserAuthNotyetFragment.this).start();
            }
        });
        // 资料已在审核中：提示后关闭页面
        UserItem user = AccountHelper.getCurrentUser();
        // Status "3" is the value onGet writes after a submit, so reopening the page during review
        // shows the notice and leaves.
        if (user != null && "3".equals(user.authenticationStatus)) {
            authDialog = DialogFactory.createMessageDialog(getActivity(), "提示", "确定", null,
                    "认证资料正在审核中，请耐心等待", new AuthDialogDismissListener(this));
            // Dismissing the dialog in any way goes through OnDismissExitListener, which receives
            // the fragment.
            authDialog.setOnDismissListener(new OnDismissExitListener(this));
            authDialog.show();
        }
    }

    /** 打开拍摄证件页，确认使用的照片交给CompressCallback */
    void openShooting() {
        AuthShootingDocumentFragment fragment = (AuthShootingDocumentFragment) Fragment.instantiate(getActivity(),
                AuthShootingDocumentFragment.class.getName());
        fragment.setFileListener(new CompressCallback(this));
        showFragment(fragment);
    }

    /** 按当前照片刷新界面（可在后台线程调用） */
    void refreshView() {
        // Only the empty case posts an update; a non-null bitmap leaves the view unchanged.
        if (avatarBitmap == null) {
            TaskScheduler.post(new HideBitmapRunnable(this));
        }
    }

    /** 显示压缩后的照片并允许提交（可在后台线程调用） */
    static void showAvatar(UserAuthNotyetFragment fragment, Bitmap bitmap) {
        TaskScheduler.post(new ShowBitmapRunnable(fragment, bitmap));
    }

    /** 把照片缩到最大边长以内 */
    static Bitmap compressAvatar(UserAuthNotyetFragment fragment, Bitmap bitmap) {
        // A null bitmap returns null and leaves avatarBitmap unchanged.
        if (bitmap == null) {
            return null;
        }
        // The scaled bitmap is stored on the fragment and also returned.
        fragment.avatarBitmap = BitmapUtil.scaleBitmap(bitmap, MAX_SIDE, MAX_SIDE);
        return fragment.avatarBitmap;
    }

    /** 把照片写成JPEG后上传，完成后AvatarUploadCallback提交认证资料 */
    static void uploadAvatar(UserAuthNotyetFragment fragment, Bitmap bitmap) {
        // A missing bitmap or a failed JPEG write clears the photo, shows the failure toast and
        // skips the upload. Both UI steps are posted through TaskScheduler.
        if (bitmap == null || !FileUtil.saveBitmap(bitmap, fragment.tempFile)) {
            TaskScheduler.post(new ClearAvatarRunnable(fragment));
            TaskScheduler.post(new UploadAvatarFailToast(fragment));
            return;
        }
        UploadService upload = (UploadService) fragment.getActivity().getSystemService("com.cyvorio.service.upload_qiniu");
        // The upload callback gets the fragment and a new empty HashMap.
        upload.upload(new UploadTask(1, fragment.tempFile.getPath()), new AvatarUploadCallback(fragment, new HashMap()));
    }

    /** 提交认证资料：照片地址和邀请码 */
    void submitAuthInfo(int action, int pageNo, String url, String remark) {
        // Loading is shown here rather than in onPreAction. The url and remark become params[0]
        // and params[1] in onProcess.
        getLoadingView().showLoading();
        loadData(action, pageNo, url, remark);
    }

    @Override
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        JSONObject body = new JSONObject();
        try {
            // The avatar and invite_code keys carry the uploaded photo URL and the remark text.
            body.put("avatar", params[0]);
            body.put("invite_code", params[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = TeacherApiUrls.getSubmitAuthUrl(AccountHelper.getCurrentUserId());
        return new HttpProvider().post(url, body.toString(), new ApiResult());
    }

    @Override
    public void onGet(int action, int pageNo, ResponseResult result) {
        super.onGet(action, pageNo, result);
        showContent();
        // 提交后进入审核中，个人页和资料页按新状态显示
        UserItem user = AccountHelper.getCurrentUser();
        if (user != null) {
            // Marks the local user as under review with the submitted photo, so opening this page
            // again shows the review notice.
            user.authenticationStatus = "3";
            user.avatar = authInfo.avatar;
            ((PushDao) DatabaseManager.getInstance().getTable(PushDao.class)).saveUserInfo(user);
        }
        // Two local broadcasts tell other pages that the user information changed.
        BroadcastUtils.sendLocal(new Intent("com.cyvorio.infoedit.changed"));
        BroadcastUtils.sendLocal(new Intent("com.cyvorio.teacher_userinfochange"));
        // The success page is shown before this page finishes.
        showFragment((UserAuthUploadSuccessFragment) Fragment.instantiate(getActivity(),
                UserAuthUploadSuccessFragment.class.getName()));
        finish();
    }

    @Override
    public void onFail(int action, int pageNo, ResponseResult result) {
        // Offers a choice between giving up and retrying, which AuthDialogListener handles.
        showContent();
        authDialog = DialogFactory.createMessageDialog(getActivity(), "提示", "放弃", "重试",
                "认证资料提交失败，是否放弃认证？", new AuthDialogListener(this));
        authDialog.show();
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // The delete thread starts only when the temp file exists.
        if (tempFile != null && tempFile.exists()) {
            new TempFileDeleteThread(this).start();
        }
    }
}
