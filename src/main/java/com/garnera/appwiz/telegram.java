/*
 * A fixed page with both exit-dialog listeners and no floating head, so onCreate uses the plain
 * layout and back on the first page shows the dialog.
 */
package com.garnera.appwiz;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ixtedex.TelegramDismissListener;
import app.ixtedex.TelegramExitListener;

/**
 * Shows https://web.telegram.org/ in a WebView, with its exit dialog.
 */
public class telegram extends SiteActivity {

    @Override
    public String siteUrl() {
        return "https://web.telegram.org/";
    }

    @Override
    public View.OnClickListener exitListener(AlertDialog dialog) {
        // Only the dismiss listener is handed the dialog.
        return new TelegramExitListener(this);
    }

    @Override
    public View.OnClickListener dismissListener(AlertDialog dialog) {
        return new TelegramDismissListener(this, dialog);
    }
}
