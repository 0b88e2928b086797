/*
 * Applies the outcome of profile edits: each message first restores the fragment's content view,
 * then its what code selects the changed field. Codes 1 to 6 write the new value to the screen and
 * the cached userInfo, persist it with saveUserInfo, send a local userinfochange broadcast and
 * confirm with a toast; code 0 only reports failure.
 */
package com.cyvorio.teacher.modules.profile;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.teacher.modules.common.ToastUtils;

/**
 * UserInfoEditFragment 内部 Handler
 */
class ProfileInfoHandler extends Handler {

    final UserInfoEditFragment fragment;

    ProfileInfoHandler(UserInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        // Content is restored before the null check, so even a null message leaves the fragment
        // showing its content.
        fragment.showContent();
        if (message == null) {
            return;
        }
        // Any code outside 0 to 6 does nothing beyond showing content.
        switch (message.what) {
            case 0:
                Toast.makeText(fragment.getActivity(), "修改失败", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // Guarded so a message arriving before userInfo is set changes nothing, not even
                // the toast.
                if (fragment.userInfo != null) {
                    fragment.userInfo.headPhoto = (String) message.obj;
                    UserInfoEditFragment.refreshAvatar(fragment);
                    fragment.saveUserInfo();
                    Toast.makeText(fragment.getActivity(), "头像上传成功", Toast.LENGTH_SHORT).show();
                    BroadcastUtils.sendLocal(new Intent("com.cyvorio.teacher_userinfochange"));
                }
                break;
            case 2:
                // Code 2 also needs nameText, because the new name is shown there before it is
                // stored.
                if (fragment.userInfo != null && fragment.nameText != null) {
                    fragment.nameText.setText((String) message.obj);
                    fragment.userInfo.userName = (String) message.obj;
                    fragment.saveUserInfo();
                    BroadcastUtils.sendLocal(new Intent("com.cyvorio.teacher_userinfochange"));
                    ToastUtils.showShortToast(fragment.getActivity(), "修改姓名成功!");
                }
                break;
            case 3:
                if (fragment.userInfo != null) {
                    UserInfoEditFragment.setGender(fragment, (String) message.obj);
                    fragment.userInfo.sex = (String) message.obj;
                    fragment.saveUserInfo();
                    BroadcastUtils.sendLocal(new Intent("com.cyvorio.teacher_userinfochange"));
                    ToastUtils.showShortToast(fragment.getActivity(), "修改性别成功!");
                }
                break;
            case 4:
                // obj holds the birthday in decimal seconds and is passed on multiplied by 1000 as
                // milliseconds, e.g. "1500000000" becomes 1500000000000, while the seconds string
                // is what userInfo stores; non-numeric text makes parseLong throw before anything
                // is saved.
                UserInfoEditFragment.setBirthday(fragment, Long.parseLong((String) message.obj) * 1000);
                fragment.userInfo.birthday = (String) message.obj;
                fragment.saveUserInfo();
                BroadcastUtils.sendLocal(new Intent("com.cyvorio.teacher_userinfochange"));
                ToastUtils.showShortToast(fragment.getActivity(), "修改生日成功!");
                break;
            case 5:
                if (fragment.schoolText != null) {
                    // Code 5 takes the name from the fragment's own schoolName field rather than
                    // the message, so that field must be set before the message is sent.
                    fragment.schoolText.setText(fragment.schoolName);
                }
                fragment.userInfo.schoolName = fragment.schoolName;
                fragment.saveUserInfo();
                BroadcastUtils.sendLocal(new Intent("com.cyvorio.teacher_userinfochange"));
                ToastUtils.showShortToast(fragment.getActivity(), "修改学校成功!");
                break;
            case 6:
                if (fragment.schoolText != null) {
                    // Code 6 instead carries the school name in obj.
                    fragment.schoolText.setText((String) message.obj);
                }
                fragment.userInfo.schoolName = (String) message.obj;
                fragment.saveUserInfo();
                BroadcastUtils.sendLocal(new Intent("com.cyvorio.teacher_userinfochange"));
                ToastUtils.showShortToast(fragment.getActivity(), "修改学校成功!");
                break;
            default:
                break;
        }
    }
}
