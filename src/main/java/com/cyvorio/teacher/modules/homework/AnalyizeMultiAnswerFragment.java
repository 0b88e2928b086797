/*
 * Shows a composite question: the parent question HTML at the top and a ViewPager below with one
 * AnalyizeAnswerFragment per sub-question. onViewCreatedImpl builds every page up front from
 * subQuestions, handing each the same homework argument and the answerListener, then opens the
 * pager at subIndex and registers a page-change listener. getQuestionItem reads the sub-question
 * on the current page, and onShowImg opens an image URL in PicturePreviewFragment.
 */
package com.cyvorio.teacher.modules.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.util.HtmlTextUtil;
import com.cyvorio.teacher.grammar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 复合题的答题详情：上面是大题题干（点图片看大图），下面每道小题一页 AnalyizeAnswerFragment。
 * 参数 "questionItem"（带 subQuestions）、"homeworkItem"、"subIndex"（先显示的小题）；翻页时告诉 pageChangeListener（可为空），
 * 小题加载成功或失败告诉 answerListener（可为空）
 */
public class AnalyizeMultiAnswerFragment extends BaseUIFragment {

    public ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Must be set before the view is created, because it is copied into each page as the pages are
     * built.
     */
    ToggleCallback answerListener;
    private ViewPager pager;
    private List pages;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setTitleBarEnabled(false);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_analyize_multi_answer, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        QuestionItem question = (QuestionItem) getArguments().getSerializable("questionItem");
        WebView contentView = (WebView) view.findViewById(R.id.analyize_multi_content);
        contentView.setWebViewClient(new AnalyzeMultiWebViewClient(this));
        HtmlTextUtil.loadHtml(contentView, question.content);

        pages = new ArrayList();
        // A null subQuestions list gives no pages.
        for (int i = 0; question.subQuestions != null && i < question.subQuestions.size(); i++) {
            Bundle args = new Bundle();
            args.putSerializable("questionItem", (QuestionItem) question.subQuestions.get(i));
            args.putSerializable("homeworkItem", getArguments().getSerializable("homeworkItem"));
            AnalyizeAnswerFragment page = (AnalyizeAnswerFragment) Fragment.instantiate(getActivity(),
                    AnalyizeAnswerFragment.class.getName(), args);
            page.setParent(getRootFragment(), this);
            page.setAnswerListener(answerListener);
            pages.add(page);
        }
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager());
        adapter.setFragments(pages);
        pager = (ViewPager) view.findViewById(R.id.analyize_multi_pager);
        pager.setAdapter(adapter);
        // A missing subIndex reads as 0, the first page.
        pager.setCurrentItem(getArguments().getInt("subIndex"));
        // Registered after setCurrentItem, so the initial jump to subIndex is not reported as a
        // page change.
        pager.addOnPageChangeListener(new AnalyzeMultiPageChangeListener(this));
    }

    /**
     * 正在显示的小题
     */
    QuestionItem getQuestionItem() {
        // Pages are listed in the adapter's order, so the pager's current index picks the matching
        // sub-question.
        return ((AnalyizeAnswerFragment) pages.get(pager.getCurrentItem())).getQuestionItem();
    }

    /**
     * 题干里点到的图片用大图预览打开
     */
    void onShowImg(String url) {
        // The URL reaches the preview page as its url argument.
        Bundle args = new Bundle();
        args.putString("url", url);
        showFragment((BaseSubFragment) Fragment.instantiate(getActivity(), PicturePreviewFragment.class.getName(), args));
    }
}
