/*
 * Binds a list of HomeworkRankItem objects to ranking rows that show a rank number, a name, a
 * correct-rate progress bar and a circular avatar. getView inflates a row only when none is
 * recycled and keeps its child views in a ViewHolder tag. It rebinds every field on each call, so
 * a reused row keeps no stale data.
 */
package com.cyvorio.teacher.modules.students.hmkresultrank;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.bean.HomeworkRankItem;
import com.cyvorio.teacher.base.util.HtmlTextUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.widgets.CircleBitmapDisplayer;
import com.cyvorio.teacher.widgets.TextProgressBar;

import java.util.List;

public class HomeworkResultAdapter extends BaseAdapter {

    /**
     * Used as given and read by position; its order is the rank order shown.
     */
    private List rankList;
    private Context context;

    public HomeworkResultAdapter(Context context, String homeworkId, List list) {
        this.context = context;
        this.rankList = list;
    }

    @Override
    public int getCount() {
        return rankList.size();
    }

    @Override
    public Object getItem(int position) {
        return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, not the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.layout_rank_listview_item, null);
            ViewHolder holder = new ViewHolder();
            holder.indexView = (TextView) convertView.findViewById(R.id.rank_item_index);
            holder.nameView = (TextView) convertView.findViewById(R.id.rank_item_name);
            holder.progressBar = (TextProgressBar) convertView.findViewById(R.id.rank_item_progress);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.rank_item_image);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        HomeworkRankItem homeworkRankItem = (HomeworkRankItem) rankList.get(position);
        // The rank is position + 1, so the list must already be sorted.
        holder.indexView.setText(String.valueOf(position + 1));
        holder.nameView.setText(String.valueOf(homeworkRankItem.studentName));
        // The bar's animation restarts on every bind, including rebinds of a recycled row.
        holder.progressBar.startAnimation();
        int rightRate = 0;
        // An empty or null rate shows as 0; otherwise the number that HtmlTextUtil.extractNumber
        // takes out of the text is parsed as the progress value.
        if (!TextUtils.isEmpty(homeworkRankItem.rightRate)) {
            rightRate = Integer.parseInt(HtmlTextUtil.extractNumber(homeworkRankItem.rightRate));
        }
        holder.progressBar.setProgressValue(rightRate);

        // 设置头像
        // An empty photo clears the avatar and cancels a load still running for the recycled row.
        ImageLoader.getInstance().displayImage(homeworkRankItem.headPhoto,
                holder.avatarView, 0, new CircleBitmapDisplayer());

        // The first three rows get the green highlight and the rest a fixed grey; both branches
        // set a colour because rows are recycled.
        if (position < 3) {
            holder.indexView.setTextColor(context.getResources().getColor(R.color.statistic_green));
        } else {
            holder.indexView.setTextColor(0xFF898989);
        }

        return convertView;
    }
}
