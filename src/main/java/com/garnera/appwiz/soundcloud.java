/*
 * Shows a web page in a WebView behind a two-second splash image, with a floating button menu, a
 * dialog for switching to other activities, a saved dark-mode toggle and an ongoing notification.
 * onCreate builds all of the views, listeners and receivers. WebPageClient.onPageStarted then
 * posts the notification and, on the first page start only, registers the mute, unmute and close
 * receivers that its buttons broadcast to. onDestroy cancels the notification and unregisters
 * those receivers. File uploads run from onShowFileChooser, which stores fileCallback and starts a
 * chooser with request code 100, to onActivityResult, which delivers the chosen files and clears
 * the callback.
 */
package com.garnera.appwiz;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import app.ixtedex.SoundcloudDismissListener;
import app.ixtedex.SoundcloudExitListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.net.URISyntaxException;

/**
 * Fields are public so the anonymous listeners in onCreate and the inner WebPageClient can share
 * them across the activity's lifetime.
 */
public class soundcloud extends AppCompatActivity {
    public WebView webView;
    /**
     * The page's pending file-chooser callback, or null. At most one is held at a time. It is set
     * in onShowFileChooser and cleared in onActivityResult or when no chooser app can be started.
     */
    public ValueCallback<Uri[]> fileCallback;
    /**
     * Reassigned on use: first to the banner in the activity-switch dialog, then by each onKeyDown
     * that opens the exit dialog to that dialog's banner.
     */
    public AdView adView;
    /**
     * Every button except addButton starts hidden, and addButton shows or hides them all together,
     * tracked by menuOpen.
     */
    public FloatingActionButton mainAppButton, reloadButton, backButton, addButton, shortcutButton, dialogButton;
    public TextView label;
    /**
     * Boxed Boolean, so it must be set in onCreate before the addButton listener unboxes it;
     * otherwise the first tap would throw a NullPointerException.
     */
    public Boolean menuOpen;

    /**
     * Created in onCreate but registered only in WebPageClient.onPageStarted, so they exist before
     * any broadcast can reach them.
     */
    public BroadcastReceiver closeReceiver, pauseReceiver, unpauseReceiver;
    /** Set once the first page start has registered the three receivers; onDestroy unregisters them. */
    public boolean receiversRegistered;

