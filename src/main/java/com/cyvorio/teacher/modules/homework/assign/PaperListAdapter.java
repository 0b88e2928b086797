/*
 * Draws paper rows for the fragment's list, with each item's description as the name. The item's
 * sortIndex picks the row's style: zero greys the row and hides the count, and any other value is
 * shown as the count beside a different icon.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.teacher.base.bean.ItemInfo;
import com.cyvorio.teacher.grammar.R;

class PaperListAdapter extends BaseListAdapter {
    final AssignPaperFragment paperFragment;

    public PaperListAdapter(AssignPaperFragment fragment, Context context) {
        super(context);
        paperFragment = fragment;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        PaperItemHolder holder;
        // A null view means there is no recycled row to reuse. The layout is inflated once, and
        // its child views are kept in a holder stored as the view's tag.
        if (contentView == null) {
            contentView = View.inflate(paperFragment.getActivity() , R.layout.layout_assign_paper_item, null);
            holder = new PaperItemHolder(paperFragment);
            holder.nameView = (TextView) contentView.findViewById(R.id.assign_paper_item_name);
            holder.iconView = (ImageView) contentView.findViewById(R.id.assign_paper_item_icon);
            holder.countView = (TextView) contentView.findViewById(R.id.assign_paper_item_count);
            contentView.setTag(holder);
        } else {
            holder = (PaperItemHolder) contentView.getTag();
        }
        ItemInfo item = (ItemInfo) getItem(position);
        holder.nameView.setText(item.description);
        // For example, sortIndex 0 greys the name and hides the counter, while sortIndex 3 shows
        // "3" in it.
        if (item.sortIndex == 0) {
            holder.iconView.setImageResource(R.drawable.bt_homework_section_item_icon_no);
            holder.nameView.setTextColor(Color.parseColor("#cacaca"));
            holder.countView.setVisibility(View.GONE);
        }else {
            holder.iconView.setImageResource(R.drawable.bt_homework_section_item_icon_next);
            holder.nameView.setTextColor(Color.parseColor("#808080"));
            holder.countView.setVisibility(View.VISIBLE);
            // Adding an empty string turns the int into text. A bare int passed to setText would
            // be read as a resource id.
            holder.countView.setText(item.sortIndex + "");
        }
        return contentView;
    }
}
