/*
 * Click handler that, in a single click, first finishes the held activity and the activities
 * directly below it that share its affinity, then dismisses the held AlertDialog.
 */
package app.ixtedex;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garnera.appwiz.facebook;

public class FacebookExitDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final facebook activity;

    public FacebookExitDismissListener(facebook activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity(); // Closes all activities of this task
        dialog.dismiss(); // Dismiss the dialog when clicked
    }
}
