/*
 * One picture: its size array and its URL, which UploadResponse fills in by index.
 */
package com.cyvorio.teacher.base.bean;

public class PictureItem {
	
	public int[] size;
	public String url;

}
