/*
 * A fixed page with both exit-dialog listeners and no floating head, so onCreate uses the plain
 * layout and back on the first page shows the dialog.
 */
package com.garnera.appwiz;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ixtedex.GoogleDismissListener;
import app.ixtedex.GoogleExitListener;

/**
 * Shows https://www.google.com/ in a WebView, with its exit dialog.
 */
public class google extends SiteActivity {

    @Override
    public String siteUrl() {
        return "https://www.google.com/";
    }

    @Override
    public View.OnClickListener exitListener(AlertDialog dialog) {
        // The exit listener gets only the activity; the dialog goes to the dismiss listener.
        return new GoogleExitListener(this);
    }

    @Override
    public View.OnClickListener dismissListener(AlertDialog dialog) {
        return new GoogleDismissListener(this, dialog);
    }
}
