/*
 * Derives local file paths for a remote image from the last segment of its URL.
 */
package com.cyvorio.teacher.modules.message.utils;

import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;
import com.cyvorio.teacher.base.util.StorageUtils;

import java.io.File;

/**
 * @Description 图片路径
 */
public class ImagePaths {
	public static String getThumbnailPath(String remoteUrl) {
		// Example: "a/b/c.png" gives "c.png", so the thumbnail is the SDK image directory plus
		// "/thc.png" and the local image is "c.png.jpg". A URL with no slash uses the whole
		// string.
		String imageName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
		String path = PathUtil.getInstance().getImagePath() + "/" + "th" + imageName;
		EMLog.d("msg", "thum image path:" + path);
		return path;
	}
	
	public static String getLocalImagePath(String remoteUrl) {
		String imageName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
		File file = new File(StorageUtils.getImageDir(), imageName + ".jpg");
		return file.getAbsolutePath();
	}
}
