/*
 * Turns touches on the instafloatinghead service's floating head into window moves: a drag moves
 * it, a short tap opens the instagram activity, and a 300 ms hold shows a remove target at the
 * bottom centre. Releasing on that target stops the service; any other release clamps y and passes
 * the release x to animateToEdge. Each press stores start positions in the service's
 * initialTouchX/Y and initialX/Y fields, which later moves and releases read.
 */
package app.ixtedex;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.garnera.appwiz.instafloatinghead;
import com.garnera.appwiz.instagram;

public class InstaFloatTouchListener implements View.OnTouchListener {

    public long tapTime = 0;
    /**
     * Set by expandRunnable after a 300 ms hold and cleared on release or cancel; while it is
     * true, each move is tested against the remove target.
     */
    public boolean expanded = false;
    /**
     * True when the latest move left the head on the remove target; on release it stops the
     * service instead of snapping.
     */
    public boolean dragged = false;
    /**
     * Size of removeImageView saved at each press, so the 1.2x enlargement made over the target
     * can be undone exactly.
     */
    public int originalWidth = 0;
    public int originalHeight = 0;
    public final instafloatinghead service;
    public long downTime;
    public Handler handler;
    public Runnable expandRunnable;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.floatingView.getLayoutParams();
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                // The remove target appears only if the finger is still down after 300 ms; release
                // and cancel remove this callback.
                handler.postDelayed(expandRunnable, 300);
                originalWidth = service.removeImageView.getLayoutParams().width;
                originalHeight = service.removeImageView.getLayoutParams().height;
                // Every move places the head at initialX/Y plus the finger's travel from
                // initialTouchX/Y.
                service.initialTouchX = X;
                service.initialTouchY = Y;
                service.initialX = params.x;
                service.initialY = params.y;
                return true;
            case MotionEvent.ACTION_UP:
                expanded = false;
                service.removeLayout.setVisibility(View.GONE);
                service.removeImageView.getLayoutParams().height = originalHeight;
                service.removeImageView.getLayoutParams().width = originalWidth;
                handler.removeCallbacks(expandRunnable);
                // The head was dropped on the target, so the service stops and no tap or snap
                // handling follows.
                if (dragged) {
                    service.stopSelf();
                    dragged = false;
                    return false;
                }
                int Xdiff = X - service.initialTouchX;
                int Ydiff = Y - service.initialTouchY;
                // Less than 5 px of travel on both axes and under 300 ms held counts as a tap; a
                // tap still snaps below.
                if (Math.abs(Xdiff) < 5 && Math.abs(Ydiff) < 5) {
                    tapTime = System.currentTimeMillis();
                    if (tapTime - downTime < 300) {
                        //Open the application when it's clicked
                        Intent intent = new Intent(service, instagram.class);
                        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service
                        // context, which has no task of its own.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, 0);
                        try {
                            pendingIntent.send();
                        } catch (PendingIntent.CanceledException e) {
                            e.printStackTrace();
                        }
                    }
                }
                //Snap to edge
                Ydiff = service.initialY + Ydiff;
                // Clamp y to the screen. Example: a 1920 px screen, a 150 px head and a 60 px
                // offset cap y at 1710, so 1800 becomes 1710.
                int offsetPx = service.getOffsetPx();
                if (Ydiff < 0) {
                    Ydiff = 0;
                } else if ((Ydiff + offsetPx + service.floatingView.getHeight()) > service.screenSize.y) {
                    Ydiff = service.screenSize.y - (service.floatingView.getHeight() + offsetPx);
                }
                // Only y is written to params here; the raw release x goes to animateToEdge.
                params.y = Ydiff;
                service.animateToEdge(X);
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int Xdiff2 = X - service.initialTouchX;
                int Ydiff2 = Y - service.initialTouchY;
                int newX = service.initialX + Xdiff2;
                int newY = service.initialY + Ydiff2;
                // The target zone is 1.5 image widths either side of the screen centre and the
                // bottom 1.5 image heights. Example: a 1080 x 1920 screen and a 100 x 100 image
                // give x 390 to 690 and y 1770 or more.
                if (expanded) {
                    int width = service.screenSize.x;
                    int centerX = width / 2;
                    int widthButtonOffset = centerX - (int) (1.5 * originalWidth);
                    int widthButtonOffset2 = centerX + (int) (1.5 * originalWidth);
                    int height = service.screenSize.y;
                    int heightButtonOffset = height - (int) (1.5 * originalHeight);
                    if (X < widthButtonOffset || X > widthButtonOffset2 || Y < heightButtonOffset) {
                        dragged = false;
                        //Reset the expanded delete image view
                        service.removeImageView.getLayoutParams().height = originalHeight;
                        service.removeImageView.getLayoutParams().width = originalWidth;
                    } else {
                        dragged = true;
                        //Center the remove layout
                        int newButtonX = (int) ((width - (1.5 * originalWidth)) / 2.0);
                        int newButtonY = (int) (height - (1.5 * originalHeight + service.getOffsetPx()));
                        //If the remove image's height is not changed yet, apply the height now
                        //To make the trash 1.2 times bigger
                        if (service.removeImageView.getLayoutParams().height == originalHeight) {
                            service.removeImageView.getLayoutParams().height = (int) (1.2 * originalHeight);
                            service.removeImageView.getLayoutParams().width = (int) (1.2 * originalWidth);
                            // This runs once per entry into the zone; leaving the zone restores
                            // the height, so the next entry repeats it.
                            WindowManager.LayoutParams rPrams = (WindowManager.LayoutParams) service.removeLayout.getLayoutParams();
                            rPrams.x = newButtonX;
                            rPrams.y = newButtonY;
                            service.windowManager.updateViewLayout(service.removeLayout, rPrams);
                        }
                        //Place the floating head in the best place.
                        params.x = newButtonX + (Math.abs(service.removeLayout.getWidth() - service.floatingView.getWidth())) / 2;
                        params.y = newButtonY + (Math.abs(service.removeLayout.getHeight() - service.floatingView.getHeight())) / 2;
                        //Update and exit function
                        service.windowManager.updateViewLayout(service.floatingView, params);
                        return false;
                    }
                }
                params.x = newX;
                params.y = newY;
                service.windowManager.updateViewLayout(service.floatingView, params);
                return true;
            // A cancelled gesture drops a pending or shown remove target, as a release does.
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(expandRunnable);
                expanded = false;
                dragged = false;
                service.removeLayout.setVisibility(View.GONE);
                service.removeImageView.getLayoutParams().height = originalHeight;
                service.removeImageView.getLayoutParams().width = originalWidth;
                return false;
            // Other actions are not consumed and change nothing.
            default:
                return false;
        }
    }

    //Constructor
    public InstaFloatTouchListener(instafloatinghead service) {
        this.service = service;
        downTime = 0;
        tapTime = 0;
        expanded = false;
        dragged = false;
        originalWidth = 0;
        originalHeight = 0;
        // The no-argument Handler binds to the current thread's looper, so this constructor must
        // run on a thread that has one.
        handler = new Handler();
        // Runs 300 ms after a press unless cancelled and shows the remove target centred at the
        // bottom, above the offset. Example: a 1080 x 1920 screen, a 200 x 200 target and a 60 px
        // offset give x 440 and y 1660.
        expandRunnable = new Runnable() {
            @Override
            public void run() {
                expanded = true;
                service.removeLayout.setVisibility(View.VISIBLE);
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.removeLayout.getLayoutParams();
                int x = (service.screenSize.x - service.removeLayout.getWidth()) / 2;
                int y = service.screenSize.y - (service.removeLayout.getHeight() + service.getOffsetPx());
                params.x = x;
                params.y = y;
                service.windowManager.updateViewLayout(service.removeLayout, params);
            }
        };
    }
}
