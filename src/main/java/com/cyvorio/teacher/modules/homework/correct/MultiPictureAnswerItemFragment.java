/*
 * Shows one student's multi-picture answer as a vertical pager of SinglePictureAnswerItemFragment
 * pages, one for each non-empty URL in the comma-separated subject field, with a row of dots
 * marking the current page. Toolbar icons open the recommend and praise dialogs, and the voice
 * panel lists the teacher's audio recordings. Each added recording rebuilds a JSON body that
 * loadData hands to onProcess for posting; onFail then offers a retry. Confirmation and guide
 * dialogs share one mainDialog slot, and preference flags keep each guide from repeating.
 * initViews needs answerItem from the arguments and playerBus from onCreateImpl.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.SimplePagerAdapter;
import com.solsabex.framework.app.fragment.AnimType;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.security.DigestUtils;
import com.solsabex.framework.player.audio.SongPlayer;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.base.bean.LabelValue;
import com.cyvorio.teacher.base.db.entity.Attachment;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.base.util.StorageUtils;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.modules.homework.submit.HomeworkRepository;
import com.cyvorio.teacher.modules.homework.submit.OnAnswerChangedListener;
import com.cyvorio.teacher.modules.homework.submit.OnAnswerLoadedListener;
import com.cyvorio.teacher.widgets.CorrectSubAnswerIndicatorView;
import com.cyvorio.teacher.widgets.DirectionalViewPager;
import com.cyvorio.teacher.widgets.OnFinishedListener;
import com.cyvorio.teacher.widgets.PagerIndicator;
import com.cyvorio.teacher.widgets.RecorderFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiPictureAnswerItemFragment extends BaseCorrectPageFragment {

    private ImageView rmdIcon;
    private ImageView praiseIcon;
    private TextView voiceNum;

    private ImageView voiceIcon;

    private View voiceView;
    DirectionalViewPager pager;
    private LinearLayout dotContainer;
    SimplePagerAdapter adapter;
    private View subIndicatorPanel;
    PagerIndicator subIndicator;

    /**
     * Answer shown by this page, read from the "answerItem" argument in onCreateViewImpl. When it
     * is null, initViews leaves the pager and recorder views unset.
     */
    HomeworkInfo answerItem;

    HomeworkRepository collectCtrl;

    /**
     * Single slot for the recommend, praise, upload-fail and multi-page guide dialogs. The show
     * methods dismiss or check it first, so two of these never stack.
     */
    Dialog mainDialog;

    private SongPlayer playerBus;

    int currentPosition = 0;

    PageIndexCallback recorderUpdateListener;

    CorrectActionCallback answerChangeListener;

    RecorderFlowLayout recorderLayout;

    private TextView recorderNum;

    private View recorderView;

    /**
     * Kept apart from mainDialog so that checkGuides can tell when the press guide or the play
     * guide is already on screen.
     */
    Dialog guideDialog;

    Dialog recorderGuideDialog;

    private ViewPager.OnPageChangeListener pageChangeListener = new MultiPicturePageListener(this);

    private View.OnClickListener clickListener = new MultiPictureToolbarClickListener(this);

    OnAnswerChangedListener recorderListener = new RecommendCallback(this);

    OnAnswerLoadedListener uploadListener = new PraiseCallback(this);

    OnFinishedListener recorderChangedListener = new RecorderChangedListener(this);

    /**
     * Builds a fresh adapter and a fresh set of dots on each call. For example, subject "a,,b"
     * gives urls.length 3 but only two pages and two dots, because the empty middle entry is
     * skipped. Subject "a" gives one page and no dots.
     */
    private void loadPictures() {
        if (TextUtils.isEmpty(answerItem.subject)) {
            ((TeacherFragmentHelper) getUIFragmentHelper())
                    .getEmptyView().showEmpty("答案不存在");
            return;
        }
        String[] urls = answerItem.subject.split(",");
        // Correct-image URLs are matched to raw URLs by index. The shorter list leaves the extra
        // pages with an empty correctUrl.
        String[] correctUrls = answerItem.createTime.split(",");
        adapter = new SimplePagerAdapter(getChildFragmentManager());
        List items = new ArrayList();

        dotContainer.removeAllViews();

        for (int i = 0; i < urls.length; i++) {
            if (!TextUtils.isEmpty(urls[i])) {
                String correctUrl = "";
                if (correctUrls.length > i)
                    correctUrl = correctUrls[i];

                Bundle bundle = new Bundle();
                // Each page receives the whole URL arrays as well as its own pair.
                bundle.putSerializable("answerItem", answerItem);
                bundle.putString("rawUrl", urls[i]);
                bundle.putStringArray("rawUrls", urls);
                bundle.putString("correctUrl", correctUrl);
                bundle.putStringArray("correctUrls", correctUrls);
                SinglePictureAnswerItemFragment fragment =
                        SinglePictureAnswerItemFragment.newFragment(getActivity(),
                        SinglePictureAnswerItemFragment.class, bundle, AnimType.ANIM_NONE);
                // Registers this fragment as the page's parent. The two listeners passed next let
                // the page report index changes and correction actions back up to this fragment.
                fragment.setParent(getRootFragment(), this);
                items.add(fragment);
                fragment.setOnRecorderUpdateListener(new PictureSwitchListener(this));
                fragment.setOnAnswerChangeListener(new ActionCallbackForwarder(this));

                // This tests the raw split length, which also counts empty entries. Dots are added
                // only for pages that are actually created, so dot i always matches page i.
                if (urls.length > 1) {
                    ImageView dot = new ImageView(getActivity());
                    dot.setImageResource(R.drawable.dot_grey);
                    int padding = ScreenUtils.dpToPx(3.0F);
                    dot.setPadding(0, padding, 0, padding);
                    dotContainer.addView(dot);
                }
            }
        }

        // Passes the new adapter to the pager, replacing any old one.
        adapter.setItems(items);
        pager.setAdapter(adapter);

        // reset page index indicator
        updateDotIndicator(0);
    }

    /**
     * Dismisses any dialog still showing before it replaces the shared slot, so the old dialog is
     * not left on screen without a reference.
     */
    final void showRecommendDialog() {
        if (mainDialog != null && mainDialog.isShowing()) {
            mainDialog.dismiss();
        }
        mainDialog = DialogFactory.createCorrectMarkRemindDialog(getActivity(), "将此作业推荐到该班全部学生?", "确定",
                "取消", "", R.drawable.bt_correct_markrmd_icon, new MultiPictureRecommendDialogListener(this));
        mainDialog.show();
    }

    /**
     * With no recordings, only a toast is shown. Otherwise the panel's visibility is flipped and
     * the voice icon switches between its selected and normal images to match.
     */
    final void toggleVoicePanel() {
        if (recorderLayout.getRecorders() == null
                || recorderLayout.getRecorders().size() == 0) {
            ToastUtils.showShortToast(BaseApp.getAppContext(), "还没有进行录音呢.");
            return;
        }
        if (recorderView.getVisibility() == View.GONE) {
            recorderView.setVisibility(View.VISIBLE);
            refreshRecorderTip();
            voiceIcon.setImageResource(R.drawable.answer_correct_item_voice_select);
        } else if (recorderView.getVisibility() == View.VISIBLE) {
            recorderView.setVisibility(View.GONE);
            voiceIcon.setImageResource(R.drawable.answer_correct_item_voice_nor);
        }
    }

    final void showPraiseDialog() {
        if (mainDialog != null && mainDialog.isShowing()) {
            mainDialog.dismiss();
        }
        mainDialog = DialogFactory.createCorrectMarkRemindDialog(getActivity(), "该题学生作答不错，称赞下?", "确定",
                "取消", "", R.drawable.bt_correct_praise_icon, new MultiPicturePraiseDialogListener(this));
        mainDialog.show();
    }

    private void showUploadFailDialog() {
        if (mainDialog != null && mainDialog.isShowing()) {
            mainDialog.dismiss();
        }
        mainDialog = DialogFactory.createMessageDialog(getActivity(), "上传失败", "重试",
                "放弃", "上传失败，是否重试？", new MultiPictureConfirmDialogListener(this));
        mainDialog.show();
    }

    private void refreshRecorderTip() {
        refreshRecorderTipText();
    }

    /**
     * Shows how many of five recording slots are left. For example, with 2 recordings, 3 is
     * formatted into the recorder_tip string. Only the character at index 4 of the result is
     * colored.
     */
    final void refreshRecorderTipText() {
        String tip = String.format(getResources().getString(R.string.recorder_tip),
                5 - recorderLayout.getRecorders().size());
        SpannableStringBuilder sps = new SpannableStringBuilder(tip);
        sps.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_base)), 4, 5,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        recorderNum.setText(sps);
    }

    private void initViews(View view) {

        // The repository is looked up by this name from the hosting activity rather than created
        // here.
        collectCtrl = (HomeworkRepository) getActivity()
                .getSystemService("com.knownbox.wb.teacher_collect_ctrl");

        rmdIcon = (ImageView) view.findViewById(R.id.answer_correct_item_rmd);
        praiseIcon = (ImageView) view.findViewById(R.id.answer_correct_item_praise);
        rmdIcon.setOnClickListener(clickListener);
        praiseIcon.setOnClickListener(clickListener);

        voiceIcon = (ImageView) view.findViewById(R.id.answer_correct_item_voice_img);
        voiceView = view.findViewById(R.id.answer_correct_item_voice);
        voiceNum = (TextView) view.findViewById(R.id.answer_correct_item_voice_num);
        voiceView.setOnClickListener(clickListener);

        subIndicatorPanel = view.findViewById(
                R.id.multi_picture_answer_item_subquestionindicator_panel);
        subIndicator = (PagerIndicator) view
                .findViewById(R.id.multi_picture_answer_item_subquestionindicator);
        subIndicator.setPageIndicatorListener(new PictureIndicatorListener(this));

        dotContainer = (LinearLayout) view.findViewById(R.id.answer_correct_item_hint_container);

        // The pager, adapter and recorder views are set up only when an answer exists. Later
        // methods that check for null pagers or recorder layouts rely on this.
        if (answerItem != null) {
            refreshStatusIcons();

            pager = (DirectionalViewPager) view
                    .findViewById(R.id.multi_picture_answer_item_viewpager);
            pager.setOrientation(DirectionalViewPager.VERTICAL);
            adapter = new SimplePagerAdapter(getChildFragmentManager());
            pager.setOnPageChangeListener(pageChangeListener);

            recorderView = view.findViewById(R.id.answer_correct_item_recorder_view);
            recorderLayout = (RecorderFlowLayout) view.findViewById(R.id.answer_correct_item_recorder);
            recorderNum = (TextView) view.findViewById(R.id.answer_correct_item_recorder_num);

            // When the answer is not available, an empty message replaces the pictures. Existing
            // recordings are still bound below.
            if (answerItem.isAvailable()) {
                loadPictures();
                refreshSubQuestionIndicator();
            } else {
                ((TeacherFragmentHelper) getUIFragmentHelper())
                        .getEmptyView().showEmpty(1, "学生还没有提交作业");
            }

            // The player must be bound before recordings are set so that the layout can play them.
            // playerBus comes from onCreateImpl.
            recorderLayout.bindPlayer(playerBus);
            recorderLayout.setRecorders(answerItem.audios);
            recorderLayout.setOnRecorderChangedListener(recorderChangedListener);

            refreshVoiceCount();
        }
    }

    /**
     * Rebuilds one 45dp tab for each Attachment in answerItem.items. Existing tabs are removed
     * first, so repeated calls do not duplicate them. A null or empty list hides the panel.
     */
    private void refreshSubQuestionIndicator() {
        List items = answerItem.items;
        int width = ScreenUtils.dpToPx(45.0F);
        subIndicator.getTabLayout().removeAllViews();

        if (items == null || items.isEmpty()) {
            setSubIndicatorVisible(false);
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            Attachment item = (Attachment) items.get(i);
            CorrectSubAnswerIndicatorView view = (CorrectSubAnswerIndicatorView) View.inflate(getActivity(),
                    R.layout.layout_correct_sub_answer_indicator, null);
            view.setFillInAnswerItem(item);
            subIndicator.addTab(i, width, view);

            // Each listener carries its tab index so that a click can select that sub-question.
            view.setOnClickListener(new PictureTabClickListener(this, i));
        }

        subIndicator.layoutTabs(width);
        setSubIndicatorVisible(true);
    }

    private void setSubIndicatorVisible(boolean visible) {
        if (subIndicatorPanel != null) {
            subIndicatorPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // uploads the recorded audio answers of this item
    @Override
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        // action and pageNo are ignored; every load of this fragment posts to this URL. params[0]
        // must be the JSON string built in submitAudioAnswers.
        String urlStr = TeacherApiUrls.getUploadTeacherStudentAudioUrl(AccountHelper
                .getCurrentUserId());
        String answerStr = (String) params[0];
        HttpProvider requester = new HttpProvider();
        ResponseResult result = new ResponseResult();
        ResponseResult response = requester.post(urlStr, answerStr, result);
        // A null return covers both a missing response and one that is not a success.
        if (response != null && response.isSuccess()) {
            return response;
        }
        return null;
    }

    @Override
    public HomeworkInfo getAnswerItem() {
        return answerItem;
    }

    @Override
    public void onPreAction(int action, int pageNo) {
        super.onPreAction(action, pageNo);

        ((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView()
                .showLoading();
    }

    @Override
    public void onGet(int action, int pageNo,
                  ResponseResult result) {
        // Hides the loading view once the upload succeeds.
        super.onGet(action, pageNo, result);

        showContent();
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setStyle(1);
        setSlideable(false);

        // playerBus is fetched here so that initViews can bind it when the view is created.
        playerBus = (SongPlayer) getActivity().getSystemService("player_bus");
    }

    /**
     * Needs recorderLayout, so it is usable only after initViews ran with a non-null answer. The
     * tip is refreshed only while the panel is open.
     */
    public void addRecorder(LabelValue value) {
        recorderLayout.addRecorder(value);

        if (recorderView != null && recorderView.getVisibility() == View.VISIBLE) {
            refreshRecorderTip();
        }
        refreshVoiceCount();
        // Posts the full recording list after each addition, not just the new entry.
        submitAudioAnswers();
    }

    /**
     * With no recordings, the voice icon is reset to its normal image and the view is made
     * INVISIBLE, so it keeps its space and getVoiceViewY still has a position to measure.
     */
    final void refreshVoiceCount() {
        if (recorderLayout != null
                && recorderLayout.getRecorders() != null
                && !recorderLayout.getRecorders().isEmpty()) {
            voiceView.setVisibility(View.VISIBLE);
            voiceNum.setText(recorderLayout.getRecorders().size() + "");
        } else {
            voiceIcon.setImageResource(R.drawable.answer_correct_item_voice_nor);
            voiceView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends each recording as {"src": text, "duration": count}, together with question, student,
     * homework and answer ids taken from answerItem fields. If a JSONException occurs, whatever
     * was put before it is still sent.
     */
    final void submitAudioAnswers() {
        JSONObject obj = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (LabelValue recorder : (List<LabelValue>) recorderLayout.getRecorders()) {
                JSONObject recorderObj = new JSONObject();
                // putOpt leaves "src" out when the text is null.
                recorderObj.putOpt("src", recorder.text);
                recorderObj.put("duration", recorder.count);
                array.put(recorderObj);
            }
            obj.put("audios", array);
            obj.put("question_id", answerItem.teacherName);
            obj.put("student_id", answerItem.code);
            obj.put("homework_id", answerItem.remark);
            obj.put("answer_id", answerItem.id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Load action 1 with the JSON as the only argument. This becomes onProcess's
            // params[0].
            loadData(1, 1, new Object[]{
                    obj.toString()
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnAnswerChangeListener(CorrectActionCallback listener) {
        answerChangeListener = listener;
    }

    public void setOnRecorderUpdateListener(PageIndexCallback listener) {
        recorderUpdateListener = listener;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            refreshStatusIcons();
        }
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        View view = View.inflate(getActivity(), R.layout.layout_multi_picture_answer_item, null);
        // The answer must be read before initViews, which decides from it which views to set up.
        answerItem = (HomeworkInfo) getArguments().getSerializable("answerItem");
        initViews(view);
        return view;
    }

    /**
     * Returns one File for each non-empty raw URL, in page order. Each file sits in the image
     * directory and is named after the URL's digest plus "_correct". A null answer or subject
     * gives an empty list.
     */
    public List getCorrectFiles() {
        List files = new ArrayList();
        if (answerItem != null && answerItem.subject != null) {
            String[] rawUrls = answerItem.subject.split(",");
            for (int i = 0; i < rawUrls.length; i++) {
                if (!TextUtils.isEmpty(rawUrls[i])) {
                    String fileName = DigestUtils
                            .digest(rawUrls[i]);
                    File correctImage = new File(StorageUtils.getImageDir(), fileName + "_correct");
                    files.add(correctImage);
                }
            }
        }
        return files;
    }

    /**
     * Blackens the dot at the given position and greys the rest. A position outside the dot count
     * leaves every dot grey.
     */
    public void updateDotIndicator(int position) {
        for (int i = 0; i < dotContainer.getChildCount(); i++) {
            ImageView dot = (ImageView) dotContainer.getChildAt(i);
            if (position == i) {
                dot.setImageResource(R.drawable.dot_black);
            } else {
                dot.setImageResource(R.drawable.dot_grey);
            }
        }
    }

    /**
     * Shows the press guide once; the preference flag is set right after the first attempt.
     */
    public void showRecorderPressGuide() {
        if (!PrefsUtil.getBoolean("prefs_guide_recorder_press", false)) {
            showRecorderGuide();
            PrefsUtil.putBoolean("prefs_guide_recorder_press", true);
        }
    }

    /**
     * Does nothing while a main dialog is up, and replaces any press guide that is still showing.
     */
    private void showRecorderGuide() {
        if (mainDialog != null && mainDialog.isShowing())
            return;

        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }

        guideDialog = DialogFactory.createRecorderCorrectGuideDialog(getActivity(),
                getVoiceViewY(), false, new DismissGuideDialogListener(this));
        guideDialog.setOnDismissListener(new RecorderGuideDismissListener(this));
        guideDialog.show();
    }

    /**
     * Places the guide 30dp above the dots' window position and marks the multi-page guide as
     * shown.
     */
    final void showMultiGuide() {
        if (mainDialog != null && mainDialog.isShowing())
            return;

        int[] location = new int[2];
        dotContainer.getLocationInWindow(location);
        int y = location[1] - ScreenUtils.dpToPx(30.0F);
        mainDialog = DialogFactory.createCorrectGuideDialog(getActivity(), y,
                1, new DismissMainDialogListener(this));
        mainDialog.show();

        PrefsUtil.putBoolean("prefs_guide_correct_multi", true);
    }

    @Override
    public void onFail(int action, int pageNo,
                  ResponseResult result) {
        // Restores the content view and offers a retry or discard choice for the failed upload.
        super.onFail(action, pageNo, result);

        showContent();
        showUploadFailDialog();
    }

    /**
     * A value of "1" in url marks the answer as recommended, and "1" in imageUrl marks it as
     * praised. Any other value, including null, shows the normal icons.
     */
    public void refreshStatusIcons() {
        if (answerItem != null) {
            rmdIcon.setImageResource("1".equals(answerItem.url) ? R.drawable.answer_correct_item_rmd_select
                    : R.drawable.answer_correct_item_rmd_nor);
            praiseIcon.setImageResource("1".equals(answerItem.imageUrl) ? R.drawable.answer_correct_item_praise_select
                    : R.drawable.answer_correct_item_praise_nor);
        }
    }

    /**
     * Releases each page's draw container before the adapter is cleared. A failure partway is
     * caught, so the pager and player cleanup below still runs.
     */
    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();

        if (adapter != null) {
            try {
                int count = adapter.getCount();
                for (int i = 0; i < count; i++) {
                    ((SinglePictureAnswerItemFragment) adapter.getItem(i))
                            .releaseDrawContainer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            adapter.setItems(null);
            adapter = null;
        }

        if (pager != null) {
            pager.removeAllViews();
            pager = null;
        }

        if (playerBus != null && recorderLayout != null) {
            // Playback is stopped before the player is unbound, so audio does not keep playing
            // after the page is gone.
            if (recorderLayout.isPlaying()) {
                try {
                    playerBus.stopPlay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (recorderLayout != null && playerBus != null) {
                recorderLayout.unbindPlayer();
            }
        }
    }

    /**
     * Shows the play guide only when there is at least one recording, the play guide has not been
     * shown, and the click guide already has been.
     */
    public void maybeShowPlayGuide() {
        if (recorderLayout == null
                || recorderLayout.getRecorders() == null
                || recorderLayout.getRecorders().isEmpty())
            return;

        if (!PrefsUtil.getBoolean("prefs_guide_recorder_play", false)
                && PrefsUtil.getBoolean("prefs_guide_recorder_click", false)) {
            showPlayGuide();
        }
    }

    /**
     * Returns null rather than an empty list when the recorder layout was never set up.
     */
    public List getRecorders() {
        return recorderLayout == null ? null : recorderLayout.getRecorders();
    }

    /**
     * Window y of the voice view's top edge, used to place the recorder guide dialogs.
     */
    public int getVoiceViewY() {
        int[] location = new int[2];
        voiceView.getLocationInWindow(location);
        return location[1];
    }

    public void showPlayGuide() {
        if (mainDialog != null && mainDialog.isShowing())
            return;

        if (recorderGuideDialog != null && recorderGuideDialog.isShowing()) {
            recorderGuideDialog.dismiss();
        }

        recorderGuideDialog = DialogFactory.createRecorderCorrectGuideDialog(getActivity(),
                getVoiceViewY(), true, new DismissRecorderGuideDialogListener(this));
        recorderGuideDialog.show();
        PrefsUtil.putBoolean("prefs_guide_recorder_play", true);
    }

    /**
     * Does nothing while either recorder guide is showing or before the current page's image has
     * loaded. The general guide comes first; the multi-page guide follows on a later call, and
     * only when there is more than one page.
     */
    public void checkGuides() {
        if (recorderGuideDialog != null && recorderGuideDialog.isShowing())
            return;
        if (guideDialog != null && guideDialog.isShowing())
            return;
        if (adapter == null || pager == null || adapter.getCount() <= 0)
            return;
        SinglePictureAnswerItemFragment item = (SinglePictureAnswerItemFragment) adapter
                .getItem(pager.getCurrentItem());
        if (item == null || !item.isLoaded())
            return;

        if (!PrefsUtil.getBoolean("prefs_guide_correct", false)) {
            if (mainDialog == null || !mainDialog.isShowing()) {
                // The flag is set before the dialog is shown, so the general guide appears at most
                // once even if it is dismissed right away.
                PrefsUtil.putBoolean("prefs_guide_correct", true);
                mainDialog = DialogFactory.createCorrectGuideDialog(
                        getActivity(), 0, 0, new GuideDismissListener(this));
                mainDialog.show();
            }
        } else if (!PrefsUtil.getBoolean("prefs_guide_correct_multi", false)
                && adapter.getCount() > 1) {
            showMultiGuide();
        }
    }
}
