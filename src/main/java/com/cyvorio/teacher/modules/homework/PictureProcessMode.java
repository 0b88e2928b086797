/*
 * Lists the editing modes the picture process screen can be in; the mode runnables set them.
 */
package com.cyvorio.teacher.modules.homework;

public enum PictureProcessMode {
	ORIGNAL, ENHANCE, CROP, ROTATE
}
