/*
 * Shows and edits the current teacher's profile. onCreateImpl takes the user from AccountHelper
 * and registers changeReceiver for two local broadcasts, and onViewCreatedImpl fills the rows and
 * gives every row one shared UserInfoClickListener. A field edit goes through submitField, which
 * shows loading and runs SubmitUserInfoRunnable on a new thread. An avatar pick comes back in
 * onActivityResult and goes to UserInfoUpdateThread, which can call the static helpers showAvatar
 * and uploadAvatar. The receiver is registered in onCreateImpl and unregistered in onDestroyImpl,
 * so the two calls must stay paired.
 */
package com.cyvorio.teacher.modules.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.base.service.upload.UploadService;
import com.cyvorio.base.service.upload.UploadTask;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.cyvorio.teacher.base.util.BitmapUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.OnMenuSelectedListener;
import com.cyvorio.teacher.widgets.CircleBitmapDisplayer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 个人资料：头像（相册或相机，上传后保存地址）、姓名、性别、生日、学校、认证状态。
 * 每项修改提交到服务器（SubmitUserInfoRunnable），结果经handler回到界面并保存到本地。
 */
public class UserInfoEditFragment extends BaseUIFragment {

    /**
     * Request codes sent with startActivityForResult and matched again in onActivityResult, so the
     * two values must stay different.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA = 2;
    /** 正在修改的老师信息 */
    UserItem userInfo;
    /** 认证状态变化后重新读取的当前老师 */
    UserItem currentUser;
    Handler handler = new ProfileInfoHandler(this);
    Dialog pickerDialog;
    TextView nameText;
    TextView schoolText;
    TextView authStatusView;
    /** 选中学校的名字，修改成功后显示 */
    String schoolName;

    private ImageView avatarView;
    private TextView genderText;
    private TextView birthdayText;
    private PopupWindow photoWindow;

    /**
     * The receiver is created when the field is initialised, so it already exists when
     * onCreateImpl registers it and when onViewCreatedImpl calls it directly.
     */
    private UserInfoChangeReceiver changeReceiver = new UserInfoChangeReceiver(this);

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        userInfo = AccountHelper.getCurrentUser();
        // Both fields start as the same object, so a change made through either one is seen
        // through the other until currentUser is reassigned.
        currentUser = userInfo;
        IntentFilter filter = new IntentFilter("com.cyvorio.infoedit.changed");
        // A second action on the same filter, so a school change and a general info change both
        // reach changeReceiver.
        filter.addAction("com.cyvorio.teacher.action_school_chande");
        BroadcastUtils.registerLocal(changeReceiver, filter);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("个人资料");
        return View.inflate(getActivity(), R.layout.layout_user_info_edit, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        avatarView = (ImageView) view.findViewById(R.id.profile_user_icon);
        nameText = (TextView) view.findViewById(R.id.profile_user_name);
        genderText = (TextView) view.findViewById(R.id.profile_user_gender);
        birthdayText = (TextView) view.findViewById(R.id.profile_user_birthday);
        schoolText = (TextView) view.findViewById(R.id.profile_user_school);
        authStatusView = (TextView) view.findViewById(R.id.profile_user_status_authentication);
        int[] rows = {R.id.profile_user_icon_layout, R.id.profile_user_name_layout, R.id.profile_user_gender_layout,
                R.id.profile_user_birthday_layout, R.id.profile_user_school_layout,
                R.id.profile_user_authentication_layout};
        UserInfoClickListener clickListener = new UserInfoClickListener(this);
        for (int row : rows) {
            view.findViewById(row).setOnClickListener(clickListener);
        }
        // With no logged-in user, every view keeps its layout default and the receiver is not
        // called.
        if (userInfo != null) {
            refreshAvatar(this);
            nameText.setText(userInfo.userName);
            setGender(this, userInfo.sex);
            if (!TextUtils.isEmpty(userInfo.birthday)) {
                // The birthday is stored as a string of seconds and is turned into milliseconds
                // here, so "1000" becomes 1000000; a non-numeric string would throw
                // NumberFormatException.
                setBirthday(this, Long.parseLong(userInfo.birthday) * 1000);
            }
            schoolText.setText(userInfo.schoolName);
            // The placeholder status is set first, then the receiver is called directly with the
            // same action it listens for, so the code that handles later change broadcasts also
            // runs once when the view opens.
            authStatusView.setText("未认证");
            changeReceiver.onReceive(getActivity(), new Intent("com.cyvorio.infoedit.changed"));
        }
    }

    /**
     * 提交一项修改；type为handler里的消息类型，type 6时key和value为逗号分隔的多项
     */
    void submitField(String key, String value, int type) {
        // Loading is shown on the calling thread before the background thread starts.
        getLoadingView().showLoading();
        new Thread(new SubmitUserInfoRunnable(this, type, key, value)).start();
    }

