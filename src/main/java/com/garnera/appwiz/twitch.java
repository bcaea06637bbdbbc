/*
 * Runs a browser activity around a WebView that opens HOME_URL. It adds a menu of floating
 * buttons, a dark-mode toggle saved in the activity's preferences, a dialog that starts sibling
 * activities, an exit dialog on back, and the Twitchfloatinghead service. onCreate wires the
 * views, the dark-mode state, the dialog buttons and two WebView clients: CustomWebViewClient
 * decides which URLs stay in the WebView, and the anonymous WebChromeClient handles progress,
 * fullscreen video, permission prompts and file picking. The file chooser and onActivityResult
 * share fileCallback through request code 100, and the overlay-permission flow returns through
 * request code 1222 into startIxteDex, which also replaces the receiver held in homeKeyReceiver.
 * The expanded flag is shared by the addFab listener and startIxteDex, and the view fields are set
 * in onCreate, so the handlers that read them assume it has run.
 */
package com.garnera.appwiz;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import app.ixtedex.TwitchDismissListener;
import app.ixtedex.TwitchExitListener;

import app.shared.ads.support.AdRequestBuilderFactory;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.net.URISyntaxException;

public class twitch extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance of this activity in the process. Once
     * CloseDialogReceiver sets it to true, the home-key toast is not shown again until the process
     * restarts.
     */
    public static boolean homeToastShown = false;
    /**
     * Assigned in onCreate. onPause, onKeyDown, the FAB listeners and both WebView clients read it
     * without a null check.
     */
    public WebView webView;
    public ProgressBar progressBar;
    public TextView label3, label4;
    /**
     * All of these are looked up in onCreate. startIxteDex hides and shows them, so it must not
     * run before onCreate.
     */
    public FloatingActionButton addFab, shortcutFab, bottomFab, topFab, backFab, mainAppFab, floatHeadFab, floatHead2Fab;
    /**
     * True while the menu FABs and labels are shown. The addFab listener flips it, and
     * startIxteDex sets it back to false so that the next addFab click expands the menu again.
     */
    public Boolean expanded;
    /**
     * Assigned only inside orent, and vert uses both of them.
     */
    public Button orientButton, vertButton;
    /**
     * The single pending file-chooser result. onShowFileChooser sets it, and onActivityResult
     * answers it for request code 100 and then clears it so it is answered only once.
     */
    public ValueCallback<Uri[]> fileCallback;
    /**
     * Reassigned on each use: onCreate points it at the ad view in the app dialog, and onKeyDown
     * later repoints it at the ad view in the exit dialog.
     */
    public AdView adView;
    /** The home-key receiver that startIxteDex registered last, or null. */
    public BroadcastReceiver homeKeyReceiver;

    /**
     * Has no methods. CloseDialogReceiver checks only that the helper's callback is non-null, so
     * any instance acts as an on switch.
     */
    public interface HomeKeyCallback {
    }

    /**
     * This starts the floating-head service, collapses the FAB menu and registers a receiver for
     * system-dialog closes in place of the one an earlier call registered. The receiver acts only
     * when its callback is non-null, so an empty HomeKeyCallback is enough to enable the home-key
     * toast.
     */
    public final void startIxteDex() {
        // Started on every call. The overlay check has already happened in createFloatingWidget or
        // onActivityResult.
        startService(new Intent(this, Twitchfloatinghead.class));
        // Shown here and in onPause. Nothing in this activity hides it again.
        floatHead2Fab.setVisibility(View.VISIBLE);
        shortcutFab.hide();
        mainAppFab.hide();
        bottomFab.hide();
        floatHeadFab.hide();
        topFab.hide();
        backFab.hide();
        label3.setVisibility(View.GONE);
        label4.setVisibility(View.GONE);
        // Matches the hide calls above, so the menu state and the flag stay in step.
        expanded = false;

        DialogReceiverHelper dialogReceiverHelper = new DialogReceiverHelper(this);
        dialogReceiverHelper.callback = new HomeKeyCallback() {
        };
        // The earlier receiver is unregistered before the new one is stored. Repeated calls
        // therefore leave exactly one registration, the one that homeKeyReceiver can still reach.
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
        dialogReceiverHelper.startReceiver();
        // recever is private to the inner class, but Java allows the enclosing class to read it.
        // It now holds the receiver that startReceiver just registered.
        homeKeyReceiver = dialogReceiverHelper.recever;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the last receiver that startIxteDex registered. It is null when startIxteDex
        // never ran.
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById call below, because those lookups search this
        // layout.
        setContentView(R.layout.activity_twitch);

        // Keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final View screen = findViewById(R.id.screen);
        final View addFabView = findViewById(R.id.add_fab);

        webView = findViewById(R.id.webview1);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(HOME_URL);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setGeolocationEnabled(true);
        // Stores geolocation data under the app's private files directory.
        webView.getSettings().setGeolocationDatabasePath(getBaseContext().getFilesDir().getPath());

        // True on API 19 and above. The two branches below use it to choose a hardware layer there
        // and a software layer on older devices.
        boolean sdk_ver = Build.VERSION.SDK_INT >= 19;

        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSaveFormData(true);
        settings.setLoadWithOverviewMode(true);

        if (sdk_ver) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }


        settings.setSaveFormData(true);
        if (sdk_ver) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        final ImageView splashImage = findViewById(R.id.img);
        // The splash swap is timed: the WebView stays invisible and the image stays visible for
        // 2000 ms, then the Runnable reverses them. The page keeps loading behind the splash.
        webView.setVisibility(View.INVISIBLE);
        splashImage.setVisibility(View.VISIBLE);

        // Handler() takes the looper of the calling thread, which is the main thread inside
        // onCreate, so the Runnable may touch views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                splashImage.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
            }
        }, 2000);

        ViewGroup colicationview = (ViewGroup) findViewById(android.R.id.content);
        // The content root is passed only so the layout parameters resolve. attachToRoot is false,
        // so the view appears only inside the dialog built below.
        View colicationdialogContent = LayoutInflater.from(this).inflate(R.layout.appcoliction, colicationview, false);

        adView = (AdView) colicationdialogContent.findViewById(R.id.adView);


        Button facebook = (Button) colicationdialogContent.findViewById(R.id.btn1);
        Button Youtube = (Button) colicationdialogContent.findViewById(R.id.btn2);
        Button twitch = (Button) colicationdialogContent.findViewById(R.id.btn3);
        Button Snapchat = (Button) colicationdialogContent.findViewById(R.id.btn4);
        Button instagram = (Button) colicationdialogContent.findViewById(R.id.btn6);
        Button google = (Button) colicationdialogContent.findViewById(R.id.btn7);
        Button Telegram = (Button) colicationdialogContent.findViewById(R.id.btn8);
        Button Massenger = (Button) colicationdialogContent.findViewById(R.id.btn9);
        Button Twitter = (Button) colicationdialogContent.findViewById(R.id.btn11);
        Button Tiktok = (Button) colicationdialogContent.findViewById(R.id.btn12);
        Button Spotify = (Button) colicationdialogContent.findViewById(R.id.btn13);
        Button Traslatioon = (Button) colicationdialogContent.findViewById(R.id.btn14);
        Button Netflix = (Button) colicationdialogContent.findViewById(R.id.btn16);
        Button Linkedin = (Button) colicationdialogContent.findViewById(R.id.btn17);
        Button Sound = (Button) colicationdialogContent.findViewById(R.id.btn18);


        AlertDialog.Builder colicationdialog = new AlertDialog.Builder(this);
        colicationdialog.setView(colicationdialogContent);
        // Created once here and reused: mainAppFab shows it, and each app button dismisses it
        // after starting its activity.
        final AlertDialog dialog = colicationdialog.create();

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        // The ad request is sent while onCreate runs, not when the dialog is first shown.
        adView.loadAd(adRequest);


        final ToggleButton buttonChange = (ToggleButton) colicationdialogContent.findViewById(R.id.togglebutton);

        boolean isDarkModeOnBoot = false;
        // getPreferences stores values in a file for this activity alone. The single key tgpref
        // holds whether dark mode was last switched on.
        final SharedPreferences data = getPreferences(MODE_PRIVATE);
        String spref = "tgpref";
        // The light colours, put back when dark mode is switched off.
        final Drawable lightBackground = screen.getBackground();
        final int lightStatusBar = getWindow().getStatusBarColor(), lightNavigationBar = getWindow().getNavigationBarColor();

        // Worked cases for a saved value of true. On API 21+ with FORCE_DARK supported, the window
        // is darkened and the web content is forced dark, so the flag is true. On API 21+ without
        // FORCE_DARK, the flag is true from the else branch. On API 19 without FORCE_DARK, the
        // flag is false and the window stays light.
        if (data.getBoolean(spref, false)) {
            if (Build.VERSION.SDK_INT >= 21) {
                screen.setBackgroundColor(Color.parseColor("#171717"));
                addFabView.setBackgroundTintList(ContextCompat.getColorStateList(twitch.this, R.color.black));

                twitch.this.getWindow().setNavigationBarColor(getResources().getColor(R.color.dark));
                twitch.this.getWindow().setStatusBarColor(getResources().getColor(R.color.dark));

                buttonChange.setChecked(true);

                isDarkModeOnBoot = true;

            } else {
                isDarkModeOnBoot = false;
                buttonChange.setChecked(false);

            }

            // This check runs after the API-level branch. Without FORCE_DARK the toggle still
            // shows whether that branch darkened the window.
            if (WebViewFeature.isFeatureSupported(FORCE_DARK)) {
                WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                isDarkModeOnBoot = true;
            } else {
                isDarkModeOnBoot = Build.VERSION.SDK_INT >= 21;
            }

        } else {
            // A saved value of false leaves the window colours as the theme set them and only
            // turns forced dark off where that is supported.
            if (WebViewFeature.isFeatureSupported(FORCE_DARK)) {
                WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
                isDarkModeOnBoot = false;
            }

        }

        // This setting wins over the setChecked calls inside the branches above. The toggle ends
        // up showing the final value of isDarkModeOnBoot.
        buttonChange.setChecked(isDarkModeOnBoot);

        // A ToggleButton flips its checked state before onClick runs, so isChecked() here is the
        // state the user just picked.
        buttonChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor;
                // When the FORCE_DARK check fails, the toggle is set back and a toast shown, and
                // neither the window colours nor the saved value change.
                if (buttonChange.isChecked()) {
                    if (WebViewFeature.isFeatureSupported(FORCE_DARK)) {
                        WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                    } else {
                        buttonChange.setChecked(false);
                        Toast.makeText(twitch.this, "Dark mode is  Not Supported in your phone", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Below API 21 only the web content is forced dark. The window colours and the
                    // FAB tint are left alone.
                    if (Build.VERSION.SDK_INT >= 21) {
                        screen.setBackgroundColor(Color.parseColor("#171717"));
                        addFabView.setBackgroundTintList(ContextCompat.getColorStateList(twitch.this, R.color.black));

                        twitch.this.getWindow().setNavigationBarColor(getResources().getColor(R.color.dark));
                        twitch.this.getWindow().setStatusBarColor(getResources().getColor(R.color.dark));

                    }

                    editor = data.edit();
                    editor.putBoolean(spref, true);
                } else {

                    // Puts back the background, bar colours and FAB tint that were captured before
                    // any dark colours were applied.
                    if (Build.VERSION.SDK_INT >= 21) {
                        addFabView.setBackgroundTintList(ContextCompat.getColorStateList(twitch.this, R.color.trans));
                        screen.setBackground(lightBackground);
                        twitch.this.getWindow().setNavigationBarColor(lightNavigationBar);
                        twitch.this.getWindow().setStatusBarColor(lightStatusBar);
                    }

                    if (WebViewFeature.isFeatureSupported(FORCE_DARK)) {
                        WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
                    }

                    editor = data.edit();
                    editor.putBoolean(spref, false);
                }

                // commit writes the value synchronously, so it is on disk before the next onCreate
                // reads it.
                editor.commit();
            }
        });


        // The app buttons below all follow the same pattern: each starts its activity, then
        // dismisses the shared dialog so that it is closed on return.
        facebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent newActivity = new Intent(twitch.this, facebook.class);
                startActivity(newActivity);
                dialog.dismiss();
            }
        });

        Youtube.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent newActivity = new Intent(twitch.this, youtube.class);
                startActivity(newActivity);
                dialog.dismiss();
            }
        });

        // Starts a new instance of this same activity class on top of the current one.
        twitch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent newActivity = new Intent(twitch.this, com.garnera.appwiz.twitch.class);
                startActivity(newActivity);
                dialog.dismiss();
            }
        });

        Snapchat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent newActivity = new Intent(twitch.this, snapchat.class);
                startActivity(newActivity);
                dialog.dismiss();
            }
        });

        instagram.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent newActivity = new Intent(twitch.this, instagram.class);
                startActivity(newActivity);
                dialog.dismiss();
            }
        });

        google.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent newActivity = new Intent(twitch.this, google.class);
                startActivity(newActivity);
                dialog.dismiss();

            }
        });

        Telegram.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent newActivity = new Intent(twitch.this, telegram.class);
                startActivity(newActivity);
                dialog.dismiss();
            }
        });


        Massenger.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent newActivity = new Intent(twitch.this, massenger.class);
                startActivity(newActivity);
                dialog.dismiss();
            }
        });

        Twitter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent newActivity = new Intent(twitch.this, twitter.class);
                startActivity(newActivity);
                dialog.dismiss();
            }
        });

        Tiktok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent newActivity = new Intent(twitch.this, tiktok.class);
                startActivity(newActivity);
                dialog.dismiss();
            }
        });

        Spotify.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent newActivity = new Intent(twitch.this, spotify.class);
                startActivity(newActivity);
                dialog.dismiss();
            }
        });

        Traslatioon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent newActivity = new Intent(twitch.this, translation.class);
                startActivity(newActivity);
                dialog.dismiss();
            }
        });
        Netflix.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent newActivity = new Intent(twitch.this, netflix.class);
                startActivity(newActivity);
                dialog.dismiss();
            }
        });
        Linkedin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent newActivity = new Intent(twitch.this, linkedin.class);
                startActivity(newActivity);
                dialog.dismiss();
            }
        });
        Sound.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent newActivity = new Intent(twitch.this, soundcloud.class);
                startActivity(newActivity);
                dialog.dismiss();
            }
        });



        // These lookups must follow setContentView. label3 is looked up again below before it is
        // hidden.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        label3 = (TextView) findViewById(R.id.textView3);

        addFab = (FloatingActionButton) findViewById(R.id.add_fab);
        shortcutFab = (FloatingActionButton) findViewById(R.id.shoutrtcut);
        bottomFab = (FloatingActionButton) findViewById(R.id.bottombtn);
        topFab = (FloatingActionButton) findViewById(R.id.topbtn);
        backFab = (FloatingActionButton) findViewById(R.id.backbtn);

        label3 = (TextView) findViewById(R.id.textView3);
        label3.setVisibility(View.GONE);

        mainAppFab = (FloatingActionButton) findViewById(R.id.mainapp);
        floatHeadFab = (FloatingActionButton) findViewById(R.id.floathed);
        floatHead2Fab = (FloatingActionButton) findViewById(R.id.floathed2);

        label4 = (TextView) findViewById(R.id.textView4);

        // Only addFab starts visible. floatHead2Fab is left as the layout sets it until
        // startIxteDex or onPause shows it.
        mainAppFab.setVisibility(View.GONE);
        shortcutFab.setVisibility(View.GONE);
        bottomFab.setVisibility((View.GONE));
        backFab.setVisibility(View.GONE);
        topFab.setVisibility(View.GONE);
        addFab.setVisibility(View.VISIBLE);
        label4.setVisibility(View.GONE);
        floatHeadFab.setVisibility(View.GONE);

        expanded = false;

        // Toggles the whole menu as one group on the expanded flag. show() and hide() animate,
        // unlike the plain setVisibility calls used at startup.
        addFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!expanded) {

                    bottomFab.show();
                    topFab.show();
                    backFab.show();
                    mainAppFab.show();
                    shortcutFab.show();
                    floatHeadFab.show();
                    label4.setVisibility(View.VISIBLE);
                    label3.setVisibility(View.VISIBLE);

                    expanded = true;


                } else {
                    shortcutFab.hide();
                    mainAppFab.hide();
                    bottomFab.hide();
                    topFab.hide();
                    backFab.hide();
                    label3.setVisibility(View.GONE);
                    label4.setVisibility(View.GONE);
                    floatHeadFab.hide();

                    expanded = false;

                }

            }


        });


        // The page is reloaded and the WebView is made visible again, which also undoes the hiding
        // done by the error dialog.
        topFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
                webView.setVisibility(View.VISIBLE);
            }

        });


        // Starts MainApp on top of this activity. This activity is not finished.
        bottomFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newActivity = new Intent(twitch.this, MainApp.class);
                startActivity(newActivity);

            }

        });


        backFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one step back in the WebView history, the same step the back key takes
                // when canGoBack() is true.
                webView.goBack();
            }

        });

        // Opens the app dialog that was built once in onCreate.
        mainAppFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();


            }

        });


        shortcutFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pinning is tried only when the launcher supports it. Otherwise a toast is shown
                // and no shortcut is made.
                if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())) {
                    // ShortcutInfo requires every intent to carry an action, hence ACTION_MAIN.
                    // build() checks the label and intents, which never fail with these values.
                    ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(getApplicationContext(), "#3")
                            .setIntents(new Intent[]{new Intent(getApplicationContext(), twitch.class).setAction(Intent.ACTION_MAIN)})
                            .setShortLabel("Twitch")
                            .setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.twitchicon)).build();
                    // The null callback means no result is reported back when the user accepts or
                    // declines the pin.
                    ShortcutManagerCompat.requestPinShortcut(getApplicationContext(), shortcutInfo, null);
                } else {
                    Toast.makeText(twitch.this, " not supported in your device ", Toast.LENGTH_LONG).show();
                }
            }

        });


        // Request code 1 is the value that onRequestPermissionsResult checks in its switch.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }


        webView.setWebViewClient(new CustomWebViewClient());


        // Its four private fields hold the state of at most one fullscreen custom view. They are
        // set in onShowCustomView and used to restore the window in onHideCustomView.
        webView.setWebChromeClient(new WebChromeClient() {


            private View customView;
            private CustomViewCallback customViewCallback;
            private int originalSystemUiVisibility;
            private int originalOrientation;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                progressBar.setProgress(newProgress);

                // The bar stays visible below 100 and is hidden from 100 on. onPageFinished hides
                // it as well.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

                // Grants location only when isHomeOrigin matches the origin. Passing false for
                // retain means the answer is not remembered, so later requests are asked again.
                callback.invoke(origin, isHomeOrigin(origin), false);

            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second show request while a view is already up hides the current view and
                // returns without showing the new one.
                if (customView != null) {
                    onHideCustomView();
                    return;
                }
                customView = view;
                // The UI visibility and the orientation are saved here so that onHideCustomView
                // can put back exactly these values.
                originalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
                originalOrientation = getRequestedOrientation();
                customViewCallback = callback;
                ((FrameLayout) getWindow().getDecorView()).addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                getWindow().getDecorView().setSystemUiVisibility(7942);

            }

            @SuppressLint({"WrongConstant", "SourceLockedOrientationActivity"})
            @Override
            public void onHideCustomView() {
                ((FrameLayout) getWindow().getDecorView()).removeView(customView);
                customView = null;
                getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
                twitch.this.setRequestedOrientation(originalOrientation);
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                // The poster image is supplied only while a custom view is showing. Otherwise null
                // is returned.
                if (customView == null) {
                    return null;
                }
                return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.videoposter);
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {

                // Scans the requested resources. If protected media is among them, only that one
                // resource is granted, even when others were also requested. Otherwise the request
                // goes to the default handling in the superclass.
                String[] requestedResources = request.getResources();
                for (int i = 0; i < requestedResources.length; i++) {
                    if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(requestedResources[i])) {
                        request.grant(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});
                        return;
                    }
                }
                super.onPermissionRequest(request);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                // A chooser that is still pending is answered with null, which tells the WebView
                // it was cancelled, before the new callback takes its place.
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
                fileCallback = filePathCallback;
                Intent intent = null;
                if (Build.VERSION.SDK_INT >= 21) {
                    intent = fileChooserParams.createIntent();
                }

                try {
                    // Request code 100 is matched in onActivityResult. Returning true promises
                    // that the callback will be called later; on ActivityNotFoundException the
                    // method returns false so the WebView knows no result will arrive.
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    fileCallback = null;
                    return false;
                }

                return true;
            }
        });
    }


    /**
     * The feature name passed to WebViewFeature.isFeatureSupported before each setForceDark call.
     */
    private static final String FORCE_DARK = "FORCE_DARK";

    /**
     * Loaded in onCreate and used as the reference origin for geolocation grants.
     */
    private static final String HOME_URL = "https://www.twitch.tv/";

    private static boolean isHomeOrigin(String origin) {
        if (origin == null) {
            return false;
        }
        Uri originUri = Uri.parse(origin);
        Uri homeUri = Uri.parse(HOME_URL);
        return homeUri.getScheme().equalsIgnoreCase(originUri.getScheme())
                && homeUri.getHost().equalsIgnoreCase(originUri.getHost());
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The back key first walks back through the WebView history. Only when there is no history
        // left is the exit dialog built. The event is consumed in both cases, so the default back
        // handling never runs for it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                ViewGroup exitview = (ViewGroup) findViewById(android.R.id.content);
                // A fresh dialog view is inflated on each back press at the start of history. It
                // is attached only to the dialog created below.
                View exitdialogContent = LayoutInflater.from(this).inflate(R.layout.activity_exitdialog, exitview, false);


                adView = (AdView) exitdialogContent.findViewById(R.id.adView);

                Button buttonOk = (Button) exitdialogContent.findViewById(R.id.buttonOk);
                Button buttonNo = (Button) exitdialogContent.findViewById(R.id.buttonNo);

                AlertDialog.Builder exitdialog = new AlertDialog.Builder(this);
                exitdialog.setView(exitdialogContent);
                final AlertDialog dialog = exitdialog.create();

                // The builder comes from AdRequestBuilderFactory, which is handed this dialog,
                // rather than from new AdRequest.Builder() as in onCreate.
                AdRequest.Builder adRequestBuilder = AdRequestBuilderFactory.createBuilder(dialog);
                AdRequest adRequest = adRequestBuilder.build();
                adView.loadAd(adRequest);


                // Both buttons get listeners built from this activity. The No button's listener
                // also receives the dialog.
                buttonOk.setOnClickListener(new TwitchExitListener(this));

                buttonNo.setOnClickListener(new TwitchDismissListener(this, dialog));

            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Takes a View so that it fits the click-handler signature. On API 23+ without overlay
     * permission it opens the overlay settings with request code 1222. Otherwise, including on any
     * level below 23, it calls startIxteDex directly.
     */
    public void createFloatingWidget(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 1222);
        } else
            startIxteDex();
    }

    public void createFloatingWidget2(View view) {
        // The task goes to the background before the permission check, so the settings screen or
        // service starts with this activity hidden. A granted result still returns through code
        // 1222 to startIxteDex.
        moveTaskToBack(true);

        // Unlike createFloatingWidget, the else branch here starts only the service. It skips
        // startIxteDex's menu collapse and receiver registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 1222);
        } else
            startService(new Intent(this, Twitchfloatinghead.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1222 is the overlay-permission request code used by both createFloatingWidget methods.
        // The settings screen always returns RESULT_CANCELED, so once the permission is granted
        // the full startIxteDex runs, including the menu collapse.
        if (requestCode == 1222) {
            if (Settings.canDrawOverlays(this)) {
                startIxteDex();
            } else {
                Toast.makeText(this, "Permission is not granted", Toast.LENGTH_SHORT).show();
            }
        }


        // The file-chooser handling below applies only on API 21+, where onShowFileChooser builds
        // its intent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (requestCode != 100 || fileCallback == null) {
            return;
        }
        // parseResult turns the result code and data into the chosen Uris, or null when the user
        // cancels. The field is then cleared so the same callback is not answered twice.
        fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        fileCallback = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // true also deletes the disk cache, so every pause drops cached page files.
        webView.clearCache(true);
        // Below API 23 there is no overlay permission to check, so the service is started. On API
        // 23+ it starts only once the permission has been granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this))
            startService(new Intent(this, Twitchfloatinghead.class));
        floatHead2Fab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Case 1 matches the location request made in onCreate. Any other code is ignored.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Rechecks the permission itself after a granted result and returns without a
                    // toast if it is still missing.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                        return;
                    Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Switches to landscape and swaps the visible button. INVISIBLE keeps orientButton's space in
     * the layout, while vert uses GONE for vertButton.
     */
    public void orent(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        orientButton = findViewById(R.id.orent);
        orientButton.setVisibility(View.INVISIBLE);
        vertButton = (Button) findViewById(R.id.vert);
        vertButton.setVisibility(View.VISIBLE);
    }


    public void vert(View view) {
        // This needs orent to have run first, since vertButton and orientButton are assigned only
        // there.
        vertButton.setVisibility(View.GONE);
        orientButton.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


    }

    /**
     * Installed on the WebView in onCreate. It reacts to load errors, hides the progress bar when
     * a page finishes, and filters URLs before they load.
     */
    private class CustomWebViewClient extends WebViewClient {


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failedUrl) {
            ViewGroup errorview = (ViewGroup) findViewById(android.R.id.content);
            View errordialogContent = LayoutInflater.from(twitch.this).inflate(R.layout.errror_dialog, errorview, false);
            Button tryaGainButton = (Button) errordialogContent.findViewById(R.id.tryagain);
            AlertDialog.Builder errorDialog = new AlertDialog.Builder(twitch.this);
            errorDialog.setView(errordialogContent);
            final AlertDialog dialog = errorDialog.create();
            dialog.show();
            webView.setVisibility(View.INVISIBLE);
            tryaGainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.reload();
                    webView.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
            });

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A second way to hide the bar, alongside onProgressChanged at 100.
            progressBar.setVisibility(View.GONE);

        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A link containing "play.google" is opened by an external viewer and not loaded here.
            String packagename = "play.google";

            // This check runs first, so any URL containing the text, even an intent: URL, goes to
            // ACTION_VIEW.
            if (url.contains(packagename)) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }


            // For an intent: URL, only an http(s) browser_fallback_url extra is used, and it loads
            // in this WebView. With no fallback, or on a parse failure, the URL falls through and is
            // blocked by the final return.
            if (url.startsWith("intent")) {

                try {
                    // URI_INTENT_SCHEME parses the extras encoded in an intent: URL, which is
                    // where browser_fallback_url is read from.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                    if (fallbackUrl != null && fallbackUrl.startsWith("http")) {
                        webView.loadUrl(fallbackUrl);
                        return true;
                    }
                } catch (URISyntaxException e) {
                    //not an intent uri
                }
            }


            // Phone and WhatsApp links go to an external app and are never loaded in the WebView.
            // Without such an app the link is dropped.
            if (url.startsWith("tel:") || url.startsWith("whatsapp:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }


            // Returns false only for http and https URLs, so only those load in this WebView.
            // Every other scheme left over here returns true and is dropped.
            return !(url.startsWith("http") || url.startsWith("https"));


        }


    }

    /**
     * Wraps an IntentFilter for ACTION_CLOSE_SYSTEM_DIALOGS. Each startReceiver call creates and
     * registers a new receiver on the given context. startIxteDex keeps the latest one and
     * unregisters it later.
     */
    public class DialogReceiverHelper {
        private Context context;
        private IntentFilter filter;
        private CloseDialogReceiver recever;
        private HomeKeyCallback callback;

        /**
         * Only the filter is prepared here. Nothing is registered until startReceiver runs.
         */
        DialogReceiverHelper(Context context) {
            this.context = context;
            filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        }

        /**
         * Overwrites recever on every call. The receiver registered before is reachable only
         * through the outer homeKeyReceiver field.
         */
        private void startReceiver() {
            recever = new CloseDialogReceiver();
            if (recever != null)
                context.registerReceiver(recever, filter);
        }

        private class CloseDialogReceiver extends BroadcastReceiver {
            /**
             * These name the reason extra that comes with a close-system-dialogs broadcast and the
             * two reason values it matches.
             */
            private final String SYSTEM_DIALOG_REASON_KEY = "reason";
            private final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
            private final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Acts only when the reason extra is present and callback is non-null. The home
                // key shows the toast once per process, and the recent-apps reason matches but
                // does nothing.
                if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                    String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                    if (reason != null) {
                        Log.e("hg", "action:" + action + ",reason:" + reason);
                        if (callback != null) {
                            if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                                if (!homeToastShown) {
                                    // Uses the outer activity's application context, not the
                                    // Context passed to onReceive.
                                    Toast.makeText(getApplicationContext(), "Using Home Button cause the app start slowly on some devices instead use the button on the bottom left side", Toast.LENGTH_LONG).show();
                                    homeToastShown = true;
                                }
                            } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {

                            }
                        }

                    }
                }
            }
        }
    }


}
