package com.cyvorio.teacher.base.bean;

/**
 * 页面首次加载的参数（无附加条件）
 */
public class LoadDataParams {
}
