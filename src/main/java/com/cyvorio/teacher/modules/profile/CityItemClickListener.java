/*
 * Walks the region tree on the city picker: tapping a node with children opens another
 * CitySelectFragment for that node, while tapping a leaf opens SchoolSelectFragment. Both pass the
 * tapped node under the "city" key.
 */
package com.cyvorio.teacher.modules.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.teacher.base.bean.TreeNode;

class CityItemClickListener implements AdapterView.OnItemClickListener {

    final CitySelectFragment fragment;

    CityItemClickListener(CitySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TreeNode node = (TreeNode) parent.getItemAtPosition(position);
        // A null node also falls to the leaf branch, so SchoolSelectFragment then gets a null
        // "city" argument.
        if (node != null && node.getChildren() != null && node.getChildren().size() > 0) {
            Bundle args = new Bundle();
            if (fragment.selectedCity != null) {
                // The earlier selection is carried forward, keyed by its own remark, so the next
                // level's arguments hold it too.
                args.putSerializable(fragment.selectedCity.getRemark(), fragment.selectedCity);
            }
            args.putSerializable("city", node);
            CitySelectFragment sf = CitySelectFragment.newFragment(
                    fragment.getActivity(), CitySelectFragment.class, args);
            fragment.showFragment((BaseSubFragment) sf);
        } else {
            Bundle args = new Bundle();
            args.putSerializable("city", node);
            SchoolSelectFragment sf = SchoolSelectFragment.newFragment(
                    fragment.getActivity(), SchoolSelectFragment.class, args);
            fragment.showFragment((BaseSubFragment) sf);
        }
    }
}
