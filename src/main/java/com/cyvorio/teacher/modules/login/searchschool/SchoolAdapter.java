/*
 * Binds each list row to one name, taken from a TreeNode for regions or from a PinyinIndexModel
 * for schools. Rows are reused when the list passes one back.
 */
package com.cyvorio.teacher.modules.login.searchschool;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.teacher.base.bean.PinyinIndexModel;
import com.cyvorio.teacher.base.bean.TreeNode;
import com.cyvorio.teacher.grammar.R;

/**
 * 地区或学校列表的适配器，每行显示一个名称。
 */
public class SchoolAdapter extends BaseListAdapter {

    public SchoolAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_city_choose_item, null);
        }
        Object item = getItem(position);
        // Any item that is not a TreeNode is cast to PinyinIndexModel, so the list must hold only
        // these two types.
        String name = item instanceof TreeNode ? ((TreeNode) item).getName() : ((PinyinIndexModel) item).getName();
        ((TextView) convertView.findViewById(R.id.choose_city_item_txt)).setText(name);
        return convertView;
    }
}
