/*
 * Receives registration progress from the login service and moves it onto the UI. onStart posts a
 * loading runnable. onSuccess saves the returned user and class data into local tables, then posts
 * the success runnable. onFail posts the failure runnable with the error text. Database writes run
 * on the calling thread, and only UI updates go through TaskScheduler.
 */
package com.cyvorio.teacher.modules.login.regist;

import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.bean.ApiResult;
import com.cyvorio.teacher.base.database.table.ClassDao;
import com.cyvorio.teacher.base.database.table.PushDao;

/**
 * 注册回调
 */
class RegistResultCallback implements
    com.cyvorio.teacher.modules.login.services.RegistCallback {

  RegistResultCallback(RegistFragment fragment) {
    this.fragment = fragment;
  }

  final RegistFragment fragment;

  @Override
  public void onStart() {
    TaskScheduler.post(new ShowLoadingRunnable(this));
  }

  @Override
  public void onSuccess(ApiResult apiResult) {
    // The user and class data are saved only when the user is present. A null result still leads to the success
    // path below.
    if (apiResult != null && apiResult.user != null) {
      PushDao dao = (PushDao) DatabaseManager.getInstance().getTable(PushDao.class);
      dao.saveUserInfo(apiResult.user);
      ClassDao classDao = (ClassDao) DatabaseManager.getInstance().getTable(ClassDao.class);
      classDao.saveClasses(apiResult.classInfo);
    }
    TaskScheduler.post(new RegistSuccessRunnable(this));
  }

  @Override
  public void onFail(String error) {
    TaskScheduler.post(new RegistFailureRunnable(this, error));
  }

}
