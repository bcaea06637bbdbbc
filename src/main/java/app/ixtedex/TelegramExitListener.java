/*
 * Click handler that ends the held activity together with the activities directly beneath it in
 * the task that share its affinity.
 */
package app.ixtedex;

import android.view.View;

import com.garnera.appwiz.telegram;

public class TelegramExitListener implements View.OnClickListener {
    public final telegram activity;

    public TelegramExitListener(telegram activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity(); // Closes all activities of this task
    }
}
