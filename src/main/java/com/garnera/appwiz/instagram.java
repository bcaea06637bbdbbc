/*
 * A fixed page with both exit-dialog listeners and instafloatinghead as its floating head, which
 * picks the head layout and the service createFloatingWidget starts.
 */
package com.garnera.appwiz;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ixtedex.InstagramDismissListener;
import app.ixtedex.InstagramExitListener;

/**
 * Shows https://www.instagram.com/ in a WebView, with its exit dialog and floating head.
 */
public class instagram extends SiteActivity {

    @Override
    public String siteUrl() {
        return "https://www.instagram.com/";
    }

    @Override
    public View.OnClickListener exitListener(AlertDialog dialog) {
        // Only the dismiss listener is handed the dialog.
        return new InstagramExitListener(this);
    }

    @Override
    public View.OnClickListener dismissListener(AlertDialog dialog) {
        return new InstagramDismissListener(this, dialog);
    }

    @Override
    public Class<?> floatingHead() {
        return instafloatinghead.class;
    }
}
