/*
 * Submits the current step of the forget-password pager in the background. onPreExecute disables
 * both navigation buttons, and doInBackground calls the current step's submit. onPostExecute
 * re-enables the buttons and, on success, moves to the next page or finishes the flow.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.os.AsyncTask;

import com.cyvorio.teacher.modules.login.regist.StepsFragment;

/**
 * 提交任务
 */
class StepSubmitTask extends AsyncTask<Void, Void, Boolean> {


    final ForgetPasswordFragment fragment;

    StepSubmitTask(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The current pager index selects the step from steps, and that step's boolean result
        // decides what happens next.
        return ((StepsFragment) fragment.steps.get(fragment.viewPager.getCurrentItem())).submit();
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        fragment.previousBtn.setEnabled(true);
        fragment.nextBtn.setEnabled(true);
        // On false the page stays where it is. With 3 steps, a success on index 1 moves to index
        // 2, while a success on index 2 calls finishFlow.
        if (aBoolean) {
            int index = fragment.viewPager.getCurrentItem();
            if (index < fragment.steps.size() - 1) {
                fragment.viewPager.setCurrentItem(index + 1, true);
            } else {
                fragment.finishFlow();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Both buttons stay disabled until onPostExecute, which blocks repeat submits and
        // navigation while a submit is running.
        fragment.previousBtn.setEnabled(false);
        fragment.nextBtn.setEnabled(false);
    }
}
