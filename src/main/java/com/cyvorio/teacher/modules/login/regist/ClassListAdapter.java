/*
 * Supplies rows for the class list of SelectClassFragment. The constructor fills a fixed list of
 * twenty name/value pairs. getView inflates a row only when there is no view to recycle, keeps its
 * text view in a ClassViewHolder stored as the view tag, and reuses that holder for recycled rows.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.teacher.grammar.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 班级列表适配器
 */
class ClassListAdapter extends BaseListAdapter {
  /**
   * 创建一个<code>ClassListAdapter</code>对象。
   *
   * @param context 用于当前UI的上下文
   */
  public ClassListAdapter(SelectClassFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
    List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
    // Builds "1班" through "20班" in order, with the same text as both name and value, so position 0
    // holds "1班" and position 19 holds "20班".
    for (int i = 1; i <= 20; i++) {
      BasicNameValuePair pair = new BasicNameValuePair(i + "班", i + "班");
      pairs.add(pair);
    }
    this.setItems(pairs);
  }

  final SelectClassFragment fragment;

  /*
   * (non-Javadoc)
   * @see com.solsabex.framework.app.adapter.BaseListAdapter#getView(int,
   * android.view.View, android.view.ViewGroup)
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ClassViewHolder viewHolder = null;
    if (convertView == null) {
      viewHolder = new ClassViewHolder(this);
      convertView = View.inflate(this.context, R.layout.layout_regist_select_class_item,
          null);
      viewHolder.classNameText = (TextView) convertView
          .findViewById(R.id.class_name_text);
      convertView.setTag(viewHolder);
    } else {
      // A recycled row already carries the holder set in the branch above, so findViewById is not
      // repeated.
      viewHolder = (ClassViewHolder) convertView.getTag();
    }
    BasicNameValuePair phase = (BasicNameValuePair) this.getItem(position);
    // Only the pair's name is shown, and the empty-string concatenation turns it into display
    // text.
    viewHolder.classNameText.setText("" + phase.getName());
    return convertView;
  }
}
