/*
 * A fixed page with both exit-dialog listeners and a floating head, so onCreate picks the head
 * layout and createFloatingWidget starts Facefloatingserver.
 */
package com.garnera.appwiz;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ixtedex.FacebookDismissListener;
import app.ixtedex.FacebookExitDismissListener;

/**
 * Shows https://m.facebook.com/ in a WebView, with its exit dialog and floating head.
 */
public class facebook extends SiteActivity {

    @Override
    public String siteUrl() {
        return "https://m.facebook.com/";
    }

    @Override
    public View.OnClickListener exitListener(AlertDialog dialog) {
        // Both listeners here receive the dialog, while most sites give their exit listener only
        // the activity.
        return new FacebookExitDismissListener(this, dialog);
    }

    @Override
    public View.OnClickListener dismissListener(AlertDialog dialog) {
        return new FacebookDismissListener(this, dialog);
    }

    @Override
    public Class<?> floatingHead() {
        return Facefloatingserver.class;
    }
}
