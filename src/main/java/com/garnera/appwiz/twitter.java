/*
 * A fixed page with both exit-dialog listeners and twitfloatinghead as its head, which picks the
 * head layout and the service createFloatingWidget starts.
 */
package com.garnera.appwiz;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ixtedex.TwitterDismissListener;
import app.ixtedex.TwitterExitListener;

/**
 * Shows https://twitter.com/ in a WebView, with its exit dialog and floating head.
 */
public class twitter extends SiteActivity {

    @Override
    public String siteUrl() {
        return "https://twitter.com/";
    }

    @Override
    public View.OnClickListener exitListener(AlertDialog dialog) {
        // Only the dismiss listener is handed the dialog.
        return new TwitterExitListener(this);
    }

    @Override
    public View.OnClickListener dismissListener(AlertDialog dialog) {
        return new TwitterDismissListener(this, dialog);
    }

    @Override
    public Class<?> floatingHead() {
        return twitfloatinghead.class;
    }
}
