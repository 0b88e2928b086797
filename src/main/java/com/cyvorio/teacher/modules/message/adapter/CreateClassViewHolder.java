/*
 * Caches the timestamp and content views that ReceivedCreateClassAdapter reuses for each row.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.widget.TextView;

public class CreateClassViewHolder {
    TextView timeText;
    TextView contentText;
}
