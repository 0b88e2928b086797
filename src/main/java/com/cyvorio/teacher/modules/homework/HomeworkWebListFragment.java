/*
 * Shows a paged list of homework questions in a web-backed list view, and lets a teacher filter
 * them, select them and preview the selection. mChooseType from the fragment arguments picks the
 * question source: 0 is a course section, 1 a knowledge point and 2 a paper, and each has its own
 * URL builder. loadPageByType passes the matching id and mChapters to the inherited loadData under
 * the LOAD_NEXT tag. onProcess then builds and fetches a page based on the held mPaper's
 * pageIndex, and onGet or onFail update the list and views. mPaper holds the latest fetched page
 * and drives paging, the filter popups and the empty view, while the shared homeworkService holds
 * the selection that the select-all button and preview read.
 */
package com.cyvorio.teacher.modules.homework;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.widget.JensWebListView;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.bean.HomeworkDetail;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.modules.homework.assign.AssignPhotoQuestionFragment;
import com.cyvorio.teacher.modules.homework.submit.QuestionListListener;

import java.util.ArrayList;
import java.util.List;

public class HomeworkWebListFragment extends BaseWebViewQuestionListFragment{
    private View mTypeFilterView;
    private View mCollectFilterView;
    private View mDifficultyFilterView;
    TextView mQuestionCount;
    PopupWindow mCurrentPopupWindow;

    private JensWebListView mQuestionListView;
    private final int MODE_ALL = 0, MODE_SINGLE = 1 , MODE_MULTI = 2;
    ImageView mTypeFilterImg;
    ImageView mCollectFilterImg;
    ImageView mDifficultyImg;

    /**
     * Latest successfully fetched page, whose pageIndex and pageCount drive paging; it stays null
     * until the first page arrives, which the filter methods, onPreAction and onFail test.
     */
    HomeworkDetail mPaper;
    String mCurrentTypeName;

    /**
     * Load modes passed as loadMore: LOAD_INIT asks for page 0 and LOAD_REFRESH asks for the page
     * after mPaper, while LOAD_NEXT is the loader tag that onProcess, onGet and onFail check.
     */
    private static int LOAD_REFRESH = 3;
    private static int LOAD_NEXT = 4;
    static int LOAD_INIT = 2;
    private int mChooseType;
    private String mSectionId;
    private String mKnownId;
    private String mPaperId;

    String mSubjectIds;
    String mGrades;
    String mChapters;
    String mSourceIds;
    private int mPageSize;

    /**
     * False while a request is pending and true once onGet or onFail has run, so loadMore only
     * asks for a page after the last request finished.
     */
    private boolean mIsLoaded = false;
    RelativeLayout mSelectionPanel;
    /**
     * Selected positions in the collect and difficulty option lists, where 0 is the "all" entry.
     */
    int mCurrentCollect = 0;
    int mCurrentDifficult = 0;
    private View mDragHandler;

    private View.OnClickListener addQuestionClickListener = new WebListAssignClickListener(this);
    private QuestionListListener addQuestionListener = new WebListSelectionCallback(this);
    private View.OnClickListener addSectionClickListener = new WebListSecondaryClickListener(this);

    /**
     * Posts the count refresh only once both view fields are bound, so calls made before
     * onViewCreatedImpl do nothing.
     */
    final void updateQuestionCount() {
        if(mQuestionCount != null && mSelectionPanel != null) {
            TaskScheduler.post(new WebListCountUpdater(this));
        }
    }

    final void openPhotoQuestion() {
        String className = AssignPhotoQuestionFragment.class.getName();
        AssignPhotoQuestionFragment photoQuestionFragment = (AssignPhotoQuestionFragment) Fragment.instantiate(getActivity(), className, null);
        showFragment(photoQuestionFragment);
    }

