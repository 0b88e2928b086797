/*
 * Searches questions by id and lets the teacher add them to the homework being built. The search
 * action and the count bar share SearchClickListener, and onProcess fetches question details for
 * the id passed as its first argument. onGet hands the questions it finds to the web list that is
 * registered with the base class. The selection lives in the inherited homeworkService: its
 * notifier calls QuestionChangeHandler while the fragment exists, refreshCount shows how many
 * questions are selected, and openPreview opens that selection. Opening a question shows its
 * detail page, with a callback tied to that question.
 */
package com.cyvorio.teacher.modules.profile;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.widget.JensWebListView;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.base.bean.QuestionListResult;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.modules.homework.BaseWebViewQuestionListFragment;
import com.cyvorio.teacher.modules.homework.HomeworkContentInfoFragment;
import com.cyvorio.teacher.modules.homework.HomeworkPreviewFragment;
import com.cyvorio.teacher.modules.homework.submit.QuestionListListener;
import com.cyvorio.teacher.widgets.CleanableEditText;

/**
 *         富文本搜索题目页面
 */
public class SearchQuestionFragment extends BaseWebViewQuestionListFragment {

    CleanableEditText searchInput;

    private JensWebListView questionList;

    private RelativeLayout makeLayout;
    private TextView countText;

    /**
     * One listener serves both the search action and the bar in makeLayout.
     */
    private View.OnClickListener clickListener = new SearchClickListener(this);

    /**
     * Registered with the homework notifier for the whole life of the fragment, not only while the
     * view exists.
     */
    private QuestionListListener questionListener = new QuestionChangeHandler(this);

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("搜索题目");
        return View.inflate(getActivity(), R.layout.layout_search_question, null);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);

        // The listener is removed in onDestroyImpl, which also clears homeworkService.
        this.homeworkService.getNotifier().addDataListener(questionListener);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        searchInput = (CleanableEditText) view.findViewById(R.id.profile_search_questionid);
        searchInput.setHint("输入题目编号搜索");
        searchInput.setHintTextColor(0xffaaaaaa);
        searchInput.getEditText().setTextColor(0xff5f5f5f);
        searchInput.setLeftIcon(R.drawable.icon_search_question);
        searchInput.getEditText().setTextColor(0xff666666);

        view.findViewById(R.id.search_action).setOnClickListener(clickListener);

        questionList = (JensWebListView) view.findViewById(R.id.question_list);
        // Registers the list with the base class, which is given the questions in onGet.
        bindWebListView(questionList);

        makeLayout = (RelativeLayout) view.findViewById(R.id.sections_make);
        makeLayout.setOnClickListener(clickListener);

        countText = (TextView) view.findViewById(R.id.question_count);

        // Shows the count of any questions already selected before this page opened.
        refreshCount();
    }

    @Override
    public ResponseResult onProcess(int requestId, int resultId, Object... objects) {
        // objects[0] is cast to String, so loadData must be given the question id as a String.
        String url = TeacherApiUrls.getSuperTeacherQuestionDetailUrl(AccountHelper.getCurrentUserId(), (String) objects[0]);
        QuestionListResult questionResult = new QuestionListResult();
        // The result gets category 0 and an empty string before the response is parsed into it.
        questionResult.setCategory(0, "");

        HttpProvider request = new HttpProvider();
        return request.get(url, questionResult, 0L);
    }

    @Override
    public void onPreAction(int requestId, int resultId) {
        super.onPreAction(requestId, resultId);
        ((TeacherFragmentHelper) this.getUIFragmentHelper()).getLoadingView().showLoading();
    }

    @Override
    public void onGet(int requestId, int resultId, ResponseResult responseResult) {
        // An unavailable result leaves the screen as it is here.
        if (!responseResult.isAvailable()) {
            return;
        }
        // If the list is non-empty, the content is shown and filled. If it is null or empty, the
        // empty view shows 暂无题目.
        if (responseResult != null && ((QuestionListResult) responseResult).questions != null
                && ((QuestionListResult) responseResult).questions.size() > 0) {
            showContent();
            setQuestionsList(((QuestionListResult) responseResult).questions);
        } else {
            ((TeacherFragmentHelper) this.getUIFragmentHelper()).getEmptyView().showEmpty("暂无题目");
        }
    }

    final void refreshCount() {
        // Returns quietly until onViewCreatedImpl has found both views, so it can be called before
        // the view exists.
        if (countText == null || makeLayout == null) {
            return;
        }

        // For example, 3 selected questions give "3题" and a visible bar. A null or empty selection
        // gives "0题" and hides the bar.
        if (homeworkService.getSelectedList() == null || homeworkService.getSelectedList().size() <= 0) {
            countText.setText("0题");
            makeLayout.setVisibility(View.GONE);
        } else {
            countText.setText(homeworkService.getSelectedList().size() + "题");
            makeLayout.setVisibility(View.VISIBLE);
        }
    }

    final void openPreview() {
        // Preview needs at least one selected question; otherwise only a toast is shown.
        if (homeworkService.getSelectedList() == null || homeworkService.getSelectedList().size() == 0) {
            ToastUtils.showShortToast(getActivity(), "您还没有选择题目");
            return;
        }

        HomeworkPreviewFragment fragment = (HomeworkPreviewFragment) Fragment.instantiate(getActivity(),
                HomeworkPreviewFragment.class.getName(), null);
        showFragment(fragment);
    }

    @Override
    public void onQuestionOpened(int index, QuestionItem question) {
        Bundle arguments = new Bundle();
        // The detail page gets the question and its list index, and its callback is bound to the
        // same question.
        arguments.putSerializable("question", question);
        arguments.putInt("index", index);
        HomeworkContentInfoFragment fragment = (HomeworkContentInfoFragment) Fragment.instantiate(getActivity(),
                HomeworkContentInfoFragment.class.getName(), arguments);
        fragment.setCallback(new QuestionSelectCallback(this, question));
        showFragment(fragment);
    }

    @Override
    public void onFail(int requestId, int resultId, ResponseResult responseResult) {
        super.onFail(requestId, resultId, responseResult);
        showContent();

        // The server's message is shown if there is one. An empty message falls back to 获取数据失败.
        if (!responseResult.isAvailable()) {
            String message = ((QuestionListResult) responseResult).message;
            if (TextUtils.isEmpty(message)) {
                ToastUtils.showShortToast(getActivity(), "获取数据失败");
            } else {
                ToastUtils.showShortToast(getActivity(), message);
            }
        }
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        ScreenUtils.hideKeyboard(getActivity());
        if (questionList != null) {
            // Releases the web list together with the view; the field keeps its reference.
            questionList.destroy();
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // The listener is removed before the service is cleared. The null guard makes a repeated
        // call do nothing.
        if (this.homeworkService != null) {
            this.homeworkService.getNotifier().removeDataListener(questionListener);
            this.homeworkService = null;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onResumeImpl() {
        super.onResumeImpl();

        // Passes resume to the web list only on Honeycomb or newer, which is what the NewApi
        // suppression covers.
        if (questionList != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            questionList.onResume();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onPauseImpl() {
        super.onPauseImpl();

        // Mirrors onResumeImpl: pause reaches the web list only on Honeycomb or newer.
        if (questionList != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            questionList.onPause();
        }
    }
}
