/*
 * Opens a one-to-one chat with the student shown in StudentInfoFragment. After the base click
 * handling, it packs the student into a Task and shows an EMChatFragment built from it.
 */
package com.cyvorio.teacher.modules.students;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.teacher.base.db.entity.Task;
import com.cyvorio.teacher.modules.base.BaseClickListener;
import com.cyvorio.teacher.modules.message.EMChatFragment;

class StudentChatClickListener extends BaseClickListener {

    final StudentInfoFragment fragment;

    StudentChatClickListener(StudentInfoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The Task holds userId as title, state 2, userName as content and headPhoto as url. It
        // goes under the same "chatItem" key as the class group chat, which uses state 4.
        Task task = new Task();
        task.title = fragment.student.userId;
        task.state = 2;
        task.content = fragment.student.userName;
        task.url = fragment.student.headPhoto;
        Bundle args = new Bundle();
        args.putSerializable("chatItem", task);
        EMChatFragment chatFragment = (EMChatFragment) Fragment.instantiate(fragment.getActivity(), EMChatFragment.class.getName(), args);
        fragment.showFragment((BaseSubFragment) chatFragment);
    }
}
