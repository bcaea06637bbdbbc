package app.ixtedex;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.garnera.appwiz.Twitchfloatinghead;
import com.garnera.appwiz.twitch;

/**
 * Touch listener for the floating head. A quick tap opens the twitch activity and a drag moves the
 * head. Holding 300 ms shows a remove target, and releasing over it stops the service.
 */
public class TwitchHeadTouchListener implements View.OnTouchListener {
    public final Twitchfloatinghead service; // Reference to the service for UI manipulation
    public long pressTime; // Time when the touch down event happened
    public long releaseTime; // Time when the touch up event happened
    public boolean expanded; // True if the close button is visible
    public boolean inTarget; // True if overlapping with the close button
    public int savedWidth; // Saved width of the removeImage view
    public int savedHeight; // Saved height of the removeImage view
    public Handler handler; // Handler used to delay showing the close button
    public Runnable expandTask; // Action to perform after delay

    public TwitchHeadTouchListener(Twitchfloatinghead service) {
        this.service = service;
        pressTime = 0;
        releaseTime = 0;
        expanded = false;
        inTarget = false;
        handler = new Handler();
        savedWidth = 0;
        savedHeight = 0;
        // Runs 300 ms after a press unless the release cancels it first. It centers the remove
        // view at the bottom, one margin above the edge. For example, screen width 1080 and view
        // width 200 give x = 440.
        expandTask = new Runnable() {
            @Override
            public void run() {
                expanded = true;
                TwitchHeadTouchListener.this.service.removeFloatingView.setVisibility(View.VISIBLE);
                WindowManager.LayoutParams removeParams = (WindowManager.LayoutParams) TwitchHeadTouchListener.this.service.removeFloatingView.getLayoutParams();
                int x = (service.screenSize.x - service.removeFloatingView.getWidth()) / 2;
                int y = service.screenSize.y - (service.removeFloatingView.getHeight() + service.getMarginPx());
                removeParams.x = x;
                removeParams.y = y;
                service.windowManager.updateViewLayout(service.removeFloatingView, removeParams);
            }
        };
    }

