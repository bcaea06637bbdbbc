/*
 * Shows the link held in the intent's data URI and supplies both exit-dialog listeners; getData()
 * must be non-null, since siteUrl calls toString on it.
 */
package com.garnera.appwiz;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ixtedex.DeeplinkDismissListener;
import app.ixtedex.DeeplinkExitListener;

/**
 * Opened by a VIEW intent for an http or https link; shows that link, with its exit dialog.
 */
public class deeplink extends SiteActivity {

    @Override
    public String siteUrl() {
        return getIntent().getData().toString();
    }

    @Override
    public View.OnClickListener exitListener(AlertDialog dialog) {
        // This exit listener is built without the dialog, unlike the dismiss listener.
        return new DeeplinkExitListener(this);
    }

    @Override
    public View.OnClickListener dismissListener(AlertDialog dialog) {
        return new DeeplinkDismissListener(this, dialog);
    }
}
