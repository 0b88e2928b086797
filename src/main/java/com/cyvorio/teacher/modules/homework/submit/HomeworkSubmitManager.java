/*
 * Holds the teacher's homework basket in memory: a flat list of added questions, a separate
 * pending selection, and the same questions grouped into section nodes for display. Adds and
 * removes keep the flat list and the section nodes in step and report to
 * HomeworkListenerDispatcher, whose item-changed event always carries the current section total.
 * submitHomework builds a signed JSON payload from the classes, the questions ordered by type, the
 * due time and the title, then starts HomeworkSubmitTask with it. sendGroupMessages turns a submit
 * result into group chat messages.
 */
package com.cyvorio.teacher.modules.homework.submit;

import android.annotation.SuppressLint;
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
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.bean.HomeworkMessageInfo;
import com.cyvorio.teacher.base.bean.HomeworkTaskResult;
import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.base.database.table.ClassDao;
import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeworkSubmitManager implements SubmitManager {
	/**
	 * Every added question, in insertion order. getSelectedList returns this list, not selected.
	 */
	private List questions;
	/**
	 * Pending selection, returned by getPendingList. Only addSelected, removeSelected and clearAll
	 * change it.
	 */
	private List selected;
	/**
	 * Section nodes built by addToSection. clearCorrected replaces this field, so a list obtained
	 * earlier from getCorrectedList stops being the live one.
	 */
	private List corrected;
	private HomeworkListenerDispatcher notifier;

	public HomeworkSubmitManager() {
		questions = new ArrayList();
		selected = new ArrayList();
		corrected = new ArrayList();
		notifier = new HomeworkListenerDispatcher();
	}

	/**
	 * Each call overwrites the same key, so after submitHomework's loop over the sorted types the
	 * event holds only the highest type.
	 */
	private void putQuestionType(Map map, int type, int sourceType) {
		String questiontype = String.valueOf(type);
		map.put("question_type", questiontype);
	}

	/*
	 * 按题型顺序收集所有的question
	 */
	private List collectQuestions() {
		// Types come sorted ascending, so questions of types 3, 1, 3 added in that order come out
		// as the type-1 question, then both type-3 questions in insertion order.
		List statistics = new ArrayList();
		List qtypes = getQuestionTypes();
		if (qtypes != null) {
			int m, size2;
			for (m = 0, size2 = qtypes.size(); m < size2; m++) {
				int type = ((Integer) qtypes.get(m)).intValue();
				List questions = getQuestionsByType(type);
				statistics.addAll(questions);
			}
		}
		return statistics;
	}

	public List getPendingList() {
		return selected;
	}

	

	/*
	 * 根据type来过滤question
	 */
	public List getQuestionsByType(int type) {
		List list = new ArrayList();
		for (int i = 0; i < questions.size(); i++) {
			QuestionItem item = (QuestionItem) questions.get(i);
			// Matches keep insertion order, and a type with no questions gives an empty list.
			if (item.type == type) {
				list.add(questions.get(i));
			}
		}
		return list;
	}

	public void addSelected(QuestionItem item) {
		// Duplicates are judged by QuestionItem equality. Listeners hear a state change even when
		// nothing was added.
		if (!selected.contains(item)) {
			selected.add(item);
		}
		notifier.notifyStateChanged();
	}

	public void sendGroupMessages(HomeworkTaskResult result) {
		if (result != null) {
			if (result.messages != null) {
				List messages = result.messages;
				for (int i = 0; i < messages.size(); i++) {
					HomeworkMessageInfo info = (HomeworkMessageInfo) messages
							.get(i);
					try {
						// Each message has its own try block, so a failure is printed and the loop
						// goes on to the next message.
						String username = info.groupId;
						EMConversation conversation = EMChatManager
								.getInstance().getConversation(username, true);
						// 创建一条文本消息，content为消息文字内容
						ClassDao classDao = (ClassDao) DatabaseManager.getInstance()
								.getTable(ClassDao.class);
						// If no class matches the group id, classInfo.className below throws, and
						// that message is skipped before it is added or sent.
						ClassInfo classInfo = classDao.findByGroupId(info.groupId);
						EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
						message.setChatType(EMMessage.ChatType.GroupChat);
						TextMessageBody body = new TextMessageBody(info.text);
						message.addBody(body);
						message.setAttribute("userName", info.teacherName);
						if (!TextUtils.isEmpty(AccountHelper.getCurrentUser().headPhoto)) {
							message.setAttribute("userPhoto", AccountHelper.getCurrentUser().headPhoto);
						}
						message.setAttribute("toUserName", classInfo.className);
						if (!TextUtils.isEmpty(classInfo.image)) {
							message.setAttribute("toUserPhoto", classInfo.image);
						}
						message.setAttribute("type", info.type);
						message.setAttribute("homeworkID", info.homeworkId);
						message.setAttribute("classID", info.classId);
						message.setAttribute("subject", AccountHelper.getCurrentUser().subject);
						message.setAttribute("startTime", info.startTime);
						message.setAttribute("endTime", info.endTime);
						message.setAttribute("teacherName", info.teacherName);
						message.setAttribute("currentTime", info.currentTime);
						message.setAttribute("homeworkTitle", info.homeworkTitle);
						message.setAttribute("txt", info.text);
						// 设置要发给谁,用户username或者群聊groupid
						message.setReceipt(info.groupId);
						// 把messgage加到conversation中
						conversation.addMessage(message);
						EMChatManager.getInstance().sendMessage(message);

						// A local refresh broadcast follows every message that is sent.
						Intent intent = new Intent(
								"com.cyvorio.student.message_refreshlist");
						BroadcastUtils.sendLocal(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void removeQuestionById(String quesitonId) {
		if (corrected != null) {
			// Only the first item, in any node, whose questionId equals the argument is removed;
			// the method returns right after, so later duplicates stay. An empty id matches
			// nothing.
			for (Iterator iterator = corrected.iterator(); iterator.hasNext();) {
				SectionNode node = (SectionNode) iterator.next();
				if (node != null&&node.items!=null) {
					boolean isFiterComplete = false;
					for (Iterator chilerator = node.items.iterator(); chilerator
							.hasNext();) {
						QuestionItem item = (QuestionItem) chilerator.next();
						if (!TextUtils.isEmpty(quesitonId)&&item.questionId.equals(quesitonId)) {
							node.items.remove(item);
							node.itemCount--;
							isFiterComplete = true;
						}
						if (isFiterComplete) {
							// A node emptied by this removal is dropped from corrected before the
							// total is sent.
							if (node.itemCount == 0) {
								corrected.remove(node);
							}
							// The total is recomputed over all remaining nodes.
							notifier.notifyItemChanged(corrected, correctedCount());
							return ;
						}
					}
				}
			}

		}
	}

	public void addQuestion(String groupID, QuestionItem item) {
		// Membership is by QuestionItem equality, so re-adding an equal item changes nothing and
		// notifies no one.
		if (!questions.contains(item)) {
			item.groupId = groupID;
			questions.add(item);
			// Keeps the section view in step with the flat list; listeners then receive a one-item
			// list.
			addToSection(item);
			List list = new ArrayList();
			list.add(item);
			notifier.notifyDataChanged(list);
		}
	}

	@SuppressLint("SimpleDateFormat")
	public void submitHomework(String classIDs, List classes, long dueTime,
			String homeworkTitle, SubmitListener listener) {
		Map event = new HashMap();
		final long wastetime = System.currentTimeMillis();
		JSONObject submitJson = new JSONObject();
		// The caller's listener hears of start and failure before the dispatcher does.
		if (listener != null) {
			listener.onSubmitStart();
		}

		notifier.notifySubmitStart();
		try {
			// 设备参数
			submitJson.put("mobileBrand", Build.BRAND);
			submitJson.put("mobileVersion", Build.MODEL);

			// 发布作业的班级id
			// 首先拼接下多个id
			StringBuffer buffer = new StringBuffer();
			// Ids are joined with commas and the trailing comma is dropped, so classes 12 and 34
			// give "12,34", and no classes give "".
			for (int i = 0; i < classes.size(); i++) {
				buffer.append(((ClassInfo) classes.get(i)).classId);
				buffer.append(",");
			}
			if (buffer.length() > 0) {
				buffer.deleteCharAt(buffer.length() - 1);
			}
			submitJson.put("classids", buffer.toString());


			// 发布作业所有题目id
			JSONArray questionsArray = new JSONArray();

			// 先把题型写入统计参数
			List types = getQuestionTypes();
			for (int i = 0; i < types.size(); i++) {
				putQuestionType(event, ((Integer) types.get(i)).intValue(), 0);
			}

			// Questions are grouped by ascending type, in the order collectQuestions produces.
			List questionlist = collectQuestions();
			for (int i = 0; i < questionlist.size(); i++) {
				QuestionItem qItem = (QuestionItem) questionlist.get(i);
				JSONObject json = new JSONObject();
				json.put("question_id", qItem.questionId);
				json.put("question_source_type", qItem.sourceType);
				json.put("source_id", qItem.sourceId);
				questionsArray.put(json);
			}
			submitJson.put("questions", questionsArray);
			// 过期时间
			submitJson.put("end_time", dueTime);

			/*
			 * 作业标题
			 */
			if(!TextUtils.isEmpty(homeworkTitle)){
				submitJson.put("homework_title", homeworkTitle);
			}
			
			// 加密校验
			submitJson.put(
					"kbparam",
					DigestUtils.digest(
							submitJson.toString() + "<KBPARAM_SALT>").toUpperCase());
			// The kbparam digest covers only what was put before it, so new fields belong above
			// it. The task receives the payload, the listener, the analytics map and the start
			// time.
			HomeworkSubmitTask task = new HomeworkSubmitTask(this, submitJson,
					listener, event, wastetime);
			task.start();

		} catch (Exception e) {
			// If anything throws before the task starts, failure is reported and the analytics
			// event is sent here; otherwise the map is passed on unsent.
			e.printStackTrace();
			if (listener != null) {
				listener.onSubmitFailure();
			}
			notifier.notifySubmitFailure();

			event.put("result", "fail(exception)");
			// Seconds since the start, so 2250 ms gives "2.25".
			event.put("reqTime", ""
					+ (System.currentTimeMillis() - wastetime) / 1000.00);
			
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
			event.put("submit_homework_date", dateFormat.format(new Date(System.currentTimeMillis())));
			event.put("submit_homework_device", Build.BRAND + " " + Build.MODEL);
			
			MobclickAgent.onEvent(BaseApp.getAppContext(),
					"EVENT_PHONE_SUBMIT_HOMEWORK", event);
		}
	}

	public void restoreQuestions(List items) {
		// Unlike addQuestion, this appends items that are not already present without setting
		// groupId, without building section nodes and without notifying anyone.
		if (questions != null && items != null) {
			int i = 0;
			for (int size = items.size(); i < size; i++) {
				QuestionItem item = (QuestionItem) items.get(i);
				if (!questions.contains(item)) {
					questions.add(item);
				}
			}
		}
	}

	public List getSelectedList() {
		return questions;
	}

	public void removeQuestions(List items) {
		if (questions != null && items != null) {
			// removeAll drops every equal occurrence. Each id is then removed from corrected, and
			// a final notify with the remaining total follows any per-id counts.
			questions.removeAll(items);
			int i = 0;
			for (int size = items.size(); i < size; i++) {
				QuestionItem item = (QuestionItem) items.get(i);
				removeQuestionById(item.questionId);
			}
			// Listeners get a copy, so later changes to the caller's list do not reach them.
			notifier.notifyDataRemoved(new ArrayList(items));
			notifier.notifyItemChanged(corrected, correctedCount());
			notifier.notifyStateChanged();
		}
	}

	/** The total over all section nodes: nodes with 2 and 3 items give 5. */
	private int correctedCount() {
		int count = 0;
		for (Iterator tmp = corrected.iterator(); tmp.hasNext();) {
			SectionNode tmpNode = (SectionNode) tmp.next();
			count += tmpNode.itemCount;
		}
		return count;
	}

	public HomeworkListenerDispatcher getNotifier() {
		return notifier;
	}

	public void removeSelected(QuestionItem item) {
		// Listeners hear a state change even when the item was not selected.
		if (selected.contains(item)) {
			selected.remove(item);
		}
		notifier.notifyStateChanged();
	}

	/**
	 * The question basket (getCorrectedList) shows the chosen questions grouped by section, so a
	 * new question joins its section's node, which is created on first use.
	 */
	private void addToSection(QuestionItem item) {
		// A probe node with only sectionId set. indexOf finds an existing node only if SectionNode
		// equality compares sectionId. A null sectionId becomes "", so all questions without a
		// section share one node.
		SectionNode node = new SectionNode();
		node.sectionId = item.sectionId == null ? "" : item.sectionId;
		int index = corrected.indexOf(node);
		if (index >= 0) {
			node = (SectionNode) corrected.get(index);
		} else {
			// The node takes its section name from the question that creates it.
			node.sectionName = item.sectionName;
			corrected.add(node);
		}
		node.items.add(item);
		node.itemCount++;
	}

	public void removeQuestion(QuestionItem item) {
		// Unlike removeQuestions, this sends the section total only when removeQuestionById finds
		// the id, and it sends no state-changed event.
		questions.remove(item);
		removeQuestionById(item.questionId);
		List events = new ArrayList();
		events.add(item);
		notifier.notifyDataRemoved(events);
	}

	public void clearAll() {
		if (questions != null) {
			// The removal is announced on the main thread, since HomeworkSubmitTask calls this on its own
			// thread and the listeners update pages (the assign hub's count among them).
			final List removed = new ArrayList(questions);
			TaskScheduler.post(new Runnable() {
				public void run() {
					notifier.notifyDataRemoved(removed);
				}
			});
			// The runnable holds the copy made above, so clearing now does not empty what the
			// listeners receive.
			questions.clear();
		}
		if (selected != null) {
			selected.clear();
		}
		// clearCorrected notifies on the calling thread, unlike the posted removal above.
		clearCorrected();
	}

	public List getCorrectedList() {
		return corrected;
	}

	public List getQuestionTypes() {
		if (questions == null)
			return null;
		List qtypes = new ArrayList();
		for (int i = 0; i < questions.size(); i++) {
			if (questions.get(i) != null) {
				// Null entries are skipped. The ints are boxed, so contains compares by value, and
				// types 3, 1, 3, 2 give [1, 2, 3].
				int qtype = ((QuestionItem) questions.get(i)).type;
				if (!qtypes.contains(qtype)) {
					qtypes.add(qtype);
				}
			}
		}
		Collections.sort(qtypes);
		return qtypes;
	}

	public void clearCorrected() {
		if (corrected != null) {
			// Clearing before replacing empties any list handed out earlier, and the zero-count
			// notice carries the new empty list.
			corrected.clear();
			corrected = new ArrayList();
		}
		notifier.notifyItemChanged(corrected, 0);
	}
}
