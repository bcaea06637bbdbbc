package app.ixtedex;

import android.os.CountDownTimer;
import android.view.WindowManager;

import com.garnera.appwiz.twitfloatinghead;

/**
 * Moves the floating head by speed squared times value from the right edge on each tick, and ends
 * flush with the right edge.
 */
public class TwitFloatRevealTimer extends CountDownTimer {

    //Declare class variables
    public final twitfloatinghead service;
    public final int speed;
    public WindowManager.LayoutParams layoutParams;

    //Class Constructor
    public TwitFloatRevealTimer(twitfloatinghead service, long millisInFuture, long countDownInterval, int speed) {
        super(millisInFuture, countDownInterval);
        this.service = service;
        this.speed = speed;
        layoutParams = (WindowManager.LayoutParams) service.floatingView.getLayoutParams();
    }

    /**
     * Right edge means the screen width minus the head width, so the head stays fully visible.
     */
    @Override
    public void onFinish() {
        int xPos = service.screenSize.x - service.floatingView.getWidth();
        layoutParams.x = xPos;
        this.service.windowManager.updateViewLayout(this.service.floatingView, layoutParams);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // value counts up from 0 only when millisInFuture is at most 500. With millisUntilFinished
        // 400, speed 2, a 1080 screen and a 100 px head, x is 1060.
        long value = (500 - millisUntilFinished) / 5;
        int xPos = (int) ((service.screenSize.x + (speed * speed * value)) - service.floatingView.getWidth());
        layoutParams.x = xPos;
        this.service.windowManager.updateViewLayout(this.service.floatingView, layoutParams);
    }
}
