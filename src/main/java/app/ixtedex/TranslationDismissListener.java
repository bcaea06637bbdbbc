/*
 * Click handler that dismisses the AlertDialog supplied at construction and does nothing more, so
 * the activity that opened it stays in front and keeps running.
 */
package app.ixtedex;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garnera.appwiz.translation;

public class TranslationDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public TranslationDismissListener(translation activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss(); // Dismiss the dialog when clicked
    }
}
