/*
 * Click handler that closes the held activity together with the activities directly below it in
 * the same task that share its affinity.
 */
package app.ixtedex;

import android.view.View;

import com.garnera.appwiz.deeplink;

public class DeeplinkExitListener implements View.OnClickListener {
    public final deeplink activity;

    public DeeplinkExitListener(deeplink activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity(); // Closes all activities of this task
    }
}
