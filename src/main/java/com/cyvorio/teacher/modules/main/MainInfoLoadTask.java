/*
 * Fetches the current teacher's global info list on a background thread and hands it to the main
 * fragment. doInBackground returns the parsed response only when it is marked available, and null
 * on failure or exception. onPostExecute then passes it to handleInfo only if it holds at least
 * one info entry, so an empty list leaves the fragment unchanged.
 */
package com.cyvorio.teacher.modules.main;

import android.os.AsyncTask;

import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.bean.InfoListResponse;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.modules.common.AccountHelper;

class MainInfoLoadTask extends AsyncTask {

    final MainFragment fragment;

    public MainInfoLoadTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any exception from building the URL, making the request or parsing is printed and becomes a
     * null result, so a request error shows up as null rather than as a thrown exception.
     */
    protected ResponseResult loadInfo(Object... params) {
        try {
            String url = TeacherApiUrls.getTeacherGlobalInfoUrl(AccountHelper.getCurrentUserId());
            InfoListResponse infoResult = new HttpProvider().get(url,
                    new InfoListResponse(), -1);
            if (infoResult != null && infoResult.isAvailable()) {
                return infoResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void handleResult(ResponseResult result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                InfoListResponse infoResult = (InfoListResponse) result;
                if (infoResult != null && infoResult.infos != null && infoResult.infos.size() > 0) {
                    fragment.handleInfo(infoResult);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadInfo(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((ResponseResult) o);
    }
}
