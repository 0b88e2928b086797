/*
 * Shows one question's answer analysis page: question HTML and stored right answer first, then
 * class statistics fetched in the background fill in the rate, one chart row per answer and the
 * voice explanations. onViewCreatedImpl binds views and starts loadData, onProcess builds the
 * request, and onGet or onFail update the page and tell answerListener whether loading succeeded.
 * uploadRecorders opens a RecorderFragment with the current voices.
 */
package com.cyvorio.teacher.modules.homework;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.player.audio.SongPlayer;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.AnswerChartBean;
import com.cyvorio.teacher.base.bean.LabelValue;
import com.cyvorio.teacher.base.bean.StudentInfo;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.util.HtmlTextUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.widgets.PreviewerWebView;
import com.cyvorio.teacher.widgets.RecorderFlowLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题详情里一道题的一页：题干、正确答案、全班正确率、每种答案的人数分布（点开看选了它的学生）和语音解析。
 * 参数 "questionItem"、"homeworkItem"；数据来自 get-question。加载成功或失败都告诉 setAnswerListener 设置的回调
 */
public class AnalyizeAnswerFragment extends BaseUIFragment {

    Dialog dialog;
    private QuestionItem questionItem;
    private HomeworkItem homeworkItem;
    /**
     * Optional; when null the success and failure notifications are skipped.
     */
    private ToggleCallback answerListener;
    private TextView rightText;
    private TextView rateText;
    private LinearLayout chartLayout;
    private RecorderFlowLayout voiceLayout;

    public QuestionItem getQuestionItem() {
        return questionItem;
    }

    public void setAnswerListener(ToggleCallback answerListener) {
        this.answerListener = answerListener;
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setTitleBarEnabled(false);
        // Both arguments are needed: later steps dereference questionItem and homeworkItem without
        // null checks.
        questionItem = (QuestionItem) getArguments().getSerializable("questionItem");
        homeworkItem = (HomeworkItem) getArguments().getSerializable("homeworkItem");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_analyize_answer, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        PreviewerWebView contentView = (PreviewerWebView) view.findViewById(R.id.analyize_answer_content);
        contentView.setFragment(this);
        HtmlTextUtil.loadHtml(contentView, questionItem.content);
        rightText = (TextView) view.findViewById(R.id.analyize_answer_right);
        rateText = (TextView) view.findViewById(R.id.analyize_answer_rate);
        chartLayout = (LinearLayout) view.findViewById(R.id.analyize_answer_chart);
        voiceLayout = (RecorderFlowLayout) view.findViewById(R.id.analyize_answer_voice_layout);
        // Voice entries are shown here without delete buttons.
        voiceLayout.setDeleteViewVisible(false);
        // Playback goes through the SongPlayer the activity exposes under the service name
        // player_bus.
        voiceLayout.bindPlayer((SongPlayer) getActivity().getSystemService("player_bus"));
        view.findViewById(R.id.analyize_answer_voice_add).setOnClickListener(new AnswerClickListener(this));
        if (!TextUtils.isEmpty(questionItem.rightAnswer)) {
            rightText.setText("正确答案：" + questionItem.rightAnswer);
        }
        // Action 0 and page 1, with the question id passed through as params[0] to onProcess.
        loadData(0, 1, questionItem.questionId);
    }

