/*
 * Binds each homework row: date headers, class name, submission count, flower icon, corrected
 * mark, overdue status, section names and download controls. Month and day headers appear only
 * where a row's addTime falls in another month or day than the row above it. Rows of one day
 * therefore form a single group only when they are adjacent. A download state is kept both on the
 * item and in PrefsUtil. getView reconciles the two, while DownloadClickListener changes both and
 * asks this adapter to redraw. More-button clicks reach the HomeworkItemListener through
 * MoreClickListener.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.base.download.TaskController;
import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DateFormatUtil;
import com.cyvorio.teacher.widgets.CircleProgressBar;

import java.util.Calendar;

/**
 * 作业列表Adapter
 */
public class HomeworkListAdapter extends BaseListAdapter<HomeworkItem> {

    private Context context;

    /**
     * Package-visible so DownloadClickListener can reach it; fetched once by service name in the
     * constructor and shared by every row.
     */
    TaskController taskController;

    /**
     * Package-visible for MoreClickListener; while it is null, more-button clicks are dropped.
     */
    HomeworkItemListener listener;

    public void setListener(HomeworkItemListener l) {
        listener = l;
    }

    public HomeworkListAdapter(Context context) {
        super(context);
        this.context = context;
        taskController = (TaskController) BaseApp.getAppContext().getSystemService("com.cyvorio.wb_downloader");
    }

