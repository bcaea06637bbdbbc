package app.ixtedex;

import android.os.CountDownTimer;
import android.view.WindowManager;

import com.garnera.appwiz.Twitchfloatinghead;

/**
 * Moves the head's x leftward past 0 on each tick, then settles it at exactly 0.
 */
public class TwitchSlideOutTimer extends CountDownTimer {
    public final Twitchfloatinghead service; // Reference to the service
    public WindowManager.LayoutParams params; // LayoutParams to be animated
    public final int amplitude; // Amplitude for x value

    public TwitchSlideOutTimer(Twitchfloatinghead service, long millisInFuture, long countDownInterval, int amplitude) {
        super(millisInFuture, countDownInterval);
        this.service = service;
        this.amplitude = amplitude;
        this.params = (WindowManager.LayoutParams) service.addFloatingView.getLayoutParams();
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished - Amount of time until finished.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Sets the x value to a function of elapsed time
        int value = (int) ((500 - millisUntilFinished) / 5);
        // value assumes a 500 ms run and counts elapsed ms / 5. For example, amplitude 2 with 250
        // ms left gives value 50 and x = -200.
        params.x = 0 - (amplitude * amplitude * value);
        service.windowManager.updateViewLayout(service.addFloatingView, params);
    }

    /**
     * Callback fired when the time is up.
     */
    @Override
    public void onFinish() {
        // The final position is always x = 0, whatever the last tick set.
        params.x = 0;
        service.windowManager.updateViewLayout(service.addFloatingView, params);
    }
}
