/*
 * A serializable code/value pair with getters and setters; toString prints both values.
 */
package com.cyvorio.teacher.base.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class OptionsItem implements Serializable {
	
	private String code;
	private String  value;
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	@Override
	public String toString() {
		// The label in the output reads OptionsItemModel rather than the class name.
		return "OptionsItemModel [code=" + code + ", value=" + value + "]";
	}
}
