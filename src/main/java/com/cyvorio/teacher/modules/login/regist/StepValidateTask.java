/*
 * Validates the current registration step off the main thread. onPreExecute shows the loading view
 * and disables back and next. doInBackground calls submit on the step at the pager's current
 * index. onPostExecute hides loading, enables both buttons again, and advances only when submit
 * returned true.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.os.AsyncTask;
import android.view.View;

/**
 * 进行各参数校验
 */
class StepValidateTask extends AsyncTask<Void, Void, Boolean> {

  StepValidateTask(RegistFragment fragment) {
    this.fragment = fragment;
  }

  final RegistFragment fragment;

  protected Boolean validateCurrentStep(Void... params) {
    // This call runs on the AsyncTask worker thread, not the UI thread.
    return ((StepsFragment) fragment.steps.get(fragment.pager.getCurrentItem()))
        .submit();
  }

  protected void onValidationResult(Boolean valid) {
    super.onPostExecute(valid);
    fragment.loadingView.setVisibility(View.GONE);
    fragment.backButton.setEnabled(true);
    fragment.nextButton.setEnabled(true);
    if (valid) {
      fragment.showNextStep();
    }
  }

  @Override
  protected Boolean doInBackground(Void... params) {
    return validateCurrentStep(params);
  }

  @Override
  protected void onPostExecute(Boolean result) {
    onValidationResult(result);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    fragment.loadingView.setVisibility(View.VISIBLE);
    fragment.backButton.setEnabled(false);
    fragment.nextButton.setEnabled(false);
  }

}