    /**
     * Any open popup is closed first, so one filter popup is shown at a time. filterType (0 type,
     * 1 collect, 2 difficulty) and the option list go to the item listener so it can tell which
     * filter and entry were picked.
     */
    private void showFilterPopup(View anchor, List<String> datas, int filterType, int currentIndex) {
        if(mCurrentPopupWindow != null && mCurrentPopupWindow.isShowing()) {
            mCurrentPopupWindow.dismiss();
        }
        mCurrentPopupWindow = DialogFactory.createPaperFilterPopup(getActivity(), currentIndex, datas, filterType,
                new WebListFilterItemClickListener(this, filterType, datas), new WebListDismissClickListener(this));
        mCurrentPopupWindow.showAsDropDown(anchor);
        mCurrentPopupWindow.setOnDismissListener(new WebListPopupDismissListener(this));
    }

    /**
     * The source id and mChapters arrive in onProcess as params[0] and params[1]; a mChooseType
     * other than 0, 1 or 2 loads nothing.
     */
    void loadPageByType(int loadMore) {
        if(mChooseType == 0) {
            loadData(LOAD_NEXT, loadMore, mSectionId, mChapters);
        } else if(mChooseType == 1) {
            loadData(LOAD_NEXT, loadMore, mKnownId, mChapters);
        } else if(mChooseType == 2) {
            loadData(LOAD_NEXT, loadMore, mPaperId, mChapters);
        }
    }

    TextView mTypeFilterTile;
    TextView mCollectFilterTile;
    TextView mDifficultyTitle;

    final void showTypeFilter(View v) {
        if(mPaper != null) {
            List<String> types = new ArrayList<>();
            // mTypeName holds the paper's type names separated by commas.
            String[] temp = mPaper.mTypeName.split(",");
            types.add("全部题型");
            // Index 0 is the all-types entry, so a match is recorded as types.size() before the
            // add, which is its popup position. For mTypeName "A,B,C" and current type B the list
            // is all, A, B, C and selectIndex is 2; no match or a null current name keeps 0.
            int selectIndex = 0;
            for (String item : temp) {
                if(mCurrentTypeName != null && mCurrentTypeName.equals(item)) {
                    selectIndex = types.size();
                }
                types.add(item);
            }
            // The arrow flips up and the title is highlighted as the popup opens.
            mTypeFilterImg.setImageResource(R.drawable.icon_assign_paper_up);
            mTypeFilterTile.setTextColor(getActivity().getResources().getColor(R.color.color_base));
            showFilterPopup(v, types, 0, selectIndex);
        } else {
            ToastUtils.showShortToast(getActivity(), "暂无题目");
        }
    }

    final void updateSelectAllButton() {
        // the select-all button is only offered when choosing from a paper
        if(mChooseType == 2) {
            // The right button toggles: when every loaded question is already selected it offers
            // to cancel, otherwise to select all.
            if(isAllSelected()) {
                TeacherFragmentHelper helper = (TeacherFragmentHelper)getUIFragmentHelper();
                helper.getTitleBar().setRightButton("取消全选", new WebListPlayClickListener(this));
            } else {
                TeacherFragmentHelper helper = (TeacherFragmentHelper)getUIFragmentHelper();
                helper.getTitleBar().setRightButton("一键全选", new SelectAllClickListener(this));
            }
        }
    }

    private boolean isAllSelected() {
        if(homeworkService != null) {
            List<QuestionItem> questions = getQuestionList();
            List<QuestionItem> selects = (List<QuestionItem>) homeworkService.getSelectedList();
            if(selects != null) {
                // containsAll is true for an empty question list, so with a non-null selection an
                // empty list counts as all selected.
                if( questions != null && selects.containsAll(questions)) {
                    return true;
                }
            }
        }
        return false;
    }

    final void openPreview() {
        // Preview needs at least one selected question; a null or empty selection only shows a
        // toast.
        if(homeworkService.getSelectedList() == null || homeworkService.getSelectedList().size() == 0) {
            ToastUtils.showShortToast(getActivity(), "您还没有选择题目");
            return;
        }
        String className = HomeworkPreviewFragment.class.getName();
        HomeworkPreviewFragment previewFragment = (HomeworkPreviewFragment) Fragment.instantiate(getActivity(), className, null);
        showFragment(previewFragment);
    }

