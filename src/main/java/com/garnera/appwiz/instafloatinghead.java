/*
 * Runs a service that floats a head over other apps by adding two overlay windows through
 * WindowManager: a remove target that starts hidden, and the head itself. Both windows are
 * anchored top-left, so their layout x and y are pixel offsets from that corner. Touches on the
 * head's root container go to the listener from headTouchListener, and the close button stops the
 * service, after which onDestroy takes both windows down. On rotation the cached screen size is
 * refreshed, and the head is pulled back on screen or slid toward an edge by animateToEdge, which
 * starts one of two timers built with this service.
 */
package com.garnera.appwiz;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.ixtedex.InstaFloatHideTimer;
import app.ixtedex.InstaFloatRevealTimer;
import app.ixtedex.InstaFloatTouchListener;

public class instafloatinghead extends Service implements View.OnClickListener {
    public WindowManager windowManager;
    public View floatingView,collapseView;
    public int initialX;
    public int initialY;
    public int initialTouchX,initialTouchY;
    /**
     * Display size in pixels, filled in onCreate and re-read at the top of onConfigurationChanged,
     * so every later check uses the current orientation.
     */
    public Point screenSize=new Point();
    public View removeLayout;
    public ImageView removeImageView;


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only when started.
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        //initialize windowmanager
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(screenSize);
        //remove layout setup
        LayoutInflater inflaterRemove =(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        removeLayout = inflaterRemove.inflate(R.layout.faceremovefloating,null);
        WindowManager.LayoutParams RemoveParam;
        // On API 26 and up an app overlay window must use TYPE_APPLICATION_OVERLAY, while older
        // releases use TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input with the window underneath.
        if (Build.VERSION.SDK_INT < 26){
            RemoveParam = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.TYPE_PHONE,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);
        } else {
            RemoveParam = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);

        }
        RemoveParam.gravity=Gravity.LEFT|Gravity.TOP;
        // Added as GONE, so the remove target takes no space and is not drawn until its visibility
        // changes.
        removeLayout.setVisibility(View.GONE);
        removeImageView = (ImageView) removeLayout.findViewById(R.id.remove_img);
        windowManager.addView(removeLayout,RemoveParam);


        //Inflate the floating view layout we created
        LayoutInflater inflater =(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        floatingView = inflater.inflate(headLayout(),null);
        //layout params for the floating view
        WindowManager.LayoutParams params;
        if (Build.VERSION.SDK_INT < 26) {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.TYPE_PHONE,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);
        }
        //Specify the view position
        params.gravity= Gravity.LEFT|Gravity.TOP;
        //Initial position of the floating view
        params.x=0;
        // Gravity LEFT|TOP makes this the left edge, 300 px down from the top of the screen.
        params.y=300;
        //add the view to windows manager
        windowManager.addView(floatingView,params);
        //the collapsed view and the ex-button/close view
        collapseView =floatingView.findViewById(R.id.collapse_view);
        // This is the only view given the service as click listener, which is why onClick tests a
        // single id.
        floatingView.findViewById(R.id.close_floating_view).setOnClickListener(this);
        //touch listener on the root container
        floatingView.findViewById(R.id.root_container).setOnTouchListener(headTouchListener());


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both windows added in onCreate; the null checks skip a view that was never
        // assigned.
        if (floatingView!=null)
            windowManager.removeView(floatingView);
        if (removeLayout!=null)
            windowManager.removeView(removeLayout);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close_floating_view:
                //close the service
                stopSelf();
                break;

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        windowManager.getDefaultDisplay().getSize(screenSize);
        //Get the layout parameters of the floating view
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatingView.getLayoutParams();

        switch(newConfig.orientation){
            case Configuration.ORIENTATION_PORTRAIT:
                // Example: on a 1080-wide portrait screen with the head left at x 1800,
                // animateToEdge(1080) runs, and since 1080 is over 540 it starts the reveal timer.
                if (params.x >screenSize.x){
                    animateToEdge(screenSize.x) ;
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                    // diff is how far the head's bottom plus the offset runs past the screen
                    // height. Example: y 1500, height 150 and density 2 give an offset of 50, so
                    // on a 1080-high screen diff is 620 and y becomes 1080 - 200 = 880.
                    int diff=(params.y+floatingView.getHeight()+getOffsetPx() - screenSize.y);
                    if (diff>0){
                        params.y = screenSize.y -(floatingView.getHeight()+getOffsetPx());
                        windowManager.updateViewLayout(floatingView,params);
                    }

                    // x equal to 0 means the head already touches the left edge, so nothing moves.
                    // Otherwise the head slides to the edge nearer its position.
                    if (params.x == 0 || params.x >=screenSize.x){
                        return;
                    }
                    animateToEdge(params.x);
                break;
        }

    }
    // 25dp converted to pixels
    public final int getOffsetPx(){

        // Rounds up and reads the display metrics on each call: a density of 2.625 gives 65.625,
        // which becomes 66 pixels.
        return (int) Math.ceil(25*getApplicationContext().getResources().getDisplayMetrics().density);
    }
    // The head's layout and touch listener; twitfloatinghead gives its own.
    public int headLayout(){
        return R.layout.instafloating;
    }
    /**
     * Called once from onCreate for the root container. The listener receives this service, so it
     * can reach the public fields and windowManager.
     */
    public View.OnTouchListener headTouchListener(){
        return new InstaFloatTouchListener(this);
    }
    public void animateToEdge(int currentX) {
        // The halfway point uses integer division. On a 1080-wide screen, x 540 picks the hide
        // timer and x 541 picks the reveal timer; either timer gets this service, 500, 5 and the
        // start x, and starts at once.
        if (currentX <= screenSize.x/2) {
            new InstaFloatHideTimer(this,500, 5,currentX).start();
        } else {
            new InstaFloatRevealTimer(this, 500, 5,currentX).start();
        }
    }


}
