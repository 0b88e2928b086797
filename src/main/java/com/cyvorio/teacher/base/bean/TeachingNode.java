/*
 * A tree node built on a name/value pair, with a parent link, a child list and a depth level that
 * TeachingTreeResponse sets to 0, 1 or 2.
 */
package com.cyvorio.teacher.base.bean;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 教材版本树
 */
public class TeachingNode extends NameValuePair{
	public List children = new ArrayList();
	public TeachingNode parent;
	public int level;
}
