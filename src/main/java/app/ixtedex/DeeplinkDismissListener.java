/*
 * Click handler that closes the AlertDialog handed to its constructor, leaving the activity behind
 * it open and its task running as before.
 */
package app.ixtedex;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garnera.appwiz.deeplink;

public class DeeplinkDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DeeplinkDismissListener(deeplink activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
