package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Groups a row's icon, title, time and content views with its status and content containers.
 */
public class RowViewHolder {
    ImageView icon;
    TextView title;
    TextView time;
    TextView content;
    View statusContainer;
    View contentContainer;
}