    /**
     * Writes the whole userInfo object to the PushDao table, so it should run after the in-memory
     * fields have been updated.
     */
    void saveUserInfo() {
        ((PushDao) DatabaseManager.getInstance().getTable(PushDao.class)).saveUserInfo(userInfo);
    }

    void selectAvatar() {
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
        // Anchored at the bottom of the fragment's root view, so this needs getView() to be
        // non-null, that is, after the view has been created.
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
        // The camera intent is started without an output Uri, so the image comes back as a small
        // bitmap in the "data" extra.
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            // If decoding fails or throws, bitmap stays null and nothing is uploaded.
            try {
                InputStream input = getActivity().getContentResolver().openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            // The picture is passed to scaleBitmap with 300 by 300 before the work moves to a
            // separate thread.
            new UserInfoUpdateThread(this, BitmapUtil.scaleBitmap(bitmap, 300, 300)).start();
        }
    }

    void editName() {
        Bundle args = new Bundle();
        // With no user, the name page opens with an empty name.
        args.putString("name", userInfo == null ? "" : userInfo.userName);
        ProfileUserNameFragment fragment = (ProfileUserNameFragment) Fragment.instantiate(getActivity(),
                ProfileUserNameFragment.class.getName(), args);
        // The name page reports back through a UserInfoMessageSender bound to this fragment.
        fragment.setCallback(new UserInfoMessageSender(this));
        showFragment(fragment);
    }

    void editGender() {
        List<FragmentArgs> items = new ArrayList<FragmentArgs>();
        // The item id 1 stands for 男 and 0 for 女, which matches setGender, where only "1" means 男.
        items.add(new FragmentArgs(0, "女", ""));
        items.add(new FragmentArgs(1, "男", ""));
        pickerDialog = DialogFactory.createSingleListDialog(getActivity(), "性别", items, new GenderItemClickListener(this));
        pickerDialog.show();
    }

    void editBirthday() {
        pickerDialog = DialogFactory.createBirthdayPickerDialog(getActivity(),
                userInfo == null ? null : userInfo.birthday, new BirthdayPickedListener(this));
        pickerDialog.show();
    }

    static void refreshAvatar(UserInfoEditFragment fragment) {
        // Reads fragment.userInfo without a null check; in onViewCreatedImpl it is called only
        // inside the userInfo null check.
        ImageLoader.getInstance().displayImage(fragment.userInfo.headPhoto, fragment.avatarView,
                R.drawable.profile_icon_default, new CircleBitmapDisplayer());
    }

    /** sex "1"为男，其它为女 */
    static void setGender(UserInfoEditFragment fragment, String sex) {
        // A null or empty sex leaves the text unchanged; "1" shows 男, and any other value, such as
        // "0" or "2", shows 女.
        if (!TextUtils.isEmpty(sex)) {
            fragment.genderText.setText("1".equals(sex) ? "男" : "女");
        }
    }

    static void setBirthday(UserInfoEditFragment fragment, long millis) {
        // A new formatter is built on each call; it prints a form such as 2000-01-01 in the
        // device's default time zone.
        fragment.birthdayText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis)));
    }

    static void startAuthentication(UserInfoEditFragment fragment) {
        // Opens the certification page with no arguments.
        fragment.showFragment((UserAuthNotyetFragment) Fragment.instantiate(fragment.getActivity(),
                UserAuthNotyetFragment.class.getName()));
    }

    /** 先显示选中的头像（在界面线程） */
    static void showAvatar(final UserInfoEditFragment fragment, final Bitmap bitmap) {
        // Posted through TaskScheduler because the caller can be a background thread; the null
        // check covers a call made before onViewCreatedImpl has set the view.
        TaskScheduler.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.avatarView != null) {
                    fragment.avatarView.setImageBitmap(bitmap);
                }
            }
        });
    }

    /** 上传头像，上传完成后HeadUploadListener提交头像地址 */
    static void uploadAvatar(UserInfoEditFragment fragment, Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The bitmap is compressed to JPEG at quality 90 into memory, and those bytes are what
        // gets uploaded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
        // The upload service is looked up through the activity by a custom service name, and the
        // cast expects an UploadService back.
        UploadService upload = (UploadService) fragment.getActivity().getSystemService("com.cyvorio.service.upload_qiniu");
        upload.upload(new UploadTask(1, output.toByteArray()), new HeadUploadListener(fragment));
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Paired with the registration in onCreateImpl, so no broadcast reaches a destroyed
        // fragment.
        BroadcastUtils.unregisterLocal(changeReceiver);
    }
}
