/*
 * Slides the floating head of the twitfloatinghead service to the left by rewriting the x of its
 * window layout params on each CountDownTimer tick and applying them through the service's
 * windowManager; when the countdown ends, x returns to 0.
 */
package app.ixtedex;

import android.os.CountDownTimer;
import android.view.WindowManager;

import com.garnera.appwiz.twitfloatinghead;

public class TwitFloatHideTimer extends CountDownTimer {

    //Declare class variables
    public final twitfloatinghead service;
    public final int speed;
    public WindowManager.LayoutParams layoutParams;

    //Class Constructor
    public TwitFloatHideTimer(twitfloatinghead service, long millisInFuture, long countDownInterval, int speed) {
        super(millisInFuture, countDownInterval);
        this.service = service;
        this.speed = speed;
        // The params are read only once, here, so the floating view must already have its window
        // params when the timer is built.
        layoutParams = (WindowManager.LayoutParams) service.floatingView.getLayoutParams();
    }

    @Override
    public void onFinish() {
        int xPos = 0;
        layoutParams.x = xPos;
        service.windowManager.updateViewLayout(this.service.floatingView, layoutParams);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // value counts up from 0 only when millisInFuture is at most 500. With millisUntilFinished
        // 250 and speed 3, value is 50 and x is -450.
        long value = (500 - millisUntilFinished) / 5;
        int xPos = 0 - (int) (speed * speed * value);
        layoutParams.x = xPos;
        this.service.windowManager.updateViewLayout(this.service.floatingView, layoutParams);
    }
}
