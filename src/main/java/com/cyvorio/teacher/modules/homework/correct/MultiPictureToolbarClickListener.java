/*
 * Handles the recommend, praise and voice buttons of a multi-picture answer. Recommend checks
 * whether the item's url equals "1", and praise checks whether its imageUrl does; if so, a short
 * toast refuses the action. Otherwise each acts directly when its stored preference is true, and
 * shows a dialog when it is not.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;
import android.widget.Toast;

import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.grammar.R;

class MultiPictureToolbarClickListener implements View.OnClickListener {

    final MultiPictureAnswerItemFragment fragment;
    MultiPictureToolbarClickListener(MultiPictureAnswerItemFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.answer_correct_item_rmd:
                if ("1".equals(fragment.answerItem.url)) {
                    Toast.makeText(fragment.getActivity(), "已经推荐过了！", Toast.LENGTH_SHORT).show();
                } else {
                    // mark_rmd defaults to false, so recommending shows the dialog until that key
                    // is stored as true, as the recommend dialog listener can do; after that the
                    // fetch listener is registered directly.
                    if (PrefsUtil.getBoolean("mark_rmd", false)) {
                        fragment.collectCtrl.addFetchListener(fragment.answerItem,
                                fragment.recorderListener);
                    } else {
                        fragment.showRecommendDialog();
                    }
                }
                break;
            case R.id.answer_correct_item_praise:
                if ("1".equals(fragment.answerItem.imageUrl)) {
                    Toast.makeText(fragment.getActivity(), "已经赞过了！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // mark_praise follows the same rule: false by default, so the praise dialog
                    // shows until the key is stored as true.
                    if (PrefsUtil.getBoolean("mark_praise", false)) {
                        fragment.collectCtrl.addResultListener(fragment.answerItem,
                                fragment.uploadListener);
                    } else {
                        fragment.showPraiseDialog();
                    }
                }
                break;
            case R.id.answer_correct_item_voice:
                // Voice toggles the panel with no marker or preference check.
                fragment.toggleVoicePanel();
                break;
            default:
                break;
        }
    }
}
