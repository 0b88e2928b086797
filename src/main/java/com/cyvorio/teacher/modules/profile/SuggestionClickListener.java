/*
 * Handles the back and send buttons in the header of SuggestionFragment.
 */
package com.cyvorio.teacher.modules.profile;

import android.view.View;

import com.solsabex.framework.utils.ScreenUtils;
import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.grammar.R;

/**
 * Callback for handling header button clicks in SuggestionFragment.
 */
class SuggestionClickListener implements View.OnClickListener {
    final SuggestionFragment suggestionFragment;

    SuggestionClickListener(SuggestionFragment fragment) {
        this.suggestionFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.header_back) {
            // Back finishes the fragment and then hides the keyboard.
            this.suggestionFragment.finish();
            ScreenUtils.hideKeyboard(this.suggestionFragment.getActivity());
        } else if (view.getId() == R.id.header_send) {
            // Send starts the requestSend load with a fresh ResponseResult only when the fragment
            // reports input. Otherwise the click does nothing.
            if (this.suggestionFragment.hasInput()) {
                this.suggestionFragment.loadData(SuggestionFragment.requestSend,
                        1,
                        new Object[]{new ResponseResult()});
            }
        }
    }
}
