/*
 * Caches the views of a sent question row, filled once in SentQuestionLinkAdapter.getView; ackText
 * and deliveredText are read again on each bind of a sent single-chat message.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SentQuestionViewHolder {
    ProgressBar sendProgress;
    ImageView sendStatus;
    ImageView avatar;
    TextView nameText;
    TextView ackText;
    TextView deliveredText;
    LinearLayout contentContainer;
    TextView contentTitle;
    TextView questionTypeText;
    TextView questionNoText;
    TextView timeText;
}
