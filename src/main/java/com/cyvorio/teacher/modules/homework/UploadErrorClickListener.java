/*
 * Handles clicks on the error-report screen. Any view other than the submit button toggles its
 * selection, and then submit's enabled state is recomputed from the fragment's errorViews. The
 * submit button calls loadData(0, 1) with a new ResponseResult.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

import com.solsabex.framework.network.ResponseResult;

import java.util.List;

class UploadErrorClickListener implements View.OnClickListener{

    final UploadErrorQuestionFragment fragment;
    
    UploadErrorClickListener(UploadErrorQuestionFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View arg0) {
        if(arg0 != fragment.submitButton){
            if(arg0.isSelected()){
                arg0.setSelected(false);
            }else{
                arg0.setSelected(true);
            }
            
            
            // Submit ends up enabled exactly when some error view is selected. With an empty
            // errorViews list, the button keeps its previous state.
            for(View v : (List<View>) fragment.errorViews){
                if(v.isSelected()){
                    fragment.submitButton.setEnabled(true);
                    break;
                    
                }else{
                    fragment.submitButton.setEnabled(false);
                }
            }
        }else{
            fragment.loadData(0, 1, 
                    new Object[] { new ResponseResult() });
        }
        
    }

}
