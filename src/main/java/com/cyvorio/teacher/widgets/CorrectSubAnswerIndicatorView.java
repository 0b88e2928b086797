/*
 * Inflated from XML, it finds its background ImageView once inflation finishes and then picks one
 * of three images from a score string. setFillInAnswerItem must come after onFinishInflate,
 * because bgImage is null until then.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvorio.teacher.base.db.entity.Attachment;
import com.cyvorio.teacher.grammar.R;

/**
 * 一道小题的标签，底图表示这道小题的批改结果（Attachment.name 是得分："2" 对，"0" 错，其他为未批改）。
 * 由 layout_correct_sub_answer_indicator 生成。
 */
public class CorrectSubAnswerIndicatorView extends RelativeLayout {

	private ImageView bgImage;

	public CorrectSubAnswerIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bgImage = (ImageView) findViewById(R.id.correct_sub_answer_indicator_bg);
	}

	public void setFillInAnswerItem(Attachment item) {
		// Exact string match: "2.0", " 2" or a null name all fall through to the uncorrected
		// image.
		if ("2".equals(item.name)) {
			bgImage.setImageResource(R.drawable.answer_indicator_right);
		} else if ("0".equals(item.name)) {
			bgImage.setImageResource(R.drawable.answer_indicator_wrong);
		} else {
			bgImage.setImageResource(R.drawable.answer_indicator_uncorrect);
		}
	}
}
