/*
 * Stands apart from HeadOverlayService: one window, no remove view and no touch listener, so
 * nothing moves the head from its start at x = 0, y = 300. onCreate must run before onClick or
 * onDestroy, which both use floatingView and windowManager.
 */
package com.garnera.appwiz;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * Service owning one overlay window, the floating head. A tap on the head opens youtube and the
 * close button stops the service; the window is removed in onDestroy.
 */
public class youfloatinghead extends Service implements View.OnClickListener {
    public WindowManager windowManager;
    public View floatingView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatingView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.youfloating, null);
        // TYPE_PHONE is deprecated from API 26, where overlays must use TYPE_APPLICATION_OVERLAY.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, Build.VERSION.SDK_INT < 26 ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.y = 300;
        windowManager.addView(floatingView, params);
        // Both buttons share this service as their listener, and onClick tells them apart by view
        // id.
        floatingView.findViewById(R.id.collapse_view).setOnClickListener(this);
        floatingView.findViewById(R.id.close_floating_view).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        windowManager.removeView(floatingView);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.collapse_view:
                //open youtube from the service context, so in a new task
                startActivity(new Intent(this, youtube.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case R.id.close_floating_view:
                stopSelf();
                break;
        }
    }
}
