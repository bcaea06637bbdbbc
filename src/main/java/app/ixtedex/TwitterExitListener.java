/*
 * Click handler that finishes the given twitter activity together with the activities below it in
 * its task that share its affinity.
 */
package app.ixtedex;

import android.view.View;

import com.garnera.appwiz.twitter;

public class TwitterExitListener implements View.OnClickListener {

    //Declare class variables
    public final twitter activity;

    //Class Constructor
    public TwitterExitListener(twitter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finishAffinity();
    }
}
