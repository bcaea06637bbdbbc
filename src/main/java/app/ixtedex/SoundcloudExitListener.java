/*
 * Click handler that ends the stored activity along with the activities directly beneath it in its
 * task that share its affinity.
 */
package app.ixtedex;

import android.view.View;

import com.garnera.appwiz.soundcloud;

public class SoundcloudExitListener implements View.OnClickListener {
    public final soundcloud activity;

    public SoundcloudExitListener(soundcloud activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity(); // Closes all activities of this task
    }
}
