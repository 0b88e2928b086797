/*
 * Serializable tree node. Key and name come from a constructor, while parent, children and remark
 * are set afterwards.
 */
package com.cyvorio.teacher.base.bean;

import java.io.Serializable;
import java.util.List;

public class TreeNode implements Serializable {

	private String key = "0";

	private String name = "";

	private TreeNode parent;

	private List children;

	private String remark;

	public TreeNode()
	{
		remark = "";
	}

	/**
	 * This constructor leaves remark null, unlike the no-argument constructor.
	 */
	public TreeNode(final String key, final String name) {
		this.key = key;
		this.name = name;
	}

	public String getKey() {
		return key;
	}

	public void setParent(final TreeNode parent) {
		this.parent = parent;
	}

	public void setRemark(final String remark) {
		this.remark = remark;
	}

	public void setChildren(final List children) {
		this.children = children;
	}

	public String getName() {
		return name;
	}

	public String getRemark() {
		return remark;
	}

	public List getChildren() {
		return children;
	}

	@Override
    public boolean equals(final Object other) {
		// Two nodes match when both key and name are equal and non-null on this side. The same
		// instance always matches.
		boolean bEqual = true;
		if (this != other) {
			final TreeNode node = (TreeNode) other;
			if (!(key != null && key.equals(node.key) && name != null && name
					.equals(node.name))) {
				bEqual = false;
			}
		}
		return bEqual;
	}

	@Override
    public int hashCode() {
		// Every node hashes to the same value, which keeps hashing consistent with equals.
		return 0;
	}

}
