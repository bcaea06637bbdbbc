/*
 * Reads its page from the launching intent's "URL" string extra each time siteUrl is called, and
 * SiteActivity.onCreate passes that value to loadUrl.
 */
package com.garnera.appwiz;

/**
 * The in-app browser: shows the page named by the intent's "URL" extra. Back goes back in the
 * page, else leaves.
 */
public class MainActivity extends SiteActivity {

    @Override
    public String siteUrl() {
        return getIntent().getStringExtra("URL");
    }
}
