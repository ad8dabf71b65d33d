package com.kymjs.themvp.dialog;

/**
 * Wraps an HTML fragment from the server into a page for WebView.loadDataWithBaseURL.
 */
public class HtmlUtils {

    /**
     * The fragment as the body of a page that fits the screen width: pictures shrink to the
     * width and keep their aspect, and the body has no margin.
     */
    public static String getHtmlData(String body) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;width:auto;height:auto;}body{margin:0;padding:0;word-wrap:break-word;}</style>"
                + "</head><body>" + body + "</body></html>";
    }
}
