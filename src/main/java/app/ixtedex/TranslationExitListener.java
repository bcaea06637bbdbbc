/*
 * Click handler that closes the held activity along with the activities directly below it in its
 * task that share its affinity.
 */
package app.ixtedex;

import android.view.View;

import com.garnera.appwiz.translation;

public class TranslationExitListener implements View.OnClickListener {
    public final translation activity;

    public TranslationExitListener(translation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity(); // Closes all activities of this task
    }
}
