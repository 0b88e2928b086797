/*
 * Shows the analysis of a composition answer for one QuestionItem taken from the "questionItem"
 * argument. The page has a row of answer thumbnails, the analysis HTML, a graded or ungraded
 * label, and, for type 8, positive and negative tag labels. onCreateViewImpl picks a scrolling or
 * plain layout from "hasScroller", and onViewCreatedImpl fills it. Each thumbnail gets a click
 * listener holding its index and an image callback holding the matching correct-image URL.
 * openImagePreview packs both URL lists and the start index into arguments for
 * ImagePreviewerFragment.
 */
package com.cyvorio.teacher.modules.students.hmkdetail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.bean.TagInfo;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.util.HtmlTextUtil;
import com.cyvorio.teacher.grammar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业明细界面作文答题解析界面
 */
public class StudentAnswerCompFragment extends BaseAnalysisFragment {
    private WebView answerWebView;
    private LinearLayout photoContainer;
    private QuestionItem questionItem;

    /**
     * Taken from questionItem.answerImages; the position of each URL in this list is the index its
     * thumbnail passes to openImagePreview.
     */
    List answerImageUrls;
    private List correctImageUrls;
    private LinearLayout labelsContainer;
    private TextView correctStateView;

    /**
     * Both lists are cast to ArrayList for the Bundle, so each must be an ArrayList or null. The
     * keys, including "imgage_url_array" and "start_postion", must match what
     * ImagePreviewerFragment reads.
     */
    void openImagePreview(int startIndex) {
        Bundle args = new Bundle();
        args.putStringArrayList("image_url_array_correct", (ArrayList) correctImageUrls);
        args.putStringArrayList("imgage_url_array", (ArrayList) answerImageUrls);
        args.putInt("start_postion", startIndex);
        ImagePreviewerFragment fragment = (ImagePreviewerFragment) ImagePreviewerFragment.instantiate(getActivity(), ImagePreviewerFragment.class.getName(), args);
        showFragment(fragment);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        questionItem = (QuestionItem) getArguments().getSerializable("questionItem");
        // With no item, nothing is filled and the layout stays as it was inflated.
        if(questionItem == null)
            return;
        correctImageUrls = questionItem.correctImages;
        answerImageUrls = questionItem.answerImages;
        photoContainer = (LinearLayout) view.findViewById(R.id.analysis_photo_list_container);
        if(answerImageUrls != null && answerImageUrls.size() > 0) {
            for(int i=0; i<answerImageUrls.size(); i++) {
                final String url = (String) answerImageUrls.get(i);
                // Correct images are indexed in step with answer images. A missing correct
                // image is passed on as null.
                final String correctUrl = (correctImageUrls != null && i < correctImageUrls.size()) ? (String)correctImageUrls.get(i) : null;
                ImageView img = new ImageView(getActivity());
                final int index = i; 
                img.setOnClickListener(new StudentAnswerClickListener(this, index));
                // Each thumbnail is 85 dp square with a 12 dp right margin, scaled by screen
                // density; at density 2.0 that is 170 px and 24 px.
                int with = (int) (85*getActivity().getResources().getDisplayMetrics().density);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(with, with);
                params.rightMargin = (int) (12*getActivity().getResources().getDisplayMetrics().density);
                photoContainer.addView(img, params);
                // Loads the answer image into a callback that holds this thumbnail and its
                // correct-image URL, which may be null.
                ImageLoader.getInstance().loadImage(url, "", new AnswerImageCallback(this, correctUrl, img));
            }
        }
        answerWebView = (WebView) view.findViewById(R.id.analysis_composition_answer_webview);
        HtmlTextUtil.loadHtml(answerWebView, questionItem.analysis);

        correctStateView = (TextView) view.findViewById(R.id.analysis_correct_state);
        try {
            // A score of 0 or more counts as graded and a negative score as ungraded; any
            // exception while setting the label is ignored.
            if(questionItem.score >= 0) {
                correctStateView.setText("已批改");
                correctStateView.setTextColor(0xFF7DA1FD);
            } else {
                correctStateView.setText("未批改");
                correctStateView.setTextColor(0xFF909090);
            }
        } catch (Exception e) {}

        // Tag labels appear only for type 8; for other types the labels area keeps the visibility
        // set in the layout.
        if(questionItem.type == 8){
            labelsContainer = (LinearLayout)view.findViewById(R.id.analysis_labels);
            labelsContainer.setVisibility(View.VISIBLE);
            // Each positive tag inflates one label item with the positive icon and green text. The
            // negative tags below do the same with the negative icon and red text, in their own
            // container.
            if(questionItem.positiveTags!=null){
                ViewGroup labelsPositiveContainer = (ViewGroup) view.findViewById(R.id.analysis_labels_positive);
                for(TagInfo info:questionItem.positiveTags){
                    View labelView = View.inflate(getActivity(), R.layout.analysis_label_item, null);
                    ImageView imgView= (ImageView) labelView.findViewById(R.id.analysis_label_item_img);
                    imgView.setImageResource(R.drawable.label_positive);
                    TextView txtView= (TextView)labelView.findViewById(R.id.analysis_label_item_txt);
                    txtView.setText(info.tagText);
                    txtView.setTextColor(0xFF22CD7F);
                    labelsPositiveContainer.addView(labelView);
                }
            }
            if(questionItem.negativeTags!=null){
                for(TagInfo info:questionItem.negativeTags){
                    // Looked up again for each tag; every lookup returns the same container.
                    ViewGroup labelsNegativeContainer = (ViewGroup) view.findViewById(R.id.analysis_labels_negative);
                    View labelView = View.inflate(getActivity(), R.layout.analysis_label_item, null);
                    ImageView imgView= (ImageView) labelView.findViewById(R.id.analysis_label_item_img);
                    imgView.setImageResource(R.drawable.label_negative);
                    TextView txtView= (TextView)labelView.findViewById(R.id.analysis_label_item_txt);
                    txtView.setText(info.tagText);
                    txtView.setTextColor(0xFFF67362);
                    labelsNegativeContainer.addView(labelView);
                }
            }
        }
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        // A missing "hasScroller" reads as false, which gives the plain layout.
        boolean hasScroller = getArguments().getBoolean("hasScroller");
        return hasScroller ? View.inflate(getActivity(), R.layout.layout_analysis_answer_composition_scroller, null) 
        : View.inflate(getActivity(), R.layout.layout_analysis_answer_composition, null);
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
    }
}
