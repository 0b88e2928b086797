/*
 * A serializable user profile; gender is an int and the last login time is a long.
 */
package com.cyvorio.teacher.base.bean;

import java.io.Serializable;

/**
 * 用户基本信息
 */
public class UserInfo implements Serializable {
	public String id;
	public String name;
	public String phone;
	public int gender;
	public String avatar;
	public long lastLoginTime;
}
