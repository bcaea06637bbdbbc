/*
 * Only the page is given, so back uses the default and no floating head is offered.
 */
package com.garnera.appwiz;

/**
 * Shows https://www.messenger.com/ in a WebView.
 */
public class massenger extends SiteActivity {

    @Override
    public String siteUrl() {
        return "https://www.messenger.com/";
    }
}
