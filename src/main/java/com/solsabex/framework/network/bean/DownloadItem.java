/*
 * Mutable holder of one download's url, save path and integer progress weight.
 */
package com.solsabex.framework.network.bean;

/**
 * 一个要下载的文件：地址、保存路径和它在整体进度中所占的权重
 */
public class DownloadItem {

    public String url;

    public String path;

    public int weight;

    public DownloadItem(String url, String path, int weight) {
        this.url = url;
        this.path = path;
        this.weight = weight;
    }
}