    @Override
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        // The URL combines the current user id, the question type, the homework id and the
        // question id passed to loadData.
        String url = TeacherApiUrls.getHomeworkQuestionUrl(AccountHelper.getCurrentUserId(), questionItem.type,
                homeworkItem.homeworkId, (String) params[0]);
        // The response is parsed into a fresh QuestionAnswers, whose parseJson fills the rate,
        // charts and recorders.
        return new HttpProvider().get(url, new QuestionAnswers(), -1L);
    }

    @Override
    public void onGet(int action, int pageNo, ResponseResult result) {
        super.onGet(action, pageNo, result);
        QuestionAnswers answers = (QuestionAnswers) result;
        rateText.setText("正确率：" + HtmlTextUtil.formatRate(answers.rightRate) + "%");
        // Clearing first keeps rows from piling up if the data loads again.
        chartLayout.removeAllViews();
        for (AnswerChartBean chart : answers.charts) {
            chartLayout.addView(buildChartItem(chart));
        }
        // Also stores the recorder list on questionItem, so the loaded voices travel with the
        // question object.
        showRecorders(answers.recorders);
        if (answerListener != null) {
            // true reports a successful load; onFail reports false.
            answerListener.onToggle(true);
        }
    }

    @Override
    public void onFail(int action, int pageNo, ResponseResult result) {
        super.onFail(action, pageNo, result);
        if (answerListener != null) {
            answerListener.onToggle(false);
        }
    }

    /**
     * 一种答案一行：答案、占全班的比例条、人数
     */
    private View buildChartItem(AnswerChartBean chart) {
        // The bar takes the rate times 100, truncated, so a rate of 0.375 fills 37; the count is
        // the size of the student list.
        View item = View.inflate(getActivity(), R.layout.layout_analyize_answer_chart_item, null);
        // Rows with an empty option show the answer text instead; underscores in an option become
        // 未选, e.g. "_" shows as 未选.
        String label = TextUtils.isEmpty(chart.option) ? chart.answer : chart.option.replace("_", "未选");
        ((TextView) item.findViewById(R.id.analyize_answer_chart_item_option)).setText(label);
        ((ProgressBar) item.findViewById(R.id.analyize_answer_chart_item_bar)).setProgress((int) (chart.rightRate * 100));
        ((TextView) item.findViewById(R.id.analyize_answer_chart_item_count)).setText(chart.studentList.size() + "人");
        // Tapping a row hands the chart, with its students, and the right answer to
        // AnalyizeAnswerScoreClickListener.
        item.setOnClickListener(new AnalyizeAnswerScoreClickListener(this, chart, questionItem.rightAnswer));
        return item;
    }

    void showRecorders(List recorders) {
        voiceLayout.setRecorders(recorders);
        // The same list object is shared by the layout and questionItem, keeping both in step.
        questionItem.recorders = recorders;
    }

    /**
     * 打开录音页编辑本题的语音解析，录好的语音由 AnswerAnalysisCallback 带回
     */
    void uploadRecorders() {
        Bundle args = new Bundle();
        // Copies the current recorders into a new ArrayList so the bundle gets a serializable list
        // even when the layout has none.
        ArrayList recorders = new ArrayList();
        if (voiceLayout.getRecorders() != null) {
            recorders.addAll(voiceLayout.getRecorders());
        }
        args.putSerializable("recorders", recorders);
        args.putString("question_id", questionItem.questionId);
        // The recorder page receives the existing voices and the question id;
        // AnswerAnalysisCallback gets what it records.
        RecorderFragment fragment = (RecorderFragment) Fragment.instantiate(getActivity(), RecorderFragment.class.getName(), args);
        fragment.setRecordListener(new AnswerAnalysisCallback(this));
        showFragment(fragment);
    }

    /**
     * get-question 的返回：data 里的 rightRate、answerList（每种答案及选它的学生）和 audios（语音解析）
     */
    static class QuestionAnswers extends ResponseResult {
        double rightRate;
        final List<AnswerChartBean> charts = new ArrayList<AnswerChartBean>();
        final List recorders = new ArrayList();

        @Override
        public void parseJson(JSONObject json) {
            super.parseJson(json);
            JSONObject data = json.optJSONObject("data");
            // A failed response or missing data leaves both lists empty and rightRate at 0.
            if (!isSuccess() || data == null) {
                return;
            }
            rightRate = data.optDouble("rightRate", 0);
            JSONArray answers = data.optJSONArray("answerList");
            // A missing answerList skips the loop, since the null check sits in the loop
            // condition.
            for (int i = 0; answers != null && i < answers.length(); i++) {
                JSONObject answer = answers.optJSONObject(i);
                // Each entry becomes one AnswerChartBean with option, answer, rate (default 0) and
                // its own student list.
                AnswerChartBean chart = new AnswerChartBean();
                chart.option = answer.optString("option");
                chart.answer = answer.optString("answer");
                chart.rightRate = answer.optDouble("rate", 0);
                chart.studentList = new ArrayList();
                JSONArray students = answer.optJSONArray("students");
                for (int j = 0; students != null && j < students.length(); j++) {
                    StudentInfo student = new StudentInfo();
                    // Each student object supplies studentID, userName and headPhoto; optString
                    // gives an empty string for missing keys.
                    student.studentId = students.optJSONObject(j).optString("studentID");
                    student.userName = students.optJSONObject(j).optString("userName");
                    student.headPhoto = students.optJSONObject(j).optString("headPhoto");
                    chart.studentList.add(student);
                }
                charts.add(chart);
            }
            JSONArray audios = data.optJSONArray("audios");
            for (int i = 0; audios != null && i < audios.length(); i++) {
                LabelValue recorder = new LabelValue();
                // Each audio maps src to text and duration to count in a LabelValue; a missing
                // duration gives 0.
                recorder.text = audios.optJSONObject(i).optString("src");
                recorder.count = audios.optJSONObject(i).optInt("duration");
                recorders.add(recorder);
            }
        }
    }
}
