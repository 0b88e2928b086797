/*
 * Shared click listener for the question search page. The search button loads a question by the
 * typed id, and the bottom bar opens the preview of the chosen questions.
 */
package com.cyvorio.teacher.modules.profile;

import android.text.TextUtils;
import android.view.View;

import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.ToastUtils;

/**
 * 搜索题目页：搜索按钮按题目编号搜索，底部栏打开已选题目的预览。
 */
class SearchClickListener implements View.OnClickListener {
    final SearchQuestionFragment fragment;

    SearchClickListener(SearchQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.search_action) {
            String questionId = fragment.searchInput.getText().toString().trim();
            // An empty or whitespace-only id shows a toast instead of searching. Otherwise
            // loadData runs action 1, page 1, with the trimmed id.
            if (TextUtils.isEmpty(questionId)) {
                ToastUtils.showShortToast(fragment.getActivity(), "请输入题目编号");
            } else {
                fragment.loadData(1, 1, questionId);
            }
        } else if (view.getId() == R.id.sections_make) {
            fragment.openPreview();
        }
    }
}
