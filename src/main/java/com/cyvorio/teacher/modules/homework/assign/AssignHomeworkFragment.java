/*
 * Hosts the homework-assignment screen: four tab views drive a ViewPager of four page fragments,
 * and a make button shows how many questions are selected. onCreateViewImpl takes the
 * SubmitManager from the activity and registers a data listener on it before the layout is
 * inflated. onViewCreatedImpl finds the tabs, builds the pages in tab order and opens page 1
 * through showDefaultPage. currentPage is written only by updateTabSelection and is read by
 * selectPage to skip switching to the page already recorded. onDestroyImpl removes the data
 * listener and drops the pager and its adapter.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.SimplePagerAdapter;
import com.solsabex.framework.app.fragment.AnimType;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.homework.submit.QuestionListListener;
import com.cyvorio.teacher.modules.homework.submit.SubmitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 布置作业
 */
public class AssignHomeworkFragment extends BaseUIFragment {

    private View personalTab, referenceTab, knowledgeTab, paperTab;
    private View makeButton;
    private TextView makeCountView;

    private ViewPager pager;
    /**
     * -1 matches no page, so the first selectPage call always moves the pager.
     */
    private int currentPage = -1;
    SimplePagerAdapter pagerAdapter;
    private View dragHandler;
    /**
     * Set in onCreateViewImpl; updateMakeCount does nothing while it is null.
     */
    SubmitManager makeHomeworkService;

    private View.OnClickListener tabClickListener = new HomeworkTabClickListener(this);

    private OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);

    private QuestionListListener makeHomeworkListener = new HomeworkListReloadListener(this);

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        personalTab = view.findViewById(R.id.assign_homework_personal);
        referenceTab = view.findViewById(R.id.assign_homework_refenence);
        knowledgeTab = view.findViewById(R.id.assign_homework_knowledge);
        paperTab = view.findViewById(R.id.assign_homework_paper);
        personalTab.setOnClickListener(tabClickListener);
        referenceTab.setOnClickListener(tabClickListener);
        knowledgeTab.setOnClickListener(tabClickListener);
        paperTab.setOnClickListener(tabClickListener);
        // 提交按钮
        makeButton = view.findViewById(R.id.assign_make);
        makeCountView = (TextView) view.findViewById(R.id.assign_make_num);
        // The make button shares the tabs' click listener, so that listener receives clicks from
        // five different views.
        makeButton.setOnClickListener(tabClickListener);


        pager = (ViewPager) view.findViewById(R.id.assign_homework_pager);
        pagerAdapter = new SimplePagerAdapter(getChildFragmentManager());
        // Page order must match the tab indices in updateTabSelection: 0 personal, 1 reference, 2
        // knowledge, 3 paper.
        List fragments = new ArrayList();
        BaseAssignPageFragment f = (BaseAssignPageFragment) BaseAssignPageFragment.newFragment(getActivity(),
                AssignPersonalFragment.class, null, AnimType.ANIM_NONE);
        BaseAssignPageFragment f1 = (BaseAssignPageFragment) BaseAssignPageFragment.newFragment(getActivity(),
                AssignRefenenceFragment.class, null, AnimType.ANIM_NONE);
        BaseAssignPageFragment f2 = (BaseAssignPageFragment) BaseAssignPageFragment.newFragment(getActivity(),
                AssignKnowledgeFragment.class, null, AnimType.ANIM_NONE);
        BaseAssignPageFragment f3 = (BaseAssignPageFragment) BaseAssignPageFragment.newFragment(getActivity(),
                AssignPaperFragment.class, null, AnimType.ANIM_NONE);
        f.setParent(getRootFragment(), this);
        f1.setParent(getRootFragment(), this);
        f2.setParent(getRootFragment(), this);
        f3.setParent(getRootFragment(), this);
        fragments.add(f);
        fragments.add(f1);
        fragments.add(f2);
        fragments.add(f3);
        pagerAdapter.setItems(fragments);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(pageChangeListener);
        // With only four pages, a limit of 4 keeps every page alive, since no page is more than
        // three positions away from the current one.
        pager.setOffscreenPageLimit(4);
        dragHandler = view.findViewById(R.id.drag_handler);

        dragHandler.setOnClickListener(new HomeworkRefreshClickListener(this));
        // Runs after the adapter is set, because selectPage calls setCurrentItem on the pager.
        showDefaultPage();
    }

    /**
     * Opens the photo-question screen and gives it a submit listener built with this host.
     */
    void openPhotoQuestion() {
        AssignPhotoQuestionFragment fragment = (AssignPhotoQuestionFragment) Fragment
                .instantiate(getActivity(), AssignPhotoQuestionFragment.class.getName(), null);
        fragment.setSubmitListener(new PersonalRefreshListener(this));
        showFragment(fragment);
    }

    private void showDefaultPage() {
        updateMakeCount();
        // Page 1 is the reference tab.
        selectPage(1);
    }

    void selectPage(int position) {
        // A position equal to currentPage is ignored; any other position gets a smooth-scrolled
        // page change.
        if (position != currentPage) {
            pager.setCurrentItem(position, true);
        }
    }

    /**
     * Shows the selected-question count on the make button and hides the button when the list is
     * null or empty. With 3 selected questions, the text is "3" and the button is visible.
     */
    void updateMakeCount() {
        if (makeHomeworkService != null) {
            List list = makeHomeworkService.getSelectedList();
            if (list != null && !list.isEmpty()) {
                makeCountView.setText(list.size() + "");
                makeButton.setVisibility(View.VISIBLE);
            } else {
                makeButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("布置作业");
        ((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setUMengKey("b_questionbank_back");
        // The service is taken before inflating, so it is already set when onViewCreatedImpl calls
        // updateMakeCount.
        makeHomeworkService = (SubmitManager) getActivity()
                .getSystemService("com.knownbox.teacher_makehomework");
        makeHomeworkService.getNotifier().addDataListener(makeHomeworkListener);
        return View.inflate(getActivity(), R.layout.layout_assign_homework, null);
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        if (makeHomeworkService != null) {
            makeHomeworkService.getNotifier().removeDataListener(makeHomeworkListener);
        }
        if (pager != null) {
            pager.removeAllViews();
            pager = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter.setItems(null);
            pagerAdapter = null;
        }
    }

    void updateTabSelection(int position) {
        // currentPage is recorded before the tab flags, even for a position outside 0 to 3, where
        // no tab changes.
        currentPage = position;
        switch (position) {
            case 0:
                personalTab.setSelected(true);
                referenceTab.setSelected(false);
                knowledgeTab.setSelected(false);
                paperTab.setSelected(false);
                break;
            case 1:
                personalTab.setSelected(false);
                referenceTab.setSelected(true);
                knowledgeTab.setSelected(false);
                paperTab.setSelected(false);
                break;
            case 2:
                personalTab.setSelected(false);
                referenceTab.setSelected(false);
                knowledgeTab.setSelected(true);
                paperTab.setSelected(false);
                break;
            case 3:
                personalTab.setSelected(false);
                referenceTab.setSelected(false);
                knowledgeTab.setSelected(false);
                paperTab.setSelected(true);
                break;
        }

    }

}
