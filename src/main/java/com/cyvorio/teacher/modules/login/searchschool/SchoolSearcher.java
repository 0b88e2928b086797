/*
 * Loads the region tree with two requests run inside an AsyncTask. The first request asks the
 * server where the region data is, and the second fetches that address and parses it into a
 * TreeNode tree. The listener hears the start before the background work runs, and gets the root,
 * or null on failure, after it. Each node keeps its parent and a remark holding its full name from
 * the top level down.
 */
package com.cyvorio.teacher.modules.login.searchschool;

import android.content.Context;
import android.os.AsyncTask;

import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.CityDataResponse;
import com.cyvorio.teacher.base.bean.TreeNode;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 取地区数据：先问服务器地区数据的地址，再取该地址上的省份/城市树。
 */
public class SchoolSearcher {

    private SchoolSelectListener listener;

    public SchoolSearcher(Context context) {
    }

    public void setSchoolSelectListener(SchoolSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 在后台取地区树，结果交给监听器
     */
    public void search() {
        // onPreExecute and onPostExecute run on the main thread. The listener is read at each call
        // and may be null.
        new AsyncTask<Void, Void, TreeNode>() {
            @Override
            protected void onPreExecute() {
                if (listener != null) {
                    listener.onSearchStart();
                }
            }

            @Override
            protected TreeNode doInBackground(Void... params) {
                return loadCityTree();
            }

            @Override
            protected void onPostExecute(TreeNode result) {
                if (listener != null) {
                    listener.onSearchResult(result);
                }
            }
        }.execute();
    }

    private TreeNode loadCityTree() {
        CityDataResponse cityData = new HttpProvider().get(TeacherApiUrls.getVerifyCityDataUrl(),
                new CityDataResponse(), -1L);
        // Without a usable address, the second request is skipped and null is reported.
        if (cityData == null || !cityData.isAvailable()) {
            return null;
        }
        final TreeNode root = new TreeNode();
        ResponseResult tree = new ResponseResult() {
            @Override
            public void parse(JSONObject jsonObject) {
                super.parse(jsonObject);
                // Parsing fills root as a side effect, so root is what gets returned, not the
                // parse result.
                root.setChildren(toNodes(jsonObject.optJSONArray("data"), root));
            }
        };
        tree = new HttpProvider().get(cityData.cityDataUrl, tree, -1L);
        // Returns root only when the second response is available; otherwise it returns null, even
        // if parsing had filled part of the tree.
        return tree != null && tree.isAvailable() ? root : null;
    }

    /**
     * 把 [{"cityID","cityName","children":[...]}] 转成节点；节点的备注是从省份起的全称
     */
    private static List toNodes(JSONArray array, TreeNode parent) {
        // A missing array yields null children, which ends the recursion at the leaves.
        if (array == null) {
            return null;
        }
        List nodes = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            TreeNode node = new TreeNode(item.optString("cityID"), item.optString("cityName"));
            node.setParent(parent);
            String parentRemark = parent.getRemark();
            // A province "A" gets the remark "A", and its city "B" gets "A B". A parent whose
            // remark is null or empty adds nothing in front.
            node.setRemark(parentRemark == null || parentRemark.length() == 0
                    ? node.getName() : parentRemark + " " + node.getName());
            node.setChildren(toNodes(item.optJSONArray("children"), node));
            nodes.add(node);
        }
        return nodes;
    }
}
