/*
 * Dispatches overview clicks by view id. The deadline row opens the deadline picker, the commit
 * row opens a HomeworkDetailFragment, and the urge button calls loadData(5, 2); other ids do
 * nothing.
 */
package com.cyvorio.teacher.modules.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.teacher.grammar.R;

class HomeworkOverviewClickListener implements View.OnClickListener{

    final HomeworkOverviewFragment fragment;
    HomeworkOverviewClickListener(HomeworkOverviewFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.homework_overview_deadline_layout:
            {
                fragment.onShowDeadlinePop();
            }
            break;
            case R.id.homework_overview_commit_layout:
            {
                Bundle bundle = new Bundle();
                // The detail screen gets two values through its argument bundle under these keys:
                // whether the urge button is enabled at click time, and the homework item.
                boolean isPopUrge = fragment.urgeButton.isEnabled();
                bundle.putBoolean("isEnabled_UrgeBtn", isPopUrge);
                bundle.putSerializable("homeworkItem", fragment.homeworkItem);
                // Fragment.instantiate sets the bundle as the new fragment's arguments. The cast
                // to BaseSubFragment requires HomeworkDetailFragment to extend it.
                HomeworkDetailFragment detailFragment
                    = (HomeworkDetailFragment)Fragment.instantiate(fragment.getActivity(), 
                                        HomeworkDetailFragment.class.getName(), bundle);
                fragment.showFragment((BaseSubFragment) detailFragment);
            }
            break;
            case R.id.homework_commit_urge_btn:
            {
                fragment.loadData(5, 2);
            }
            break;
            
            
            
        }
        
    }

}