    /**
     * Also read inside WebPageClient.onPageStarted, so it has to be assigned before loadUrl can
     * start a page.
     */
    public NotificationManagerCompat notificationManager;
    public ProgressBar progressBar;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_soundcloud);
        final View screen = findViewById(R.id.screen);
        View addFabView = findViewById(R.id.add_fab);

        notificationManager = NotificationManagerCompat.from(this);
        // Fired by the notification's Close action. It destroys the WebView, finishes the activity
        // and clears every notification posted by the app; onDestroy then unregisters the
        // receivers.
        closeReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent)
            {
                Log.d("TAG", "onReceive ");
                webView.destroy();
                finish();
                // This local variable shadows the field of the same name and uses the platform
                // NotificationManager rather than the compat wrapper.
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
            }
        };

        // Fired by the Mute action. setStreamMute acts on the device's shared music stream, so
        // sound from other apps is muted as well until unmuted.
        pauseReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent)
            {
                Log.d("TAG2", "onReceive2 ");
                Toast.makeText(context, "Muted", Toast.LENGTH_SHORT).show();
                AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audio.setStreamMute(AudioManager.STREAM_MUSIC,true);
            }
        };

        // Fired by the UnMute action; it reverses the pause receiver's mute on the same music
        // stream.
        unpauseReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent)
            {
                Log.d("TAG3", "onReceive3 ");
                AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audio.setStreamMute(AudioManager.STREAM_MUSIC,false);
            }
        };

        webView = findViewById(R.id.webview1);

        // The page needs JavaScript to run; the SuppressLint annotation on onCreate silences the
        // lint warning about enabling it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://soundcloud.com/");
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setGeolocationEnabled(true);
        // Geolocation data for pages is kept in the app's private files directory.
        webView.getSettings().setGeolocationDatabasePath(getBaseContext().getFilesDir().getPath());
        // Replaces the WebView's default user agent with the runtime's http.agent system property.
        webView.getSettings().setUserAgentString(System.getProperty("http.agent"));
        // Enable Storage and Caching the data
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSaveFormData(true);

        // Devices at API 19 or above render the WebView on a hardware layer; older ones use a
        // software layer.
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if(currentapiVersion >= 19){
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        }else{
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

        }
        // The page loads while hidden behind the splash image. After 2000 ms the posted runnable
        // swaps the two, whether or not loading has finished.
        final ImageView splashImageView= (ImageView) findViewById(R.id.img);
        webView.setVisibility(View.INVISIBLE);
        splashImageView.setVisibility(View.VISIBLE);
        // The Handler binds to the main looper because onCreate runs on the UI thread, so the
        // runnable may change views directly.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                splashImageView.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
            }
        }, 2000);

        // The content view is passed only for layout parameters; attachToRoot is false, so
        // dialogView appears only inside the dialog built below.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(soundcloud.this).inflate(R.layout.appcoliction, viewGroup, false);

        adView = dialogView.findViewById(R.id.adView);
        final Button bt1 = dialogView.findViewById(R.id.btn1);
        final Button bt2 = dialogView.findViewById(R.id.btn2);
        final Button bt3 = dialogView.findViewById(R.id.btn3);
        final Button bt4 = dialogView.findViewById(R.id.btn4);
        final Button bt6 = dialogView.findViewById(R.id.btn6);
        final Button bt7 = dialogView.findViewById(R.id.btn7);
        final Button bt8 = dialogView.findViewById(R.id.btn8);
        final Button bt9 = dialogView.findViewById(R.id.btn9);
        final Button bt11 = dialogView.findViewById(R.id.btn11);
        final Button bt12 = dialogView.findViewById(R.id.btn12);
        final Button bt13 = dialogView.findViewById(R.id.btn13);
        final Button bt14 = dialogView.findViewById(R.id.btn14);
        final Button bt16 = dialogView.findViewById(R.id.btn16);
        final Button bt17 = dialogView.findViewById(R.id.btn17);
        final Button bt18 = dialogView.findViewById(R.id.btn18);


        // Created once and reused: dialogButton shows it, and each activity button dismisses it.
        AlertDialog dialog = new AlertDialog.Builder(soundcloud.this)

                .setView(dialogView)
                .create();


        // The banner is requested once here, so it has loaded by the time the dialog is first
        // opened.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        final AlertDialog finalDialog = dialog;

        final ToggleButton togglebutton = (ToggleButton) dialogView.findViewById(R.id.togglebutton);
        // Preferences private to this activity. Key "tgpref" holds whether dark mode is on and
        // defaults to false.
        final SharedPreferences sharedPrefs = getPreferences(MODE_PRIVATE);
        // The light colours, put back when dark mode is switched off.
        final Drawable lightBackground = screen.getBackground();
        // Read before any darkening below, so the toggle's off branch can restore the original bar
        // colours.
        final int lightStatusBar = getWindow().getStatusBarColor(), lightNavigationBar = getWindow().getNavigationBarColor();
        // On startup without FORCE_DARK the toggle still shows whether the Lollipop branch
        // darkened the screen.
        if (sharedPrefs.getBoolean("tgpref", false)) {
            // Example: with "tgpref" saved true on API 21 without FORCE_DARK, this branch darkens
            // the screen and bars, and the toggle ends checked after the block at 218.
            if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                screen.setBackgroundColor(Color.parseColor("#171717"));
                addFabView.setBackgroundTintList(ContextCompat.getColorStateList(soundcloud.this, R.color.black));

                Window window = soundcloud.this.getWindow();
                window.setNavigationBarColor(getResources().getColor(R.color.dark));
                window.setStatusBarColor(getResources().getColor(R.color.dark));
                togglebutton.setChecked(true);

            }
            else{
                // Tentative only: the FORCE_DARK check just below always sets the checked state
                // again.
                togglebutton.setChecked(false);
            }


            // Final toggle state for a saved "on": checked if FORCE_DARK is supported, otherwise
            // checked only from Lollipop up. This matches whether the screen was darkened.
            if(WebViewFeature.isFeatureSupported("FORCE_DARK")){
               WebSettingsCompat.setForceDark(webView.getSettings(),WebSettings.FORCE_DARK_ON);
                togglebutton.setChecked(true);

            } else {
                togglebutton.setChecked(currentapiVersion >= Build.VERSION_CODES.LOLLIPOP);
            }
        }

        else{

            // With "tgpref" false or absent, the page's forced dark is turned off where supported,
            // the toggle is unchecked and the screen colours stay as inflated.
            if(WebViewFeature.isFeatureSupported("FORCE_DARK")){
               WebSettingsCompat.setForceDark(webView.getSettings(),WebSettings.FORCE_DARK_OFF);
            }

            togglebutton.setChecked(false);
        }

        //attach a listener to check for changes in state
        togglebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {

                // Assigned in both branches. The unsupported path returns before commit and leaves
                // the stored preference unchanged.
                SharedPreferences.Editor e;

                if(togglebutton.isChecked()){


                    if(WebViewFeature.isFeatureSupported("FORCE_DARK")){
                       WebSettingsCompat.setForceDark(webView.getSettings(),WebSettings.FORCE_DARK_ON);
                    } else {
                        // Undoes the user's tap, because the page cannot be darkened on this
                        // WebView.
                        togglebutton.setChecked(false);
                        Toast.makeText(soundcloud.this, "Dark mode is  Not Supported in your phone", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    // Screen, button tint and system bars are recoloured only from Lollipop up,
                    // because the window bar colour setters need that level.
                    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

                        screen.setBackgroundColor(Color.parseColor("#171717"));
                        addFabView.setBackgroundTintList(ContextCompat.getColorStateList(soundcloud.this, R.color.black));
                        Window window = soundcloud.this.getWindow();
                        window.setNavigationBarColor(getResources().getColor(R.color.dark));
                        window.setStatusBarColor(getResources().getColor(R.color.dark));


                    }
                    // Reached only where force-dark is supported.
                    e = sharedPrefs.edit();
                    e.putBoolean("tgpref", true);

                } else {
                    // Restores the background drawable and bar colours captured at startup, and
                    // sets the add button's tint to the transparent colour.
                    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        addFabView.setBackgroundTintList(ContextCompat.getColorStateList(soundcloud.this, R.color.trans));
                        screen.setBackground(lightBackground);
                        getWindow().setNavigationBarColor(lightNavigationBar);
                        getWindow().setStatusBarColor(lightStatusBar);
                    }

                    if(WebViewFeature.isFeatureSupported("FORCE_DARK")){
                       WebSettingsCompat.setForceDark(webView.getSettings(),WebSettings.FORCE_DARK_OFF);
                    }

                    e = sharedPrefs.edit();
                    e.putBoolean("tgpref", false);
                }

                // commit() writes to disk synchronously on the UI thread. Its boolean result is
                // not checked.
                e.commit();
            }
        });

        // Each activity button starts its target and then dismisses the dialog. This activity is
        // not finished, so it stays on the back stack.
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(soundcloud.this, facebook.class);
                startActivity(intent);
                finalDialog.dismiss();
            }
        });

         bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent intent = new Intent(soundcloud.this, youtube.class);
                    startActivity(intent);
                    finalDialog.dismiss();
                }


            });

        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(soundcloud.this, twitch.class);
                startActivity(intent);
                finalDialog.dismiss();
            }


        });
        bt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(soundcloud.this, snapchat.class);
                startActivity(intent);
                finalDialog.dismiss();
            }


        });

        bt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(soundcloud.this, instagram.class);
                startActivity(intent);
                finalDialog.dismiss();
            }


        });

        bt7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(soundcloud.this, google.class);
                startActivity(intent);
                finalDialog.dismiss();
            }


        });

        bt8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(soundcloud.this, telegram.class);
                startActivity(intent);
                finalDialog.dismiss();
            }


        });

        bt9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(soundcloud.this, massenger.class);
                startActivity(intent);
                finalDialog.dismiss();
            }


        });


        bt11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(soundcloud.this, twitter.class);
                startActivity(intent);
                finalDialog.dismiss();
            }


        });


        bt12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(soundcloud.this, tiktok.class);
                startActivity(intent);
                finalDialog.dismiss();
            }


        });



        bt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(soundcloud.this, spotify.class);
                startActivity(intent);
                finalDialog.dismiss();
            }


        });



        bt14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(soundcloud.this, translation.class);
                startActivity(intent);
                finalDialog.dismiss();
            }


        });




        bt16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(soundcloud.this, netflix.class);
                startActivity(intent);
                finalDialog.dismiss();
            }


        });



        bt17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(soundcloud.this, linkedin.class);
                startActivity(intent);
                finalDialog.dismiss();
            }


        });



        bt18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Starts this same activity class again, with a fresh WebView and dialog.
                Intent intent = new Intent(soundcloud.this, soundcloud.class);
                startActivity(intent);
                finalDialog.dismiss();
            }


        });


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        label = (TextView) findViewById(R.id.textView3);
        addButton = findViewById(R.id.add_fab);
        shortcutButton = findViewById(R.id.shoutrtcut);
        mainAppButton = findViewById(R.id.bottombtn);
        reloadButton = findViewById(R.id.topbtn);
        backButton = findViewById(R.id.backbtn);
        label = findViewById(R.id.textView3);
        // Initial menu state: only addButton and the page are visible, matching menuOpen = false
        // below.
        label.setVisibility(View.GONE);
        dialogButton = findViewById(R.id.mainapp);
        dialogButton.setVisibility(View.GONE);
        shortcutButton.setVisibility(View.GONE);
        mainAppButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        reloadButton.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);
        menuOpen = false;
        // Toggles the menu. FloatingActionButton.show() and hide() animate the buttons, while the
        // label just switches between VISIBLE and GONE.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (! menuOpen) {
                    mainAppButton.show();
                    reloadButton.show();
                    backButton.show();
                    dialogButton.show();
                    shortcutButton.show();
                    label.setVisibility(View.VISIBLE);
                    menuOpen = true;
                } else {
                    shortcutButton.hide();
                    dialogButton.hide();
                    mainAppButton.hide();
                    reloadButton.hide();
                    backButton.hide();
                    label.setVisibility(View.GONE);
                    menuOpen = false;
                }
            }
        });
        // Also makes the WebView visible again, because onReceivedError hides it.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
                webView.setVisibility(View.VISIBLE);
            }
        });
        mainAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MainApp without finishing this activity.
                Intent intent = new Intent(soundcloud.this, MainApp.class);
                startActivity(intent);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // goBack does nothing when the WebView has no history.
                webView.goBack();
            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finalDialog.show();
            }
        });
        shortcutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Asks the launcher to pin a shortcut only when it supports pin requests;
                // otherwise the user sees a toast.
                if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())) {

                    Context context = getApplicationContext();
                    // build() rejects an empty label or a missing intent
                    ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, "#30")
                            .setIntents(new Intent[]{
                                    new Intent(getApplicationContext(), soundcloud.class)
                                            .setAction(Intent.ACTION_MAIN)
                            })
                            .setShortLabel("SoundCloud")
                            .setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.soundcloud2))
                            .build();
                    // Passing null means the app gets no callback when the user confirms the pin.
                    ShortcutManagerCompat.requestPinShortcut(getApplicationContext(), shortcut, null);


                } else {
                    Toast.makeText(soundcloud.this, " not supported in your device",
                            Toast.LENGTH_LONG).show();
                }

            }
        });


        // Requests precise location with request code 1 if it is not already granted;
        // onRequestPermissionsResult handles code 1.
        if (ContextCompat.checkSelfPermission(soundcloud.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(soundcloud.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }

        webView.setWebViewClient(new WebPageClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {

                // Starts empty, so below Lollipop the loop is skipped and the request goes to the
                // default handler, which denies it.
                String[] requestedResources =new String[0];
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    requestedResources = request.getResources();
                }

                // Grants only protected-media playback. Example: a request for video capture and
                // protected media grants just the protected-media resource and leaves the rest
                // ungranted. Requests without it fall to super.
                for(int i = 0; i < requestedResources.length; ++i) {
                    String r = requestedResources[i];
                    if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(r)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                            request.grant(new String[]{r});
                            return;
                        }
                    }
                }

                super.onPermissionRequest(request);

            }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // newProgress runs from 0 to 100. The bar stays visible below 100 and is removed
                // from layout at 100.
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? ProgressBar.VISIBLE : ProgressBar.GONE);

            }
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Asks the user each time. retain=false stops WebView from remembering the answer,
                // and cancelling the dialog counts as a denial, so the callback is always invoked.
                new AlertDialog.Builder(soundcloud.this)
                        .setMessage(origin + " wants to use your device's location")
                        .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface d) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }


            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
                // Double check that we don't have any existing callbacks
                if (fileCallback != null)  {
                    // A still-pending earlier callback receives null, which tells its page the
                    // chooser was cancelled, before the new one replaces it.
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
                fileCallback = callback;

                Intent intent;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    intent = null;
                }
                else {
                    intent = fileChooserParams.createIntent();
                }

                try {
                    // Request code 100 is matched in onActivityResult. If no app can handle the
                    // intent, the callback is dropped and false tells the WebView no chooser was
                    // shown.
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    fileCallback = null;
                    return false;
                }
                return true;
            }

            // Full-screen video state, shared by onShowCustomView and onHideCustomView. customView
            // is non-null only while a video is full screen.
            private View customView;
            private int originalSystemUiVisibility;
            private CustomViewCallback customViewCallback;
            private int originalOrientation;

            @Override
            public Bitmap getDefaultVideoPoster() {
                // The default poster is supplied only while a custom view is showing; otherwise
                // null leaves the WebView's default.
                if (customView == null) {
                    return null;
                }
                return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.videoposter);
            }
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {

                // A second show request while one is already active hides the current view and
                // ignores the new one.
                if (customView != null) {
                    onHideCustomView();
                    return;
                }
                customView = view;
                // The UI flags and orientation are saved here so that onHideCustomView can put
                // them back exactly.
                originalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
                originalOrientation = getRequestedOrientation();
                customViewCallback = callback;
                ((FrameLayout) getWindow().getDecorView()).addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // The decor view gets the flag value 3846 together with IMMERSIVE_STICKY while the
                // video covers the window.
                getWindow().getDecorView()
                        .setSystemUiVisibility(3846 | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            @Override
            public void onHideCustomView() {

                ((FrameLayout) getWindow().getDecorView()).removeView(customView);
                // onCustomViewHidden tells the WebView the full-screen view is gone. The callback
                // is cleared afterwards, so it is used only once.
                customView = null;
                getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
                setRequestedOrientation(originalOrientation);
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }



        });

    }// onCreat  end



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. With no history left, an exit dialog opens instead
        // of finishing the activity.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {

                // A new exit dialog and ad request are built on each back press that finds no
                // history.
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(soundcloud.this).inflate(R.layout.activity_exitdialog, viewGroup, false);
                adView = dialogView.findViewById(R.id.adView);

                final Button buttonOk=dialogView.findViewById(R.id.buttonOk);
                final Button buttonNo=dialogView.findViewById(R.id.buttonNo);

                AlertDialog dialog = new AlertDialog.Builder(soundcloud.this)

                        .setView(dialogView)
                        .create();
                dialog.show();
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                final AlertDialog finalDialog = dialog;
                // The Ok handler gets only this activity; the No handler also gets the dialog to
                // act on.
                buttonOk.setOnClickListener(new SoundcloudExitListener(this));

                buttonNo.setOnClickListener(new SoundcloudDismissListener(this,finalDialog));
            }



            // Returning true consumes the back key, so the default handling that would finish the
            // activity does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are ignored below Lollipop, for other request codes, or when no callback is
        // waiting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || requestCode != 100 || fileCallback == null) {
            return;
        }
        // parseResult returns null for a cancelled chooser, such as resultCode RESULT_CANCELED.
        // That null is passed to the page too, so the page is never left waiting.
        Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, intent) ;
        fileCallback.onReceiveValue(result);
        fileCallback = null;
    }



    /**
     * Keeps navigation inside the WebView for http(s) pages, and posts the notification on every
     * page start and registers its action receivers on the first.
     */
    public class WebPageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Intent intent;

                //--Notification bar
                intent = new Intent(soundcloud.this, soundcloud.class);
                PendingIntent notifyIntent;
                notifyIntent = PendingIntent.getActivity(soundcloud.this, 0, intent, 0);


                Intent mute = new Intent("pause_app");
           // Request codes come from the clock truncated to int. The three broadcasts use
           // different actions, so their PendingIntents stay distinct even if the codes match.
           int    requestcode = (int) System.currentTimeMillis();
                PendingIntent mutePIntent = PendingIntent.getBroadcast(soundcloud.this, requestcode, mute, PendingIntent.FLAG_UPDATE_CURRENT);


                Intent unmute = new Intent("unpause_app");
                requestcode = (int) System.currentTimeMillis();
                PendingIntent unmutePIntent = PendingIntent.getBroadcast(soundcloud.this, requestcode, unmute, PendingIntent.FLAG_UPDATE_CURRENT);


                Intent close = new Intent("close_app");
                requestcode = (int) System.currentTimeMillis();
                PendingIntent closePIntent = PendingIntent.getBroadcast(soundcloud.this, requestcode, close, PendingIntent.FLAG_UPDATE_CURRENT);
                // Registration runs only on the first page start. Later page starts reuse the same
                // receivers.
                if (!receiversRegistered) {
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("close_app");
                    registerReceiver(closeReceiver, intentFilter);

                    IntentFilter intentFilter2 = new IntentFilter();
                    intentFilter2.addAction("pause_app");
                    registerReceiver(pauseReceiver, intentFilter2);

                    IntentFilter intentFilter3 = new IntentFilter();
                    intentFilter3.addAction("unpause_app");
                    registerReceiver(unpauseReceiver, intentFilter3);
                    receiversRegistered = true;
                }

                Bitmap icon = BitmapFactory.decodeResource(getResources(),
                        R.drawable.souncloudnoti);
                // On API 26 and later the notification is shown only if a channel with id
                // "channel1" exists, so it is created here first.
                if (Build.VERSION.SDK_INT >= 26) {
                    // This runs on every page start. Creating a channel that already exists with
                    // the same id does not add a second channel.
                    getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("channel1", "SoundCloud", NotificationManager.IMPORTANCE_LOW));
                }
                // setOngoing stops the user from swiping the notification away. setOnlyAlertOnce
                // keeps repeated posts from alerting again.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(soundcloud.this, "channel1")
                        .setSmallIcon(R.drawable.soundcloud2)
                        .setLargeIcon(icon)
                        .setContentTitle("Music")
                        .setContentText("Tap to open SoundCloud")
                        .setSubText(">>SoundCloud")
                        .setNumber(-1)
                        .setCategory("msg")
                        .setColor(Color.RED)
                .setContentIntent(notifyIntent)
                .setOngoing(true)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                        .addAction(android.R.drawable.ic_lock_silent_mode, "Mute",mutePIntent)
                        .addAction(android.R.drawable.ic_lock_silent_mode_off, "UnMute",unmutePIntent)
                        .addAction(android.R.drawable.ic_menu_close_clear_cancel, "Close",closePIntent);

                Notification notification = mBuilder.build();

                // The fixed id 1 replaces the same notification on each page start instead of
                // adding new ones.
                notificationManager.notify(1 , notification);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Every error builds and shows a new dialog and hides the WebView, so several errors
            // in one load stack several dialogs.
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(soundcloud.this).inflate(R.layout.errror_dialog, viewGroup, false);

            final Button bt1 = dialogView.findViewById(R.id.tryagain);

            AlertDialog dialog = new AlertDialog.Builder(soundcloud.this)
                    .setView(dialogView)
                    .create();
            dialog.show();
            webView.setVisibility(View.INVISIBLE);

            final AlertDialog finalDialog = dialog;
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Try again reloads the page, shows the WebView again and closes only this
                    // dialog.
                    webView.reload();
                    webView.setVisibility(View.VISIBLE);
                    finalDialog.dismiss();
                }
            });

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Also hides the bar when a load finishes before progress reports 100.
            progressBar.setVisibility(View.GONE);

        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A Play link is opened externally and not loaded in the WebView as well.
            if(url.contains("play.google")){
                Intent intent;
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // For intent: URLs only an http(s) browser_fallback_url extra is followed. A parse
            // failure or a missing fallback falls through to the final return true, so the link is
            // not loaded.
            if (url.startsWith("intent")) {
                try {
                    Intent it = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    String redirectUrl = it.getStringExtra("browser_fallback_url");
                    if (null != redirectUrl && redirectUrl.startsWith("http")) {
                        // We have the Redirect URL!
                        // Follow it!
                        webView.loadUrl(redirectUrl);
                        return true;
                    }
                } catch (URISyntaxException e) {

                }
            }


            Intent intent ;
            // tel: and whatsapp: links go to external apps, and are dropped when none handles them.
            // The prefix "http" also covers "https". Any other scheme reaches return true and is
            // silently not loaded.
            if(url.startsWith("tel:") || url.startsWith("whatsapp:")){
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }else if(url.startsWith("http") || url.startsWith("https")){
                // Returning false lets the WebView load http and https pages itself.
                return false ;
            }
            return true;

        }








    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the ongoing notification and unregisters its receivers when the activity is
        // destroyed.
        notificationManager.cancelAll();
        // Without this guard, unregistering receivers that were never registered would throw
        // IllegalArgumentException, for example when the activity closes before any page started.
        if (receiversRegistered) {
            unregisterReceiver(closeReceiver);
            unregisterReceiver(pauseReceiver);
            unregisterReceiver(unpauseReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView cache, including disk files, is cleared every time the activity leaves the
        // foreground.
        webView.clearCache(true);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 matches the location request made in onCreate. After a grant, the permission is
        // checked again before the "Permission Granted" toast is shown.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(soundcloud.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    Toast.makeText(soundcloud.this,"Permission Granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(soundcloud.this,"Permission Denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }


}