    /**
     * Returns whether the row at position starts a new calendar month compared with the row
     * directly above it; the first row always does.
     */
    private boolean isNewMonth(int position) {
        if (position != 0) {
            HomeworkItem homeworkItem = getItem(position);
            HomeworkItem preItem = getItem(position - 1);
            Calendar currentCalendar = Calendar.getInstance();
            // addTime is in seconds. Multiplying by 1000L keeps the product long: 1,500,000,000
            // s becomes 1,500,000,000,000 ms.
            currentCalendar.setTimeInMillis(homeworkItem.addTime * 1000L);
            Calendar preCalendar = Calendar.getInstance();
            preCalendar.setTimeInMillis(preItem.addTime * 1000L);
            // Year is compared as well, so a March 2019 row after a March 2020 row still counts as
            // a new month.
            if (preCalendar.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR)
                    || currentCalendar.get(Calendar.MONTH) != preCalendar.get(Calendar.MONTH)) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Same test as isNewMonth with the day of month added, so the 5th of one month after the 5th
     * of the month before is a new day.
     */
    private boolean isNewDay(int position) {
        if (position != 0) {
            HomeworkItem homeworkItem = getItem(position);
            HomeworkItem preItem = getItem(position - 1);
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTimeInMillis(homeworkItem.addTime * 1000L);
            Calendar preCalendar = Calendar.getInstance();
            preCalendar.setTimeInMillis(preItem.addTime * 1000L);
            if (preCalendar.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR)
                    || currentCalendar.get(Calendar.MONTH) != preCalendar.get(Calendar.MONTH)
                    || currentCalendar.get(Calendar.DAY_OF_MONTH) != preCalendar.get(Calendar.DAY_OF_MONTH)) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeworkViewHolder viewHolder = null;
        // Rows are recycled. A new row inflates the layout and caches its child views in a
        // HomeworkViewHolder kept as the view's tag. A reused row gets that holder back, so every
        // field below must be set again for the item now shown.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_homework_summary_item, null);
            viewHolder = new HomeworkViewHolder(this);
            viewHolder.monthText = (TextView) convertView.findViewById(R.id.homework_summary_item_month);
            viewHolder.monthPanel = convertView.findViewById(R.id.homework_summary_month_panel);
            viewHolder.dayText = (TextView) convertView.findViewById(R.id.homework_summary_item_day);
            viewHolder.weekText = (TextView) convertView.findViewById(R.id.homework_summary_item_week);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.homework_summary_item_time);
            viewHolder.classNameText = (TextView) convertView.findViewById(R.id.homework_summary_classname);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.homework_summary_homeworkstatus);
            viewHolder.submitNumText = (TextView) convertView.findViewById(R.id.homework_summary_submitnum);
            viewHolder.totalNumText = (TextView) convertView.findViewById(R.id.homework_summary_totalnum);
            viewHolder.redFlowerIcon = (ImageView) convertView.findViewById(R.id.homework_summary_redflower);
            viewHolder.knowledgeText = (TextView) convertView.findViewById(R.id.homework_summary_knowledgepoint);
            viewHolder.moreButton = convertView.findViewById(R.id.homework_summary_more);
            viewHolder.panel = convertView.findViewById(R.id.homework_summary_panel);
            viewHolder.correctMark = convertView.findViewById(R.id.homework_summary_correctmark);
            viewHolder.dayPanel = convertView.findViewById(R.id.homework_summary_day_panel);
            viewHolder.downloadContainer = convertView.findViewById(R.id.homework_summary_download_container);
            viewHolder.downloadIcon = (ImageView) convertView.findViewById(R.id.homework_summary_download);
            viewHolder.downloadProgress = (CircleProgressBar) convertView.findViewById(R.id.homework_summary_download_progress);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HomeworkViewHolder) convertView.getTag();
        }
        HomeworkItem homeworkItem = getItem(position);
        viewHolder.monthText.setText(DateFormatUtil.formatMonth(homeworkItem.addTime));
        // The current time is passed in seconds to match addTime.
        viewHolder.dayText.setText(DateFormatUtil.formatDay(homeworkItem.addTime, System.currentTimeMillis() / 1000));
        viewHolder.weekText.setText(DateFormatUtil.formatWeek(homeworkItem.addTime));
        viewHolder.timeText.setText(DateFormatUtil.formatTime(homeworkItem.addTime));
        viewHolder.classNameText.setText(homeworkItem.className);
        // Appending "" makes the count a String; passing the int itself to setText would be read
        // as a string resource id.
        viewHolder.submitNumText.setText(homeworkItem.doCount + "");
        // Together with the line above this reads e.g. "12" followed by "/30".
        viewHolder.totalNumText.setText("/" + homeworkItem.studentCount);
        if (TextUtils.isEmpty(homeworkItem.homeworkIcon)) {
            viewHolder.redFlowerIcon.setVisibility(View.GONE);
        } else {
            viewHolder.redFlowerIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(homeworkItem.homeworkIcon, viewHolder.redFlowerIcon, 0);
        }
        if (isNewMonth(position)) {
            viewHolder.monthPanel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.monthPanel.setVisibility(View.GONE);
        }
        if (isNewDay(position)) {
            viewHolder.dayPanel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dayPanel.setVisibility(View.GONE);
        }
        // The total turns to the base color only when every student has submitted, e.g. 30 of 30;
        // 29 of 30 stays gray.
        if (homeworkItem.doCount == homeworkItem.studentCount) {
            viewHolder.totalNumText.setTextColor(context.getResources().getColor(R.color.color_base));
        } else {
            viewHolder.totalNumText.setTextColor(Color.parseColor("#b6b6b6"));
        }
        if (homeworkItem.isCorrected) {
            viewHolder.correctMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.correctMark.setVisibility(View.GONE);
        }

        // endTime is in seconds like addTime, and 1000L turns it into milliseconds with long
        // arithmetic for the comparison with the clock.
        long deadline = homeworkItem.endTime * 1000L;
        long systemTime = System.currentTimeMillis();
        // The status text is hidden while the deadline is still ahead and shown once the current
        // time reaches or passes it, including the exact deadline millisecond.
        if (deadline > systemTime) {
            viewHolder.statusText.setVisibility(View.GONE);
        } else {
            viewHolder.statusText.setVisibility(View.VISIBLE);
        }
        // Section names are joined with commas and no spaces, e.g. ["Unit 1", "Unit 2"] becomes
        // "Unit 1,Unit 2"; a null or empty list keeps the placeholder text.
        String knowledgePoints = "暂无章节";
        if (homeworkItem.sectionNames != null && homeworkItem.sectionNames.size() > 0) {
            StringBuffer temp = new StringBuffer();
            for (int i = 0; i < homeworkItem.sectionNames.size(); i++) {
                temp.append(homeworkItem.sectionNames.get(i));
                if (i != homeworkItem.sectionNames.size() - 1) {
                    temp.append(",");
                }
            }
            knowledgePoints = temp.toString();
        }
        viewHolder.knowledgeText.setText(knowledgePoints);
        // A new listener is made on every bind so a recycled view acts on the item it now shows,
        // not the one it showed before.
        viewHolder.moreButton.setOnClickListener(new MoreClickListener(this, homeworkItem));
        // The saved state wins over the item's field. When they differ, the item is overwritten,
        // and a saved state of 2 calls onFileRenamed again. When they already match, nothing is
        // called, so redraws do not repeat that call.
        int downloadState = PrefsUtil.getDownloadState(homeworkItem.homeworkId);
        if (downloadState != homeworkItem.downloadState) {
            homeworkItem.downloadState = downloadState;
            if (downloadState == 2) {
                taskController.onFileRenamed(AccountHelper.getCurrentUserId(), homeworkItem.homeworkId);
            }
        }
        // State 1 shows the start icon at 0 and state 2 the pause icon with the current progress.
        // State 3 shows the pause icon and keeps whatever progress the recycled view had, and
        // state 4 shows the done icon at 100. Other values leave the icon image unchanged.
        if (homeworkItem.downloadState == 1) {
            viewHolder.downloadIcon.setImageResource(R.drawable.download_start);
            viewHolder.downloadProgress.setProgress(0);
            viewHolder.downloadProgress.setVisibility(View.VISIBLE);
        } else if (homeworkItem.downloadState == 2) {
            viewHolder.downloadIcon.setImageResource(R.drawable.download_pause);
            // downloadProgress is a fraction scaled to percent and the cast truncates: 0.456 gives
            // 45.6, drawn as 45.
            viewHolder.downloadProgress.setProgress((int) (100 * homeworkItem.downloadProgress));
            viewHolder.downloadProgress.setVisibility(View.VISIBLE);
        } else if (homeworkItem.downloadState == 3) {
            viewHolder.downloadIcon.setImageResource(R.drawable.download_pause);
            viewHolder.downloadProgress.setVisibility(View.VISIBLE);
        } else if (homeworkItem.downloadState == 4) {
            viewHolder.downloadIcon.setImageResource(R.drawable.download_done);
            viewHolder.downloadProgress.setProgress(100);
            viewHolder.downloadProgress.setVisibility(View.GONE);
        }
        // 隐藏下载按钮
        viewHolder.downloadIcon.setVisibility(View.GONE);
        // These lines run after the state branch, so the icon, progress and container stay hidden
        // whatever the state; the branch above still sets the icon image and progress value.
        viewHolder.downloadProgress.setVisibility(View.GONE);
        viewHolder.downloadContainer.setVisibility(View.GONE);
        viewHolder.downloadContainer.setOnClickListener(new DownloadClickListener(this, homeworkItem));
        return convertView;
    }
}
