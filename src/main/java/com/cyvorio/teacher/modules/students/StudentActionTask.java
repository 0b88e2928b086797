/*
 * Runs one of two actions on the student shown in a StudentInfoFragment, off the main thread:
 * removing the student from the class, or resetting the student's password. The caller passes a
 * single Boolean to execute. doInBackground stores it in kickOut, builds a JSON body with the
 * fragment's student_id and class_id, and posts it to the URL for the current user. onPreExecute
 * shows the fragment's loading view. onPostExecute restores the content and toasts the outcome; a
 * successful removal also notifies the fragment's listener and closes the fragment.
 */
package com.cyvorio.teacher.modules.students;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.PasswordInfo;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class StudentActionTask extends AsyncTask<Boolean, Void, ResponseResult> {
    /**
     * The task reads the student, classId, loading view and listener from this fragment, and
     * closes it after a removal.
     */
    final StudentInfoFragment fragment;
    /**
     * Set from the execute argument in doInBackground and read again in onPostExecute, so both
     * steps handle the same action.
     */
    private boolean kickOut;//true 为踢出学生，false 为重置密码

    StudentActionTask(StudentInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected ResponseResult doInBackground(Boolean... param) {
        // The caller must pass at least one non-null Boolean, because unboxing a null here throws.
        this.kickOut = param[0].booleanValue();
        if(this.kickOut){
            // 踢出班级接口
            String url = TeacherApiUrls.getRemoveClassStudentUrl(AccountHelper.getCurrentUserId());
            JSONObject json = new JSONObject();
            try {
                // A JSONException is only printed, so the body is still sent with whatever keys
                // were added before it.
                json.put("student_id", this.fragment.student.studentId);
                json.put("class_id", this.fragment.classId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String params = json.toString();
            if(!TextUtils.isEmpty(params))
                return new HttpProvider().post(url, params, new ResponseResult());
        }else {
            // 重置密码接口
            JSONObject json = new JSONObject();
            try {
                json.put("class_id", this.fragment.classId);
                json.put("student_id", this.fragment.student.studentId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String params = json.toString();
            if(!TextUtils.isEmpty(params)){
                String url = TeacherApiUrls.getResetStudentPasswordUrl(AccountHelper.getCurrentUserId());
                // The reset response is parsed into a PasswordInfo so that onPostExecute can cast
                // it back and read the new password.
                return new HttpProvider().post(url, params, new PasswordInfo());
            }
        }
        // Reached only when the body string is empty; onPostExecute then treats the null result as
        // a failure.
        return null;
    }

    @Override
    protected void onPostExecute(ResponseResult result) {
        super.onPostExecute(result);
        // The content is restored whatever the outcome, which undoes the loading view shown in
        // onPreExecute.
        this.fragment.showContent();
        if(this.kickOut){
            if(result != null && result.isAvailable()){
                ToastUtils.showShortToast(BaseApp.getAppContext(), "踢出学生成功");
                // The listener is optional; when it is set, it receives the removed student before
                // the fragment closes.
                if(this.fragment.studentInfoListener != null)
                    this.fragment.studentInfoListener.onStudentSelected(this.fragment.student);
                this.fragment.finish();
            }else
                ToastUtils.showShortToast(BaseApp.getAppContext(), "踢出学生失败");
        }else {
            if(result != null && result.isAvailable()){
                // The cast holds because kickOut is false only when the request was posted with a
                // PasswordInfo result object.
                PasswordInfo passwordInfo = (PasswordInfo) result;
                ToastUtils.showShortToast(BaseApp.getAppContext(), "重置密码为：" + passwordInfo.password);
            }else
                ToastUtils.showShortToast(BaseApp.getAppContext(), "重置密码失败");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // This runs on the main thread before doInBackground, so the loading view appears before
        // the request starts.
        fragment.getLoadingView().showLoading();
    }
}
