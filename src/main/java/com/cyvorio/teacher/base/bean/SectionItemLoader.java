/*
 * Loads questions for sections already held in the shared SubmitCart. For each "data" entry it
 * finds the cart groups whose sectionId equals the entry's courseSectionID and replaces their
 * items with the parsed questions. The cart's groups are changed in place, and entries without a
 * matching group are ignored.
 */
package com.cyvorio.teacher.base.bean;

import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.modules.homework.submit.SubmitCart;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 【知识点下作业】
 */
public class SectionItemLoader extends ResponseResult {

    @Override
    public void parseJson(JSONObject jSONObject) {
        super.parseJson(jSONObject);
        if (isSuccess()) {
            // The cart is the object the application context returns for this custom service name;
            // the cast requires it to be a SubmitCart.
            SubmitCart cart = (SubmitCart) BaseApp.getAppContext().getSystemService("com.knownbox.teacher_assigngrammar");
            if (jSONObject.has("data")) {
                JSONArray arr = jSONObject.optJSONArray("data");
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.optJSONObject(i);
                        if (obj != null && obj.has("list")) {
                            JSONArray temp = obj.optJSONArray("list");
                            if (temp != null) {
                                String courseSectionID = obj.optString("courseSectionID");
                                for (SectionNode sectionNode : (List<SectionNode>) cart.getGroups()) {
                                    // This is an exact, case-sensitive match, unlike
                                    // SectionNode.equals, which ignores case.
                                    if (sectionNode.sectionId.equals(courseSectionID)) {
                                        // Clearing first makes a reload replace the questions
                                        // instead of adding duplicates. Example: three list
                                        // elements leave that group with three items and itemCount
                                        // 3.
                                        sectionNode.items.clear();
                                        for (int j = 0; j < temp.length(); j++) {
                                            QuestionItem item = new QuestionItem().fromJson(temp.optJSONObject(j));
                                            item.sectionId = sectionNode.sectionId;
                                            // Each question is tagged with its group's section and
                                            // with source type 1.
                                            item.sourceType = 1;
                                            sectionNode.items.add(item);
                                        }
                                        sectionNode.itemCount = sectionNode.items.size();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