    @Override
    public ResponseResult onProcess(int pageTag, int loadMore, Object... params) {
        if(pageTag == LOAD_NEXT) {
            String url = null;
            // furl marks the source (1 section, 2 knowledge, 3 paper) and idname its id; both go
            // onto the request object through setQueryParams before the fetch.
            int furl = 0;
            String idname = "";
            String sectionName = "";
            HomeworkDetail examPaper = null;
            int pageIndex = 0;
            mIsLoaded = false;
            // Once a page is held, every request except one with loadMore 4 or LOAD_INIT asks for the page
            // after it. If the held page is already the last one, nothing is requested and null
            // comes back. With pageCount 3, pageIndex 1 asks for page 2, and pageIndex 2 returns
            // null.
            if (mPaper != null && loadMore != 4 && loadMore != LOAD_INIT) {
                if (mPaper.pageIndex == mPaper.pageCount - 1) {
                    return null;
                } else {
                    pageIndex = mPaper.pageIndex + 1;
                }
            }

            // Section and knowledge sources use a fixed page size of 10; only the paper source
            // uses mPageSize from the arguments.
            if(mChooseType == 0) {
                url = TeacherApiUrls.getCourseSectionQuestionsUrl(AccountHelper.getCurrentUserId(), (String)params[0], (String)params[1], mSubjectIds, mGrades, mSourceIds, pageIndex, 10);
                // sectionName is filled only for the section source and stays empty otherwise.
                sectionName = (String)params[0];
                idname = (String)params[0];
                furl = 1;
            } else if( mChooseType == 1) {
                url = TeacherApiUrls.getKnowledgeQuestionsUrl(AccountHelper.getCurrentUserId(), (String)params[0], (String)params[1], mSubjectIds, mGrades, mSourceIds, pageIndex, 10);
                idname = (String)params[0];
                furl = 2;
            } else if( mChooseType == 2) {
                url = TeacherApiUrls.getPaperQuestionsUrl(AccountHelper.getCurrentUserId(), (String)params[0], (String)params[1], mSubjectIds, mGrades, mSourceIds, pageIndex, mPageSize);
                idname = (String)params[0];
                furl = 3;
            }
            examPaper = new HomeworkDetail("", sectionName);
            examPaper.setQueryParams(furl,idname);
            // The fetch fills and returns a HomeworkDetail; on failure null is returned and mPaper
            // keeps the previous page, so the next request repeats the same page number.
            examPaper = new HttpProvider().get(url, examPaper, 0L);
            if(!examPaper.isSuccess()) {
                return null;
            }
            // Replacing mPaper is what moves pageIndex forward for the next request, and what
            // onGet reads to choose between replacing and appending.
            mPaper = examPaper;
            return examPaper;
        }
        return null;
    }

