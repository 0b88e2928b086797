/*
 * Implementers receive the loaded list; its elements may be of any type.
 */
package com.cyvorio.teacher.modules.homework;

import java.util.ArrayList;

/**
 *  列表加载完毕的回调接口
 */

public interface ListLoadedCallback {

    void onLoaded(ArrayList<?> list);
}
