/*
 * Receives the images chosen in the picker, as a raw List.
 */
package com.cyvorio.teacher.modules.homework.imagepicker;

import java.util.List;

public interface ImageSelectCallback {
	void onImagesSelected(final List images);
}
