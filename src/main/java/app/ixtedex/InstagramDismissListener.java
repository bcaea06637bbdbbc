/*
 * Click handler that dismisses the AlertDialog given to its constructor; every click on the
 * attached view dismisses that same dialog instance.
 */
package app.ixtedex;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garnera.appwiz.instagram;

public class InstagramDismissListener implements View.OnClickListener {

    //Declare class variables
    public final AlertDialog dialog;

    //Class Constructor
    public InstagramDismissListener(instagram activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
