package com.cyvorio.teacher.modules.login.regist;

import android.widget.TextView;

/**
 * 班级列表viewholder
 * 
 * @see ClassListAdapter
 */
class ClassViewHolder {
  /* 班级名字 */
  TextView classNameText;

  final ClassListAdapter adapter;

  /**创建一个<code>ClassViewHolder</code>对象。
   * 
   * @param adapter 所属的适配器
   */
  ClassViewHolder(ClassListAdapter adapter) {
    // Keeps a link back to the adapter. classNameText is filled in once, when the row is inflated.
    this.adapter = adapter;
  }


}
