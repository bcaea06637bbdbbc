/*
 * Only siteUrl is overridden, so back and layout keep their defaults.
 */
package com.garnera.appwiz;

/**
 * Shows https://www.snapchat.com/ in a WebView.
 */
public class snapchat extends SiteActivity {

    @Override
    public String siteUrl() {
        return "https://www.snapchat.com/";
    }
}
