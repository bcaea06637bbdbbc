/*
 * Click handler that finishes the stored activity and the activities directly below it in its task
 * sharing its affinity.
 */
package app.ixtedex;

import android.view.View;

import com.garnera.appwiz.spotify;

public class SpotifyExitListener implements View.OnClickListener {
    public final spotify activity;

    public SpotifyExitListener(spotify activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity(); // Closes all activities of this task
    }
}
