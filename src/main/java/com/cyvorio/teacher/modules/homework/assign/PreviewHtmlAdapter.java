/*
 * Builds an HTML block for each preview section: a header with the section name and item count,
 * then each question's content with a running number.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.content.Context;

import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.widgets.ListAdapterBase;

import java.util.Iterator;

class PreviewHtmlAdapter extends ListAdapterBase {
	final AssignPreviewFragment fragment;

	/**
	 * Running question number that starts at 1 and is never reset here, so numbering carries
	 * across sections in the order getTitle is called. Example: a first section with 3 items gives
	 * 1 to 3, and the next section starts at 4.
	 */
	public int questionIndex;

	public PreviewHtmlAdapter(final AssignPreviewFragment fragment, Context context) {
        super(context);
		questionIndex = 1;
		this.fragment = fragment;
	}

	@Override
	public String getTitle(int index) {
		SectionNode node = (SectionNode) getItem(index);
		StringBuffer sb = new StringBuffer();
		sb.append("<ol><h5 class= \"nantit\">")
		.append("<span class=\"secname\">")
		.append(node.sectionName);
		sb.append("</span><span style=\"float:right;padding-right:30px;\" class=\"qnum\">");
		sb.append(node.itemCount).append("道</span></h5>");
		// A section with null or no items gets only its header, and the counter stays unchanged.
		if (node.items == null || node.items.isEmpty()) {
			return sb.append("</ol>").toString();
		}
		sb.append("<dl>");
		Iterator<QuestionItem> questionItem = node.items.iterator();
		while(questionItem.hasNext()) {
			QuestionItem qItem = questionItem.next();
			sb.append("<dd questionID=\"");
			sb.append(qItem.questionId);
			sb.append("\"><div class=\"content\">");
			sb.append("<span class=\"questionno\">" + String.valueOf(questionIndex) + "</span>");
			sb.append(qItem.content.toString()).append("</div>");
			sb.append("<div style=\"clear:both\"></div></dd>");
			questionIndex++;
		}
		sb.append("</dl>");
		return sb.append("</ol>").toString();
	}
}
