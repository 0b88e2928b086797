/*
 * Shows a list of questions as HTML inside a web-based list view and relays the page's events back
 * into Java. bindWebListView attaches a QuestionListAdapter and loads a local HTML page; the page
 * then reports actions through onCallMethod, which sends them on to load-more, open, select and
 * delete handlers. Selecting or deselecting adds or removes the question in the SubmitManager
 * fetched in onCreateImpl, and buildQuestionHtml reads the same manager to mark chosen questions.
 * setQuestionsList only fills the adapter after markReady has been called, and until then it
 * reschedules itself. loadMore, onLoadMoreFinish, onQuestionOpened and onQuestionDeleted are empty
 * here and do nothing unless overridden.
 */
package com.cyvorio.teacher.modules.homework;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.widget.JensWebListView;
import com.solsabex.framework.app.widget.ListDataAdapter;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.homework.submit.SubmitManager;

import java.text.DecimalFormat;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BaseWebViewQuestionListFragment extends BaseUIFragment{
	private JensWebListView webListView;
	private ListDataAdapter adapter;
	/**
	 * Changed only by markReady and markNotReady, and read by setQuestionsList to decide whether
	 * the page can take items yet.
	 */
	private boolean listReady;
	/**
	 * Counts the deferred setQuestionsList attempts. Nothing in this class resets it, so the limit
	 * of five covers the fragment's whole life, not a single list.
	 */
	private int retryCount = 0;
	/**
	 * Assigned in onCreateImpl, so addOrRemoveQuestionBox and buildQuestionHtml depend on
	 * onCreateImpl having run first.
	 */
	public SubmitManager homeworkService;
	private WebViewClient webViewClient = new QuestionListWebViewClient(this); 
	
	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		homeworkService = (SubmitManager) BaseApp.getAppContext().getSystemService("com.knownbox.teacher_makehomework");
	}
	
	public void bindWebListView(JensWebListView webListView){
		this.webListView = webListView;
		adapter = new QuestionListAdapter(BaseWebViewQuestionListFragment.this, getActivity());
		this.webListView.setAdapter(adapter);
		this.webListView.loadUrl("file:///android_asset/jens_listview.html");	
		this.webListView.setWebViewClient(webViewClient);
	}
	
	public void selectQuestion(String qid, int select){
		if(webListView != null){
			webListView.callJsMethod("selectQuestion", qid, String.valueOf(select));
		}
	}
	/**
	 * The page passes its arguments in a fixed order: pairs[0] is the list position, pairs[1] the
	 * question id and pairs[2] the select flag. Positions and flags go through Integer.parseInt,
	 * so a non-numeric value throws NumberFormatException. Method names not listed here are only
	 * logged.
	 */
	public void onCallMethod(String method, BasicNameValuePair... pairs){
		Logger.log("onCallMethod..", method);
		if("getMore".equals(method)){
			loadMore();
		}else if("onOpenQuestion".equals(method)){
			String position = pairs[0].getValue();
			String questionId = pairs[1].getValue();
			openQuestion(Integer.parseInt(position), questionId);
			
		}else if("onSelectQuestion".equals(method)){
			String position = pairs[0].getValue();
			String questionId = pairs[1].getValue();
			String select = pairs[2].getValue();
			addOrRemoveQuestionBox(Integer.parseInt(position), Integer.parseInt(select), questionId);
		}else if("onDeleteQuestion".equals(method)){
			String position = pairs[0].getValue();
			String questionId = pairs[1].getValue();
			String select = pairs[2].getValue();
			onQuestionDeleted(Integer.parseInt(position), Integer.parseInt(select), questionId);
		}else if("loadMoreFinish".equals(method)){
			onLoadMoreFinish();
		}
				
	}
	
	public void addOrRemoveQuestionBox(int position, int select, String questionId){
		Logger.log("addOrRemoveQuestionBox..", position+"");
		QuestionItem questionItem = getQuestion(position);
		// The position from the page can be out of step with the adapter, so the item there is
		// used only if its id matches. Otherwise a linear search by id runs. Example: the page
		// reports position 3 with id "42" while adapter item 3 has another id, so
		// findQuestionById("42") is used instead.
		if(questionItem == null || !questionId.equals(questionItem.questionId)){
			questionItem = findQuestionById(questionId);
		}
		if(questionItem != null){
			// A flag of exactly 1 adds the question with an empty first argument. Any other value,
			// including 0, removes it.
			if(select == 1){
				homeworkService.addQuestion("", questionItem);
			}else{
				homeworkService.removeQuestion(questionItem);
			}
			Logger.log("addOrRemoveQuestionBox..", "sucess");			
		}
	}
	
	private boolean isPending(QuestionItem questionItem){
		return homeworkService.getSelectedList().contains(questionItem);
	}
	
	/**
	 * A zero or negative rate becomes "0". Other rates get one decimal place and at least one
	 * integer digit, for example 5 gives "5.0" and 87.26 gives "87.3".
	 */
	private String formatRate(float rate){
		if(rate <= 0){
			return "0";
		}else{
			return new DecimalFormat("##0.0").format(rate);
		}
		
	}
	public void setQuestionsList(List questionsList){
		Logger.log("BaseWebViewQuestionListFragment", "setQuestionsList");
		// The first five calls made before the page is ready each post a QuestionListLoadTask with
		// the same list after 200 ms. The sixth such call shows the empty view instead, after
		// roughly one second of waiting.
		if(!listReady){
			// the page is not loaded yet: retry a few times, then show the empty view
			retryCount++;
			if(retryCount > 5){
				((TeacherFragmentHelper)getUIFragmentHelper()).getEmptyView().showEmpty();
			}else{
				TaskScheduler.postDelayed(new QuestionListLoadTask(this, questionsList), 200L);				
			}
		}else if(adapter != null){
			adapter.setItems(questionsList);
		}
	}
	
	public void addQuestions(List questionsList){
		if(adapter != null){
			adapter.addItems(questionsList);
		}
	}
	
	/**
	 * A null argument clears every item, and any other list removes just those items. The adapter
	 * must already be bound.
	 */
	public void refreshQuestions(List questionsList){
		if(questionsList == null) {
			adapter.clear();
		} else {
			adapter.removeItems(questionsList);
		}
	}
	
	public void onLoadMoreFinish(){
		
	}
	
	/**
	 * The position i is zero-based and shown as i+1. The question id goes into the li id, the data
	 * attributes and a content class, so scripts such as selectQuestion can find the element. The
	 * content is inserted as raw HTML, and the difficulty becomes a "dif" class suffix.
	 */
	String buildQuestionHtml(int i, QuestionItem questionItem){
		StringBuffer sb = new StringBuffer();
		sb.append("<li id=\"q_"+questionItem.questionId+"\" data-question-id=\""+questionItem.questionId+"\" class=\"quesli question\"><span class=\"delete\"></span>")
		.append("<div class=\"content q_"+questionItem.questionId+"\">")
		.append("<span class=\"questionno\">"+String.valueOf(i+1)+"</span>"+questionItem.content)
		.append("</div>")
		.append("<div class=\"action\" data-question-id="+questionItem.questionId+">")
		.append("<div class=\"quesfooter\">")
		.append("<span class=\"dificult dif"+String.valueOf(questionItem.difficulty)+"\">难度</span>")
		.append("<div class=\"sx\"></div>")
		.append("<span>出过&nbsp;<span class=\"span-color\">"+String.valueOf(questionItem.useCount)+"</span></span>")
		.append("<div class=\"sx\"></div>")
		.append("<span>正确&nbsp;<span class=\"span-color\">"+formatRate((float) questionItem.rightRate)+"%</span></span>");
		if(questionItem.isOut){
			sb.append("<span class=\"outed\">布置过</span>");
		}
		sb.append("</div>")
		.append("</div>")
		.append("</div>")
		.append("<div class=\"set-div\" data-question-id="+questionItem.questionId+">");
		// A question already chosen in the homework service gets the extra "setting" class, so
		// the page draws it as selected.
		if(isPending(questionItem)){
			sb.append("<span class=\"set setting\"></span>");			
		}else{
			sb.append("<span class=\"set\"></span>");
		}
		sb.append("</div>")
		.append("<div class=\"li-line\"></div>")
		.append("<div style=\"clear:both\"></div>")
		.append("</li>");
		// Logs the full markup of every question it builds.
		Logger.logMessage("getQuestionHtml.." + sb.toString());
		return sb.toString();
	}
	public void loadMore(){
		
	}

	/**
	 * Calls into the page, so bindWebListView must have run first.
	 */
	public void setEditVisible(boolean visible){
		if(visible){
			webListView.callJsMethod("showEdit");
		}else{
			webListView.callJsMethod("hiddenEdit");
		}
	}
	
	/**
	 * Looks the question up first by position and then by id, like addOrRemoveQuestionBox. The
	 * open hook only runs when an item whose id matches is found.
	 */
	public void openQuestion(int position, String questionId){
		QuestionItem questionItem = getQuestion(position);
		if(questionItem == null){
			questionItem = findQuestionById(questionId);
		}
		if(questionItem != null && !questionId.equals(questionItem.questionId)){
			questionItem = findQuestionById(questionId);
		}
		if(questionItem != null){
			onQuestionOpened(position, questionItem);
		}
	}
	
	public void onQuestionOpened(int position, QuestionItem questionItem){
		
	}
	
	public void onQuestionDeleted(int position, int select, String qusetionId){
		
	}
	
	public List getQuestionList(){
		if(adapter != null){
			return adapter.getItems();
		}
		return null;
	}
	
	/**
	 * Returns null when no adapter is bound or the position is at or past the item count.
	 */
	public QuestionItem getQuestion(int position){
		if(adapter != null && adapter.getCount() > position){
			return (QuestionItem) adapter.getItem(position);
		}
		return null;
	}
	
	/**
	 * Returns the first item whose id matches, or null. It needs a bound adapter, because
	 * getQuestionList returns null without one.
	 */
	public QuestionItem findQuestionById(String questionId){
		List questionList = getQuestionList();
		for(int i = 0; i< questionList.size(); i++){
			QuestionItem item = (QuestionItem) questionList.get(i);
			if(questionId.equals(item.questionId)){
				return item;
			}
		}
		return null;
	}
	
	public void markReady(){
		listReady = true;
	}
	
	public void markNotReady(){
		listReady = false;
	}
	
	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		if(adapter != null){
			adapter = null;
		}
		if(webListView != null){
			webListView.destroy();
		}
	}
}