    @Override
    public void onPreAction(int loaderId, int loadMore) {
        super.onPreAction(loaderId, loadMore);
        // Refresh-style loads show the loading view; other loads hide it while no page is held and
        // show it once one is.
        if(loadMore == LOAD_REFRESH) {
            ((TeacherFragmentHelper)getUIFragmentHelper()).getLoadingView().showLoading("");
        } else {
            if(mPaper == null) {
                ((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().hide();
            } else {
                ((TeacherFragmentHelper)getUIFragmentHelper()).getLoadingView().showLoading("");
            }
        }
        mIsLoaded = false;
    }

    @Override
    public void onGet(int loaderId, int loadMore, ResponseResult result) {
        if(loaderId == LOAD_NEXT) {
            mIsLoaded = true;
            // Because onProcess stored the result in mPaper, mPaper.pageIndex is the page just
            // received: page 0 replaces the list and shows content, later pages are appended. A
            // null result or one with no questions shows the empty view.
            if(result != null && ((HomeworkDetail)result).questions != null && ((HomeworkDetail)result).questions.size() > 0) {
                if (mPaper.pageIndex == 0) {
                    showContent();
                    setQuestionsList(((HomeworkDetail)result).questions);
                } else {
                    addQuestions(((HomeworkDetail)result).questions);
                }
                // The select-all state is checked again after the list changed.
                updateSelectAllButton();
            } else {
                ((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showEmpty("暂无题目");
            }
        }
    }

    @Override
    public void onQuestionOpened(int position, QuestionItem question) {
        Bundle args = new Bundle();
        args.putSerializable("question", question);
        // sectionId is passed whatever the source type is.
        args.putString("sectionId", mSectionId);
        args.putInt("index", position);
        HomeworkContentInfoFragment fragment = (HomeworkContentInfoFragment) Fragment.instantiate(getActivity(), HomeworkContentInfoFragment.class.getName(), args);
        // The callback is given the opened question, so the detail screen can report back about
        // that item.
        fragment.setCallback(new WebListDataListener(this, question));
        showFragment(fragment);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // Bundle getters give 0 or null for missing keys, so absent arguments select the section
        // source; getArguments itself must not be null here.
        mChooseType = getArguments().getInt("mChooseType");
        mKnownId = getArguments().getString("knownId");
        mSectionId = getArguments().getString("sectionId");
        mPaperId = getArguments().getString("paperID");
        mPageSize = getArguments().getInt("pageSize");
        // Paired with the removal in onDestroyImpl, so selection changes reach this fragment only
        // while it exists.
        homeworkService.getNotifier().addDataListener(addQuestionListener);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        mSelectionPanel = (RelativeLayout) view.findViewById(R.id.sections_make);
        mSelectionPanel.setOnClickListener(addSectionClickListener);
        mQuestionCount = (TextView) view.findViewById(R.id.question_count);
        mQuestionListView = (JensWebListView) view.findViewById(R.id.question_list);

        mTypeFilterView = view.findViewById(R.id.assign_question_type);
        mCollectFilterView = view.findViewById(R.id.assign_collect_question);
        mDifficultyFilterView = view.findViewById(R.id.assign_difficulty_question);
        mTypeFilterImg = (ImageView) view.findViewById(R.id.assign_question_type_img);
        mCollectFilterImg = (ImageView) view.findViewById(R.id.assign_collect_question_img);
        mDifficultyImg = (ImageView) view.findViewById(R.id.assign_difficulty_img);
        mTypeFilterTile = (TextView) view.findViewById(R.id.assign_question_type_title);
        mCollectFilterTile = (TextView) view.findViewById(R.id.assign_collect_question_title);
        mDifficultyTitle = (TextView) view.findViewById(R.id.assign_difficulty_title);
        // All three filter headers share one click listener.
        mTypeFilterView.setOnClickListener(addQuestionClickListener);
        mCollectFilterView.setOnClickListener(addQuestionClickListener);
        mDifficultyFilterView.setOnClickListener(addQuestionClickListener);
        mDragHandler = view.findViewById(R.id.drag_handler);
        mDragHandler.setOnClickListener(new WebListActionClickListener(this));
        // Binding and the count refresh run before the first load, which uses LOAD_INIT to request
        // page 0 and hides the loading view since mPaper is still null.
        bindWebListView(mQuestionListView);
        setEditVisible(true);
        updateQuestionCount();
        loadPageByType(LOAD_INIT);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        ((TeacherFragmentHelper)getUIFragmentHelper()).getEmptyView().setEmptyMargin(40);
        // The title comes from the "title" argument, and the layout is inflated without a parent.
        getTitleBar().setTitle(getArguments().getString("title"));
        View view = View.inflate(getActivity(), R.layout.layout_webview_list, null);
        return view;
    }

    @Override
    public void markReady() {
        super.markReady();
    }

    protected void showCollectFilter(View v) {
        if(mPaper != null) {
            List<String> options = new ArrayList<>();
            options.add("全部");
            options.add("已收藏");
            options.add("曾出过");
            options.add("未出过");
            // The loop keeps mCurrentCollect only when it is a valid index from 0 to 3, else falls
            // back to 0; for example 2 stays 2 and 7 gives 0.
            int selectIndex = 0;
            for(String item : options) {
                selectIndex = mCurrentCollect == options.indexOf(item) ? mCurrentCollect : selectIndex;
            }
            mCollectFilterImg.setImageResource(R.drawable.icon_assign_paper_up);
            mCollectFilterTile.setTextColor(getActivity().getResources().getColor(R.color.color_base));
            showFilterPopup(v, options, 1, selectIndex);
        } else {
            ToastUtils.showShortToast(getActivity(), "暂无题目");
        }
    }

    @Override
    public void onLoadMoreFinish() {
        super.onLoadMoreFinish();
        // Content is shown again after each load-more round ends.
        showContent();
    }

    @Override
    public void onFail(int loaderId, int loadMore, ResponseResult result) {
        // Marked loaded before the base handler runs, so loadMore can try again after a failure.
        mIsLoaded = true;
        super.onFail(loaderId, loadMore, result);
        // A failed first load shows the failure empty view; a failure while a page is held keeps
        // the list visible and toasts, except for refresh-style loads.
        if(loaderId == LOAD_NEXT && mPaper == null) {
            ((TeacherFragmentHelper)getUIFragmentHelper()).getEmptyView().showEmpty("获取题目失败");
        } else {
            showContent();
            if (loadMore != LOAD_REFRESH) {
                Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void loadMore() {
        // A request is made only when a page is held, the last request finished and the held page
        // is not the last; with pageCount 3, pageIndex 2 stops here.
        if(mPaper != null && mIsLoaded) {
            if(mPaper.pageIndex != mPaper.pageCount - 1) {
                loadPageByType(LOAD_REFRESH);
            }
        }
    }

    protected void showDifficultyFilter(View v) {
        if(mPaper != null) {
            List<String> options = new ArrayList<>();
            options.add("全部难度");
            options.add("简单");
            options.add("一般");
            options.add("困难");
            options.add("压轴");
            int selectIndex = 0;
            for(String item : options) {
                // Valid positions are 0 to 4; any other mCurrentDifficult falls back to 0.
                selectIndex = mCurrentDifficult == options.indexOf(item) ? mCurrentDifficult : selectIndex;
            }
            mDifficultyImg.setImageResource(R.drawable.icon_assign_paper_up);
            mDifficultyTitle.setTextColor(getActivity().getResources().getColor(R.color.color_base));
            showFilterPopup(v, options, 2, selectIndex);
        } else {
            ToastUtils.showShortToast(getActivity(), "暂无题目");
        }
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Teardown releases the web list, unregisters the selection listener and drops the held
        // page and its questions.
        if(mQuestionListView != null) {
            mQuestionListView.destroy();
        }
        if(homeworkService != null ) {
            homeworkService.getNotifier().removeDataListener(addQuestionListener);
            // homeworkService is nulled after unregistering, so isAllSelected returns false from
            // here on.
            homeworkService = null;
        }
        if(mPaper != null) {
            if(mPaper.questions != null) {
                mPaper.questions.clear();
            }
            mPaper = null;
        }
    }


    @SuppressLint("NewApi")
    @Override
    public void onResumeImpl() {
        super.onResumeImpl();
        if(mQuestionListView != null) {
            // The list view's resume is forwarded only on API 11 and above, which is why NewApi is
            // suppressed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mQuestionListView.onResume();
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onPauseImpl() {
        super.onPauseImpl();
        if(mQuestionListView != null) {
            // Mirrors onResumeImpl, pausing the list view only on API 11 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mQuestionListView.onPause();
            }
        }
    }
}
