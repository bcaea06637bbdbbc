/*
 * Click handler that finishes the stored activity and the activities directly beneath it in its
 * task sharing its affinity.
 */
package app.ixtedex;

import android.view.View;

import com.garnera.appwiz.tiktok;

public class TiktokExitListener implements View.OnClickListener {
    public final tiktok activity;

    public TiktokExitListener(tiktok activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity(); // Closes all activities of this task
    }
}
