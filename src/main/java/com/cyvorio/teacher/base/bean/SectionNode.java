/*
 * A node of a section or knowledge tree, holding its parent, its children and the questions chosen
 * under it; two nodes are equal when their sectionIds match, ignoring case.
 */
package com.cyvorio.teacher.base.bean;

import java.util.ArrayList;
import java.util.List;

public class SectionNode {
	public String sectionId;
	public String sectionName;
	public SectionNode parent;
	public int level;
	public boolean isLeaf;
	public List children;
	public int itemCount = 0;
	public List items = new ArrayList();
	public int questionCount;
	public String remark;

	@Override
	public boolean equals(Object o) {
		boolean flag ;
		
		if(o instanceof SectionNode) {
			SectionNode node = (SectionNode)o;
			flag = this.sectionId.equalsIgnoreCase(node.sectionId);
		} else {
			flag = super.equals(o);
		}
		
		return flag;
	}

	@Override
	public int hashCode() {
		// Lower-cases each character so that ids differing only in case hash alike, as equals
		// requires. Example: "Ab" gives 31*97+98 = 3105. sectionId must be non-null for both
		// methods.
		int h = 0;
		for (int i = 0; i < sectionId.length(); i++) {
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(sectionId.charAt(i)));
		}
		return h;
	}
	
}
