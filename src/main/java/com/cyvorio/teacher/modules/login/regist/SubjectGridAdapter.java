/*
 * Builds the subject grid for SelectSubjectFragment from nine fixed name/id pairs with ids "0"
 * through "8" in list order. getView inflates a fresh tile for every position and labels its
 * button with the subject name. It also attaches a SubjectClickListener holding that pair, so each
 * tile click passes its name and id to the fragment's subject listener.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.teacher.grammar.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 学科列表适配器
 */
class SubjectGridAdapter extends BaseListAdapter {

  public SubjectGridAdapter(SelectSubjectFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
    List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
    // Position and id match, so position 0 holds id "0" and position 8 holds id "8".
    pairs.add(new BasicNameValuePair("数学", "0"));
    pairs.add(new BasicNameValuePair("语文", "1"));
    pairs.add(new BasicNameValuePair("英语", "2"));
    pairs.add(new BasicNameValuePair("物理", "3"));
    pairs.add(new BasicNameValuePair("化学", "4"));
    pairs.add(new BasicNameValuePair("生物", "5"));
    pairs.add(new BasicNameValuePair("历史", "6"));
    pairs.add(new BasicNameValuePair("地理", "7"));
    pairs.add(new BasicNameValuePair("政治", "8"));
    this.setItems(pairs);
  }

  final SelectSubjectFragment fragment;

  /*
   * (non-Javadoc)
   * @see com.solsabex.framework.app.adapter.BaseListAdapter#getView(int,
   * android.view.View, android.view.ViewGroup)
   */
  @SuppressLint("ViewHolder")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    BasicNameValuePair pair = (BasicNameValuePair) this.getItem(position);
    // A new tile is inflated on every call and convertView is never reused, so each tile gets its
    // own button and listener for the pair at this position.
    convertView = View.inflate(this.context,
        R.layout.layout_regist_select_subject_grid_item, null);
    Button subjectButton = (Button) convertView.findViewById(R.id.subject_icon);
    subjectButton.setText(pair.getName());
    subjectButton.setOnClickListener(new SubjectClickListener(this, pair));
    return convertView;
  }
}
