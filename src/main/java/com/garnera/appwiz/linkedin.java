/*
 * Overrides only siteUrl, so it gets no exit dialog and no floating head.
 */
package com.garnera.appwiz;

/**
 * Shows https://www.linkedin.com/ in a WebView.
 */
public class linkedin extends SiteActivity {

    @Override
    public String siteUrl() {
        return "https://www.linkedin.com/";
    }
}
