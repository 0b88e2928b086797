/*
 * Fetches one city's schools in the background, with the city key passed as the task parameter.
 * The response is parsed into PinyinIndexModel children of a new city node. That node, or null on
 * failure, goes to the listener on the main thread after the start notice.
 */
package com.cyvorio.teacher.modules.login.searchschool;

import android.os.AsyncTask;

import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.PinyinIndexModel;
import com.cyvorio.teacher.base.bean.TreeNode;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 取某城市的学校列表，参数是城市的key。结果是该城市的节点，子节点为学校。
 */
public class SearchSchoolTask extends AsyncTask<String, Void, TreeNode> {

    /**
     * Called without a null check, so it must not be null.
     */
    private final SchoolSelectListener listener;

    public SearchSchoolTask(SchoolSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onSearchStart();
    }

    @Override
    protected TreeNode doInBackground(String... params) {
        // The city node carries only the key; its name stays empty.
        final TreeNode city = new TreeNode(params[0], "");
        ResponseResult result = new ResponseResult() {
            @Override
            public void parse(JSONObject jsonObject) {
                super.parse(jsonObject);
                JSONArray array = jsonObject.optJSONArray("data");
                List schools = new ArrayList();
                // A missing data array gives an empty school list, not null.
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    schools.add(new PinyinIndexModel(item.optString("schoolID"), item.optString("schoolName")));
                }
                city.setChildren(schools);
            }
        };
        result = new HttpProvider().get(TeacherApiUrls.getSchoolUrl(params[0]), result, -1L);
        // Returns null when the request fails or the response is not available.
        return result != null && result.isAvailable() ? city : null;
    }

    @Override
    protected void onPostExecute(TreeNode result) {
        listener.onSearchResult(result);
    }
}