    /**
     * Called when a touch event is dispatched to a view. This allows listeners to
     * get a chance to respond before the target view.
     *
     * @param v     The view the touch event has been dispatched to.
     * @param event The MotionEvent object containing full information about
     *              the event.
     * @return True if the listener has consumed the event, false otherwise.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This is the head's live params object, so the edits below only take effect when passed
        // to updateViewLayout.
        WindowManager.LayoutParams addParams = (WindowManager.LayoutParams) service.addFloatingView.getLayoutParams();
        int x_cord = (int) event.getRawX();
        int y_cord = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressTime = System.currentTimeMillis();
                // The same 300 ms bound decides a tap below, so the remove target only appears for
                // presses too long to be a tap.
                handler.postDelayed(expandTask, 300L);
                // The size is captured on every press so the 1.2x growth over the target can be
                // undone.
                savedWidth = service.removeImage.getLayoutParams().width;
                savedHeight = service.removeImage.getLayoutParams().height;
                // Raw screen coordinates are used because the view moves under the finger during a
                // drag.
                service.initialTouchX = x_cord;
                service.initialTouchY = y_cord;
                service.initialX = addParams.x;
                service.initialY = addParams.y;
                return true;
            case MotionEvent.ACTION_UP:
                // Every release hides the remove target, restores its size and drops a pending
                // expandTask, tap or not.
                expanded = false;
                service.removeFloatingView.setVisibility(View.GONE);
                service.removeImage.getLayoutParams().height = savedHeight;
                service.removeImage.getLayoutParams().width = savedWidth;
                handler.removeCallbacks(expandTask);
                if (!inTarget) {
                    int Xdiff = x_cord - service.initialTouchX;
                    int Ydiff = y_cord - service.initialTouchY;
                    // A tap needs under 5 px of movement on both axes and under 300 ms. Anything
                    // else is treated as a drag.
                    if (Math.abs(Xdiff) < 5 && Math.abs(Ydiff) < 5) {
                        // Touch event is a click, not a drag
                        releaseTime = System.currentTimeMillis();
                        if ((releaseTime - pressTime) < 300) {
                            // Click event has occurred
                            Intent intent = new Intent(service, twitch.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, 0);
                            try {
                                pendingIntent.send();
                            } catch (PendingIntent.CanceledException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Handle top and bottom of screen for addFloatingView after release of touch
                    int marginOffset = service.getMarginPx();
                    // Vertical clamping happens only on release, since drag positions are not
                    // clamped. For example, screen height 1920, head 150 and margin 30 cap y at
                    // 1740.
                    int correctYPos = service.initialY + Ydiff;
                    if (correctYPos < 0) {
                        correctYPos = 0;
                    }
                    else if ((correctYPos + service.addFloatingView.getHeight() + marginOffset) > service.screenSize.y) {
                        correctYPos = service.screenSize.y - (service.addFloatingView.getHeight() + marginOffset);
                    }
                    addParams.y = correctYPos;
                    inTarget = false;
                    // This will ensure that we end up at the side of the screen after letting go
                    service.animateToEdge(x_cord);
                    return true;
                }
                // Reached only when the release happened over the remove target.
                service.stopSelf();
                inTarget = false;
                return false;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops a pending or shown remove target, as a release does.
                expanded = false;
                inTarget = false;
                service.removeFloatingView.setVisibility(View.GONE);
                service.removeImage.getLayoutParams().height = savedHeight;
                service.removeImage.getLayoutParams().width = savedWidth;
                handler.removeCallbacks(expandTask);
                return false;
            case MotionEvent.ACTION_MOVE:
                // The new position is the head position at press plus the finger's movement since.
                int xoffset = x_cord - service.initialTouchX;
                int yoffset = y_cord - service.initialTouchY;
                int correctXPos = service.initialX + xoffset;
                int correctYPos = service.initialY + yoffset;
                if (expanded) {
                    // If the floating view is expanded, check to make sure that we should still
                    // allow movement (only if it is outside of the close button)
                    double targetViewWidth = savedWidth * 1.5;
                    int targetViewSideLength = (int) targetViewWidth;
                    double targetViewHeight = savedHeight * 1.5;
                    if (x_cord >= (service.screenSize.x / 2 - targetViewSideLength) && x_cord <= (service.screenSize.x / 2 + targetViewSideLength)
                            && y_cord >= (service.screenSize.y - (int) targetViewHeight)) {
                        // Inside target view
                        inTarget = true;
                        int targetX = (int) ((service.screenSize.x - targetViewWidth) / 2.0);
                        int targetY = (int) (service.screenSize.y - (targetViewHeight + service.getMarginPx()));
                        // A height still equal to the saved value means the icon has not grown
                        // yet, so growing and repositioning happen once per entry.
                        if (service.removeImage.getLayoutParams().height == savedHeight) {
                            // For example, 100 px becomes 120 px.
                            service.removeImage.getLayoutParams().height = (int) (savedHeight * 1.2);
                            service.removeImage.getLayoutParams().width = (int) (savedWidth * 1.2);
                            // Move the floating remove icon so it stays centered as the icon grows
                            WindowManager.LayoutParams removeParams = (WindowManager.LayoutParams) service.removeFloatingView.getLayoutParams();
                            removeParams.x = targetX;
                            removeParams.y = targetY;
                            service.windowManager.updateViewLayout(service.removeFloatingView, removeParams);
                        }
                        // Centers the head over the remove view so it snaps into the target. While
                        // inside, the head stops following the finger.
                        addParams.x = Math.abs(service.removeFloatingView.getWidth() - service.addFloatingView.getWidth()) / 2 + targetX;
                        addParams.y = Math.abs(service.removeFloatingView.getHeight() - service.addFloatingView.getHeight()) / 2 + targetY;
                        service.windowManager.updateViewLayout(service.addFloatingView, addParams);
                        return false;
                    }
                    else {
                        // Not inside of target view
                        inTarget = false;
                        // Leaving the zone restores the icon size, so the next entry grows it
                        // again.
                        service.removeImage.getLayoutParams().height = savedHeight;
                        service.removeImage.getLayoutParams().width = savedWidth;
                    }
                }
                // Outside the target, or before the remove view is shown, the head follows the
                // finger unclamped.
                addParams.x = correctXPos;
                addParams.y = correctYPos;
                // Moving the view to the correct position
                service.windowManager.updateViewLayout(service.addFloatingView, addParams);
                return true;
        }
        return false;
    }
}
