package com.cyvorio.teacher.base.bean;

import com.solsabex.framework.network.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 教辅的章节树（teaching-assist/coursesection）：data 为各节，list 为下一级
 */
public class GrammarListResult extends ResponseResult {
    /**
     * SectionNode 列表（第一级）
     */
    public List sections = new ArrayList();

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        if (isSuccess()) {
            sections = nodes(json.optJSONArray("data"), null, 1);
        }
    }

    private static List nodes(JSONArray array, SectionNode parent, int level) {
        List nodes = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            SectionNode node = new SectionNode();
            node.sectionId = item.optString("courseSectionID");
            node.sectionName = item.optString("sectionName");
            node.level = item.optInt("level", level);
            node.parent = parent;
            node.questionCount = item.optInt("questionCount");
            node.children = nodes(item.optJSONArray("list"), node, level + 1);
            node.isLeaf = node.children.isEmpty();
            nodes.add(node);
        }
        return nodes;
    }
}
