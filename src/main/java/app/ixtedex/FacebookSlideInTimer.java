package app.ixtedex;

import android.os.CountDownTimer;
import android.view.WindowManager;

import com.garnera.appwiz.Facefloatingserver;

/**
 * Moves the head's x rightward from the right-aligned position on each tick, then settles it
 * right-aligned.
 */
public class FacebookSlideInTimer extends CountDownTimer {
    public final Facefloatingserver service; // Reference to the service
    public WindowManager.LayoutParams params; // LayoutParams to be animated
    public final int amplitude; // Amplitude for x value

    public FacebookSlideInTimer(Facefloatingserver service, long millisInFuture, long countDownInterval, int amplitude) {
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
        // value assumes a 500 ms run. For example, width 1080, head 150, amplitude 2 and value 50
        // give 930 + 200 = 1130.
        params.x = service.screenSize.x + (amplitude * amplitude * value) - service.addFloatingView.getWidth();
        service.windowManager.updateViewLayout(service.addFloatingView, params);
    }

    /**
     * Callback fired when the time is up.
     */
    @Override
    public void onFinish() {
        // Ends exactly right-aligned, the same base position that onTick offsets from.
        params.x = service.screenSize.x - service.addFloatingView.getWidth();
        service.windowManager.updateViewLayout(service.addFloatingView, params);
    }
}
