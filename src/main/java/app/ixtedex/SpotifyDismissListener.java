/*
 * Click handler that only dismisses the AlertDialog given to its constructor, leaving the activity
 * and the rest of its task running.
 */
package app.ixtedex;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garnera.appwiz.spotify;

public class SpotifyDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public SpotifyDismissListener(spotify activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
