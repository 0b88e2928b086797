package com.cyvorio.base.service.share;

/**
 * 要分享的内容
 */
public class ShareContent {
    public String title;
    /**
     * 标题的链接
     */
    public String titleUrl;
    public String text;
    public String imageUrl;
    /**
     * 分享的网页
     */
    public String shareUrl;
    public String siteName;
    public String siteUrl;
    public String description;
}
