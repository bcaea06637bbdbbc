/*
 * Click handler that finishes the given instagram activity together with the activities below it
 * in its task that share its affinity.
 */
package app.ixtedex;

import android.view.View;

import com.garnera.appwiz.instagram;

public class InstagramExitListener implements View.OnClickListener {

    //Declare class variables
    public final instagram activity;

    //Class Constructor
    public InstagramExitListener(instagram activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finishAffinity();
    }
}
