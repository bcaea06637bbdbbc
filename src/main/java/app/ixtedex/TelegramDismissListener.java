/*
 * Click handler that closes the AlertDialog supplied at construction; it leaves the activity and
 * its task untouched, so the activity stays on screen.
 */
package app.ixtedex;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garnera.appwiz.telegram;

public class TelegramDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public TelegramDismissListener(telegram activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
