/*
 * Base for a page that shows one student answer, taken from the abstract getAnswerItem.
 * openCorrectEdit packs that answer, the raw and corrected image URLs and an editable flag into
 * arguments and opens the correction editor. onEditResult does nothing here.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;

public abstract class BaseCorrectPageFragment extends BaseUIFragment {
    public abstract HomeworkInfo getAnswerItem();

    public void openCorrectEdit(String[] rawUrls, String rawUrl, String[] correctUrls, String correctUrl, boolean isEditable) {
        Bundle args = new Bundle();
        args.putSerializable("answerItem", getAnswerItem());
        args.putString("rawUrl", rawUrl);
        args.putStringArray("rawUrls", rawUrls);
        args.putString("correctUrl", correctUrl);
        args.putStringArray("correctUrls", correctUrls);
        args.putBoolean("isEditable", isEditable);
        AnswerCorrectEditFragment fragment = (AnswerCorrectEditFragment) Fragment.instantiate(getActivity(), AnswerCorrectEditFragment.class.getName(), args);
        // The slide listener is given both this page and the editor, which links the two.
        fragment.setSlideListener(new CorrectPageListener(this, fragment));
        showFragment(fragment);
    }

    public void onEditResult(AnswerCorrectEditFragment answerCorrectEditFragment) {

    }
}
