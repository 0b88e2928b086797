/*
 * Wraps an HTML fragment in a full page with a fixed font, size, colour and line height, plus a
 * script that caps image width, then loads it into the WebView with JavaScript enabled. The width
 * is read when run() executes, so the cap reflects the view's size at that moment.
 */
package com.cyvorio.teacher.base.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solsabex.framework.utils.ScreenUtils;

import java.util.Locale;

final class HtmlLoader implements Runnable {
    final WebView webView;
    final String html;

    HtmlLoader(WebView webView, String str) {
        this.webView = webView;
        this.html = str;
    }

    @Override
    public final void run() {
        StringBuffer buffer = new StringBuffer();
        // Subtracts 40 pixels from the view width before converting to dp; the result becomes the
        // CSS max-width that the script sets on each img when the window loads.
        int x = ScreenUtils.pxToDp(this.webView.getWidth() - 40);
        // Limits every image in the page to the width of the view
        buffer.append("<script type=\"text/javascript\">")
                .append(
                        "window.onload=scaleimage;function scaleimage(){")
                .append(
                        "for(var i=0;i< document.getElementsByTagName(\"img\").length;i++)")
                .append(
                        "{var imgeElement = document.getElementsByTagName(\"img\")[i];")
                .append("imgeElement.style.maxWidth=\"" + x + "px\";")
                .append("}}").append("</script>");
        // Locale.US makes %f print the 15 font size as 15.000000 with a dot rather than a locale
        // comma, which CSS needs. The script is placed inside body, ahead of the fragment.
        String content = String.format(Locale.US, "<!DOCTYPE html><html><head><style type=\"text/css\">" +
                "@font-face {font-family:Math;src:url('file:///android_asset/fonts/math.ttf');} body {" +
                "font-family: \"%s\"; font-size: %fpx; color: %s; line-height: %s;" + " padding:0 5px;" +
                "}</style></head><body>%s</body></html>", "Math,Times New Roman", 15d,
                "#666666", "36px", buffer.append(this.html).toString());
        WebView webView = this.webView;
        if (webView != null) {
            WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            // JavaScript is enabled first, or the image-scaling script would not run.
            this.webView.loadDataWithBaseURL(null, content, "text/html",
                    "UTF-8", null);
        }
    }
}
