/*
 * Only siteUrl is overridden: no exit dialog and the plain layout.
 */
package com.garnera.appwiz;

/**
 * Shows https://www.netflix.com/ in a WebView.
 */
public class netflix extends SiteActivity {

    @Override
    public String siteUrl() {
        return "https://www.netflix.com/";
    }
}
