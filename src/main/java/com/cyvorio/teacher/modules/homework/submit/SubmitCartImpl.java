/*
 * Holds the chosen questions as a list of SectionNode sections and turns them into a homework
 * assignment. updateGroup and removeQuestion edit the sections, then send the list and the sum of
 * every section's itemCount to the count listeners of the cart's SubmitNotifier. submitHomework
 * builds a signed JSON body from the flattened questions and the chosen classes and hands it to a
 * SubmitRequestThread. On success, that thread calls back into clear and sendNoticeMessages. Every
 * method works on the one groups list, which clear replaces with a new list.
 */
package com.cyvorio.teacher.modules.homework.submit;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.security.DigestUtils;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.teacher.base.bean.HomeworkMessageInfo;
import com.cyvorio.teacher.base.bean.HomeworkTaskResult;
import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.database.table.ClassDao;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitCartImpl implements SubmitCart {

    /**
     * Raw list of SectionNode sections. updateGroup adds a section only when its itemCount is
     * positive and drops it at zero or below. removeQuestion drops a section when its count
     * reaches exactly 0.
     */
    private List groups = new ArrayList<>();
    /**
     * One notifier per cart; SubmitRequestThread reaches it through getNotifier to report how a
     * submit ended.
     */
    private SubmitNotifier notifier = new SubmitNotifier();

    @Override
    public List getGroups() {
        return groups;
    }

    /**
     * 创建聊天并产生通知消息
     */
    public void sendNoticeMessages(HomeworkTaskResult result) {
        // Nothing is sent when there is no result, or when the server returned no message list.
        if (result == null || result.messages == null)
            return;
        // Unchecked cast: each entry of messages must be a HomeworkMessageInfo, and one group-chat
        // text message is built for each entry.
        List<HomeworkMessageInfo> messageInfoList = (List<HomeworkMessageInfo>) result.messages;

        HomeworkMessageInfo messageInfo;

        EMConversation conversation;
        ClassInfo classInfoForMessage;
        EMMessage message;
        for (int i = 0; i < messageInfoList.size(); i++) {
            messageInfo = messageInfoList.get(i);
            // Each entry has its own try block, so an exception while building or sending one
            // message is printed and the loop goes on with the next entry.
            try {
                conversation = EMChatManager.getInstance().getConversation(
                        messageInfo.groupId,
                        true);
                // The local class row for the same group id supplies the recipient name and
                // picture attributes.
                classInfoForMessage = ((ClassDao) DatabaseManager.getInstance().getTable(
                        ClassDao.class)).findByGroupId(messageInfo.groupId);
                message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                message.setChatType(EMMessage.ChatType.GroupChat);
                message.addBody(new TextMessageBody(messageInfo.text));
                message.setAttribute("userName",
                        messageInfo.teacherName);
                // Photo attributes are set only when non-empty, so a receiver finds the key
                // missing rather than an empty value.
                if (!TextUtils.isEmpty(AccountHelper.getCurrentUser().headPhoto))
                    message.setAttribute("userPhoto",
                            AccountHelper.getCurrentUser().headPhoto);
                message.setAttribute("toUserName",
                        classInfoForMessage.className);
                if (!TextUtils.isEmpty(classInfoForMessage.image))
                    message.setAttribute("toUserPhoto",
                            classInfoForMessage.image);
                // The type, homework, class, time and title fields are copied from the entry as
                // they are; only subject comes from the current user.
                message.setAttribute("type", messageInfo.type);
                message.setAttribute("homeworkID",
                        messageInfo.homeworkId);
                message.setAttribute("classID",
                        messageInfo.classId);
                message.setAttribute("subject", AccountHelper.getCurrentUser().subject);
                message.setAttribute("startTime",
                        messageInfo.startTime);
                message.setAttribute("endTime",
                        messageInfo.endTime);

                message.setAttribute("teacherName",
                        messageInfo.teacherName);
                message.setAttribute("currentTime",
                        messageInfo.currentTime);
                message.setAttribute("homeworkTitle",
                        messageInfo.homeworkTitle);
                message.setAttribute("txt",
                        messageInfo.text);
                message.setReceipt(messageInfo.groupId);
                // The message is added to the local conversation before it is sent, and a local
                // broadcast follows once for each entry.
                conversation.addMessage(message);
                EMChatManager.getInstance().sendMessage(message);
                BroadcastUtils.sendLocal(new Intent(
                        "com.cyvorio.student.message_refreshlist"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A section not yet present is added untouched, but only when its itemCount is positive. A
     * section already present has its items list trimmed from the end down to itemCount, and is
     * dropped when the count is zero or less. Example: a present section with 5 items and
     * itemCount 3 loses the items at indexes 4 and 3.
     */
    @Override
    public void updateGroup(SectionNode group) {
        if (!groups.contains(group)) {
            if (group.itemCount > 0)
                groups.add(group);
        } else {
            if (group.itemCount < group.items.size()) {
                List toBeRemoved = new ArrayList();
                for (int i = group.items.size() - 1; i >= group.itemCount; i--)
                    toBeRemoved.add(group.items.get(i));
                group.items.removeAll(toBeRemoved);
            }

            if (group.itemCount <= 0)
                groups.remove(group);
        }
        // The total is the sum of itemCount values, not of list sizes, and it is sent together
        // with the live groups list.
        int questionCount = 0;
        for (SectionNode sectionNode : (List<SectionNode>) groups) {
            questionCount += sectionNode.itemCount;
        }
        getNotifier().notifyCountChanged(groups, questionCount);
    }

    @Override
    public void removeQuestion(String groupId) {
        if (groups == null) {
            return;
        }
        for (SectionNode sectionNode : (List<SectionNode>) groups) {
            if (sectionNode == null || sectionNode.items == null) {
                continue;
            }
            boolean isUpdated = false;
            for (QuestionItem item : (List<QuestionItem>) sectionNode.items) {
                if (!TextUtils.isEmpty(groupId) && item.questionId.equals(groupId)) {
                    // Removing from the list being iterated is followed at once by break, so that
                    // iterator is never advanced after the change.
                    sectionNode.items.remove(item);
                    isUpdated = true;
                    sectionNode.itemCount--;
                    break;
                }
            }

            if (isUpdated) {
                if (sectionNode.itemCount == 0) {
                    groups.remove(sectionNode);
                }
                int questionCount = 0;
                for (SectionNode node : (List<SectionNode>) groups) {
                    questionCount += node.itemCount;
                }
                getNotifier().notifyCountChanged(groups, questionCount);
                // This outer break is required: groups may just have been changed, and continuing
                // the for-each loop over it would fail.
                break;
            }
        }
    }

    /**
     * Reports the start to the direct listener and then to the notifier, and builds the request
     * body on the calling thread. It then starts a SubmitRequestThread that posts the body and
     * reports the outcome, so the method returns before the request finishes. An exception while
     * building the body reports failure instead and sends an analytics event marked as an
     * exception.
     */
    @Override
    public void submitHomework(final String itemId, final List selectedClasses,
                               final long endTime, final String homeworkTitle,
                               final SubmitListener listener) {
        // Analytics fields for this submit; on the normal path the request thread fills them in
        // and sends them.
        Map<String, String> event = new HashMap<>();
        // Taken before the body is built, so the reported duration includes building the body.
        long reqTime = System.currentTimeMillis();


        final JSONObject bussinessObj = new JSONObject();


        if (listener != null) {
            listener.onSubmitStart();
        }

        getNotifier().notifySubmitStart();


        try {
            bussinessObj.put("mobileBrand", Build.BRAND);
            bussinessObj.put("mobileVersion", Build.MODEL);

            StringBuffer classIdBuffer = new StringBuffer();
            // Joins the class ids with commas. Each element must be a ClassInfo, or the cast
            // throws and the failure path runs. Example: ids 12 and 15 give "12,15,", and deleting
            // the trailing comma leaves "12,15"; no classes give an empty string.
            for (int i = 0; i < selectedClasses.size(); i++) {
                classIdBuffer.append(((ClassInfo) selectedClasses.get(i)).classId);
                classIdBuffer.append(",");
            }
            if (classIdBuffer.length() > 0) {
                classIdBuffer.deleteCharAt(classIdBuffer.length() - 1);
            }
            bussinessObj.put("classids", classIdBuffer.toString());

            JSONArray questionsArray = new JSONArray();

            // Questions are sent section by section, then in each section's item order, as
            // getQuestions flattens them.
            List<QuestionItem> questionList = getQuestions();
            for (int j = 0; j < questionList.size(); j++) {
                QuestionItem item = questionList.get(j);
                JSONObject questionObj = new JSONObject();
                questionObj.put("question_id", item.questionId);
                questionObj.put("question_source_type", item.sourceType);
                questionObj.put("source_id",
                        item.sourceId);

                questionsArray.put(questionObj);
            }
            bussinessObj.put("questions", questionsArray);

            bussinessObj.put("end_time", endTime);

            // homework_title is left out entirely when the title is null or empty.
            if (!TextUtils.isEmpty(homeworkTitle)) {
                bussinessObj.put("homework_title",
                        homeworkTitle);
            }

            // kbparam is the uppercased digest of the body text built so far followed by a fixed
            // string. It must be the last field put, because a field added afterwards would not be
            // covered by the digest.
            bussinessObj.put("kbparam", DigestUtils.digest(bussinessObj.toString()
                    + "YOUR_SIGN_SECRET").toUpperCase());

            // The same event map and start time go to the thread, which completes the analytics
            // event and sends it once the response arrives.
            SubmitRequestThread thread = new SubmitRequestThread(this, bussinessObj, listener, event, reqTime);
            thread.start();

        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onSubmitFailure();
            }

            getNotifier().notifySubmitFailure();

            event.put("result", "fail(exception)");
            // reqTime is sent in seconds with a fraction; for example, 1234 ms becomes "1.234".
            reqTime = System.currentTimeMillis() - reqTime;
            event.put("reqTime", reqTime / 1000.0 + "");

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            String date = dateFormat.format(new Date(System.currentTimeMillis()));
            event.put("submit_homework_date", date);

            event.put("submit_homework_device", Build.BRAND + " " + Build.MODEL);
            MobclickAgent.onEvent(BaseApp.getAppContext(), "EVENT_PHONE_SUBMIT_HOMEWORK", event);
        }
    }

    /**
     * Counts the flattened items of all sections. This can differ from the itemCount total sent to
     * count listeners when a section's list holds more items than its count.
     */
    @Override
    public int getQuestionCount() {
        return getQuestions().size();
    }

    /**
     * The old list is emptied before being replaced, so any reference taken from getGroups or a
     * count callback also becomes empty. Count listeners always hear 0, and the sections taken out
     * count no chosen question again (the grammar page shows their counts).
     */
    @Override
    public void clear() {
        if (groups != null) {
            for (SectionNode group : (List<SectionNode>) groups) {
                group.itemCount = 0;
            }
            groups.clear();
            groups = new ArrayList<>();
        }
        getNotifier().notifyCountChanged(groups, 0);
    }

    /**
     * Returns a new list on each call, so callers may change it without touching the cart, though
     * the item objects are shared. Null sections, and sections without an items list, are skipped.
     */
    @Override
    public List getQuestions() {
        List<QuestionItem> ret = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i) != null &&
                    ((SectionNode) groups.get(i)).items != null) {
                ret.addAll(((SectionNode) groups.get(i)).items);
            }
        }
        return ret;
    }

    @Override
    public SubmitNotifier getNotifier() {
        return notifier;
    }

}
