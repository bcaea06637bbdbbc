/*
 * Adds both overlay windows in onCreate, remove view first and head second, and takes both down in
 * onDestroy after the close button's stopSelf ends the service. onCreate calls the subclass hooks
 * while it builds the head, so they must work before any subclass state is set up. The tests read
 * the windows in that add order: index 0 is the remove view and index 1 is the head.
 */
package com.garnera.appwiz;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * The floating head of Facefloatingserver and Twitchfloatinghead: a service owning two overlay
 * windows, the hidden remove view and the head. Both are removed in onDestroy. Each subclass gives
 * the head's layout, its touch listener and the timers that slide it to an edge.
 */
public abstract class HeadOverlayService extends Service implements View.OnClickListener {
    public WindowManager windowManager;
    public View addFloatingView, removeFloatingView;
    public ImageView removeImage;
    /**
     * Filled once in onCreate with the display size at that moment; the animateToEdge versions
     * split on screenSize.x / 2, and nothing in this class refreshes it when the display turns.
     */
    public Point screenSize = new Point();
    public int initialX, initialY, initialTouchX, initialTouchY;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(screenSize);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // TYPE_PHONE is deprecated from API 26, where overlays must use TYPE_APPLICATION_OVERLAY.
        int type = Build.VERSION.SDK_INT < 26 ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        //remove view, added hidden until a press is held
        removeFloatingView = inflater.inflate(R.layout.faceremovefloating, null);
        removeFloatingView.setVisibility(View.GONE);
        removeImage = (ImageView) removeFloatingView.findViewById(R.id.remove_img);
        // FLAG_NOT_FOCUSABLE keeps key input with the app underneath, while the overlay still
        // receives touches.
        WindowManager.LayoutParams removeParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Top-left gravity makes params.x and params.y plain pixel offsets from the screen's
        // top-left corner, which is the frame the drag and edge code work in.
        removeParams.gravity = Gravity.LEFT | Gravity.TOP;
        windowManager.addView(removeFloatingView, removeParams);

        //the floating head
        addFloatingView = inflater.inflate(headLayout(), null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // The head starts 300 pixels from the top at x = 0.
        params.y = 300;
        windowManager.addView(addFloatingView, params);
        // The head layout must contain both close_floating_view and root_container; if either is
        // missing, findViewById returns null and this wiring fails.
        addFloatingView.findViewById(R.id.close_floating_view).setOnClickListener(this);
        addFloatingView.findViewById(R.id.root_container).setOnTouchListener(headTouchListener());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onCreate having added both views, because removing a view that was never added
        // throws.
        windowManager.removeView(addFloatingView);
        windowManager.removeView(removeFloatingView);
    }

    //the close button
    @Override
    public void onClick(View v) {
        stopSelf();
    }

    // 25dp converted to pixels
    public final int getMarginPx() {
        // ceil rounds any fraction up: density 1.5 gives 37.5 and returns 38, and density 2 gives
        // exactly 50.
        return (int) Math.ceil(25 * getResources().getDisplayMetrics().density);
    }

    /** The head's layout. */
    public abstract int headLayout();

    /** Moves the head with the finger, opens the site on a tap, stops the service over the remove view. */
    public abstract View.OnTouchListener headTouchListener();

    /** Slides the head from currentX to the nearer edge. */
    public abstract void animateToEdge(int currentX);
}
