/*
 * Hosts the Spotify web player in a WebView and adds a floating-button menu, a dark-mode toggle
 * kept in preferences, and an app-switcher dialog that opens the app's other activities. It also
 * posts an ongoing notification whose Mute, UnMute and Close actions come back as broadcasts to
 * receivers this activity registers. onCreate builds the views, dialogs and listeners, and
 * PageWebViewClient.onPageStarted posts the notification and registers the receivers on the first
 * page start; onDestroy unregisters them. The chrome client and onActivityResult share the
 * filePathCallback field to answer file-chooser requests. The back key walks WebView history
 * before it offers an exit dialog.
 */
package com.garnera.appwiz;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.net.URISyntaxException;

/**
 * One screen that wraps the web player; most of its state lives in public fields so the anonymous
 * listeners and the inner PageWebViewClient can reach it.
 */
public class spotify extends AppCompatActivity {
    public NotificationManagerCompat notificationManager;
    public ProgressBar progressBar;
    public WebView webView;
    /**
     * Only addFab starts visible; the other five buttons and fabLabel are shown and hidden
     * together by addFab's listener.
     */
    public FloatingActionButton bottomButton, topButton, backButton,addFab,shortcutButton,mainAppButton;
    /**
     * Boxed Boolean that tracks whether the extra buttons are shown; onCreate sets it to false
     * before addFab's listener can read it, because unboxing a null here would throw.
     */
    public Boolean fabsShown;
    public TextView fabLabel;
    /**
     * Created in onCreate but not registered until the first onPageStarted, which is the only
     * place their intent filters are set up.
     */
    public BroadcastReceiver closeReceiver,muteReceiver,unmuteReceiver;
    /** Set once the first page start has registered the three receivers; onDestroy unregisters them. */
    public boolean receiversRegistered;
    public AdView adView;
    /**
     * Builds everything in one pass: receivers, WebView settings, splash delay, the switcher
     * dialog, dark-mode restore, the floating buttons, the location request and finally the
     * WebView and chrome clients.
     */
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spotify);
        final View screen = findViewById(R.id.screen);
        final View addFabView = findViewById(R.id.add_fab);

        notificationManager = NotificationManagerCompat.from(this);
        // Answers the notification's Close action ("close_app").
        closeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("TAG", "onReceive ");
                // Tears down the page and ends the activity, then cancels all of this app's
                // notifications, which removes the ongoing one posted with id 2.
                webView.destroy();
                finish();
                notificationManager.cancelAll();

            }
        };
        // Answers the notification's Mute action, which sends "pause_app".
        muteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("TAG2", "onReceive2 ");
                Toast.makeText(context, "Muted", Toast.LENGTH_SHORT).show();
                // Mutes the device's music stream, not only this page's audio, so the mute
                // persists after the activity is gone until something unmutes it.
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC,true);
            }
        };
        // Answers "unpause_app" and undoes the mute above; unlike the mute receiver it shows no
        // toast.
        unmuteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("TAG3", "onReceive3 ");
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC,false);
            }
        };
        webView = findViewById(R.id.webview1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://open.spotify.com/");
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setGeolocationEnabled(true);
        // Location permissions given to pages are kept in a database under the app's private files
        // directory.
        webView.getSettings().setGeolocationDatabasePath(getBaseContext().getFilesDir().getPath());
        // Uses the system's http.agent property as the user agent in place of WebView's default
        // one.
        webView.getSettings().setUserAgentString(System.getProperty("http.agent"));
        final WebSettings ws = webView.getSettings();
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setAppCacheEnabled(true);
        ws.setSaveFormData(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSaveFormData(true);
        // API 19 and later draw the WebView on a hardware layer; older devices fall back to a
        // software layer.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        final ImageView img = findViewById(R.id.img);
        // Splash phase: the image covers the screen while the page starts loading, and after 2000
        // ms the Runnable swaps the two on the main thread's Handler.
        webView.setVisibility(View.INVISIBLE);
        img.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                img.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
            }
        }, 2000);
        final ViewGroup viewGroup = findViewById(android.R.id.content);
        // The app-switcher dialog is inflated and built once here and reused each time
        // mainAppButton is tapped; its banner ad loads now, before the dialog is ever shown.
        final View dialog5 = LayoutInflater.from(this).inflate(R.layout.appcoliction, viewGroup, false);
        adView = dialog5.findViewById(R.id.adView);
        Button facebookButton = dialog5.findViewById(R.id.btn1);
        Button youtubeButton = dialog5.findViewById(R.id.btn2);
        Button twitchButton = dialog5.findViewById(R.id.btn3);
        Button snapchatButton = dialog5.findViewById(R.id.btn4);
        Button instagramButton = dialog5.findViewById(R.id.btn6);
        Button googleButton = dialog5.findViewById(R.id.btn7);
        Button telegramButton = dialog5.findViewById(R.id.btn8);
        Button messengerButton = dialog5.findViewById(R.id.btn9);
        Button twitterButton = dialog5.findViewById(R.id.btn11);
        Button tiktokButton = dialog5.findViewById(R.id.btn12);
        Button spotifyButton = dialog5.findViewById(R.id.btn13);
        Button translationButton = dialog5.findViewById(R.id.btn14);
        Button netflixButton = dialog5.findViewById(R.id.btn16);
        Button linkedinButton = dialog5.findViewById(R.id.btn17);
        Button soundcloudButton = dialog5.findViewById(R.id.btn18);
        final androidx.appcompat.app.AlertDialog.Builder Cbuilder = new AlertDialog.Builder(this);
        Cbuilder.setView(dialog5);
        final androidx.appcompat.app.AlertDialog dialog1 = Cbuilder.create();
        AdRequest.Builder basicAdBuilder = new AdRequest.Builder();
        AdRequest adRequest = basicAdBuilder.build();
        adView.loadAd(adRequest);
        final ToggleButton toggleButton = dialog5.findViewById(R.id.togglebutton);
        // Activity-private preferences; the boolean "tgpref" records whether dark mode was left
        // on, and defaults to off.
        final SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
        // The light colours, put back when dark mode is switched off.
        final Drawable lightBackground = screen.getBackground();
        final int lightStatusBar = getWindow().getStatusBarColor(), lightNavigationBar = getWindow().getNavigationBarColor();
        // Restores the saved choice. Example: with "tgpref" true on API 21+ and FORCE_DARK
        // supported, the screen, fab tint and system bars go dark, the page is forced dark, and
        // the toggle ends checked. If FORCE_DARK is not supported, the second if decides the
        // toggle's final state, so it shows as checked only on API 21+, where the dark colours
        // were applied.
        if (prefs.getBoolean("tgpref", false)) {
            if (Build.VERSION.SDK_INT >= 21 ) {
                screen.setBackgroundColor(Color.parseColor("#171717"));
                addFabView.setBackgroundTintList(ContextCompat.getColorStateList(spotify.this, R.color.black));
                getWindow().setNavigationBarColor(getResources().getColor(R.color.dark));
                getWindow().setStatusBarColor(getResources().getColor(R.color.dark));
                toggleButton.setChecked(true);
            } else {
                toggleButton.setChecked(false);
            }
            if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                WebSettingsCompat.setForceDark(webView.getSettings(),
                        androidx.webkit.WebSettingsCompat.FORCE_DARK_ON);
                toggleButton.setChecked(true);
            } else {
                toggleButton.setChecked(Build.VERSION.SDK_INT >= 21);
            }
        }else {
            // Saved choice is off, so the page is explicitly set to not be forced dark and the
            // toggle starts unchecked.
            if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                WebSettingsCompat.setForceDark(webView.getSettings(),
                        androidx.webkit.WebSettingsCompat.FORCE_DARK_OFF);
            }  toggleButton.setChecked(false);
        }

        // By the time onClick runs, the ToggleButton has already flipped, so isChecked() gives the
        // state the user just chose.
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor edit;
                if (toggleButton.isChecked()) {
                    if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                        WebSettingsCompat.setForceDark(webView.getSettings(),
                                androidx.webkit.WebSettingsCompat.FORCE_DARK_ON);
                    } else {
                        // Without FORCE_DARK support the toggle is flipped back and the method
                        // returns before anything is saved, so "tgpref" keeps its old value.
                        toggleButton.setChecked(false);
                        Toast.makeText(spotify.this, "Dark mode is  Not Supported in your phone", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Window bar colours are only set on API 21+, and the fab tint and background
                    // change with them.
                    if (Build.VERSION.SDK_INT >= 21) {
                        screen.setBackgroundColor(Color.parseColor("#171717"));
                        addFabView.setBackgroundTintList(ContextCompat.getColorStateList(spotify.this, R.color.black));
                        getWindow().setNavigationBarColor(getResources().getColor(R.color.dark));
                        getWindow().setStatusBarColor(getResources().getColor(R.color.dark));
                    }
                    edit = prefs.edit();
                    edit.putBoolean("tgpref", true);
                } else {
                    // Switching off puts back the background drawable and bar colours captured at
                    // the start of onCreate, so the values from before any dark styling return.
                    if (Build.VERSION.SDK_INT >= 21) {
                        addFabView.setBackgroundTintList(ContextCompat.getColorStateList(spotify.this, R.color.trans));
                        screen.setBackground(lightBackground);
                        getWindow().setNavigationBarColor(lightNavigationBar);
                        getWindow().setStatusBarColor(lightStatusBar);
                    }
                    if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                        WebSettingsCompat.setForceDark(webView.getSettings(),
                                androidx.webkit.WebSettingsCompat.FORCE_DARK_OFF);
                    }
                    edit = prefs.edit();
                    edit.putBoolean("tgpref", false);
                }
                // Both branches reach here with an editor, and commit writes the new value
                // synchronously before the click finishes.
                edit.commit();
            }
        });
        // Each switcher button starts its activity and then closes the dialog so it is not left
        // open when the user comes back.
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(spotify.this, facebook.class);
                startActivity(intent);
                dialog1.dismiss();

            }
        });
        youtubeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(spotify.this, youtube.class);
                startActivity(intent);
                dialog1.dismiss();

            }
        });
        twitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(spotify.this, twitch.class);
                startActivity(intent);
                dialog1.dismiss();

            }
        });
        snapchatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(spotify.this, snapchat.class);
                startActivity(intent);
                dialog1.dismiss();

            }
        });instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(spotify.this, instagram.class);
                startActivity(intent);
                dialog1.dismiss();

            }
        });googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(spotify.this, google.class);
                startActivity(intent);
                dialog1.dismiss();

            }
        });telegramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(spotify.this, telegram.class);
                startActivity(intent);
                dialog1.dismiss();

            }
        });messengerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(spotify.this, massenger.class);
                startActivity(intent);
                dialog1.dismiss();

            }
        });twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(spotify.this, twitter.class);
                startActivity(intent);
                dialog1.dismiss();

            }
        });tiktokButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(spotify.this, tiktok.class);
                startActivity(intent);
                dialog1.dismiss();

            }
        });spotifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts this same activity class again from inside itself.
                Intent intent = new Intent(spotify.this, spotify.class);
                startActivity(intent);
                dialog1.dismiss();

            }
        });translationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(spotify.this, translation.class);
                startActivity(intent);
                dialog1.dismiss();

            }
        });netflixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(spotify.this, netflix.class);
                startActivity(intent);
                dialog1.dismiss();

            }
        });linkedinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(spotify.this, linkedin.class);
                startActivity(intent);
                dialog1.dismiss();

            }
        });soundcloudButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(spotify.this, soundcloud.class);
                startActivity(intent);
                dialog1.dismiss();

            }
        });
        progressBar = findViewById(R.id.progressBar);
        fabLabel = findViewById(R.id.textView3);
        addFab = findViewById(R.id.add_fab);
        shortcutButton = findViewById(R.id.shoutrtcut);
        bottomButton = (FloatingActionButton) findViewById(R.id.bottombtn);
        topButton = (FloatingActionButton) findViewById(R.id.topbtn);
        backButton = (FloatingActionButton) findViewById(R.id.backbtn);

        fabLabel = (TextView) findViewById(R.id.textView3);

        // Initial state: every floating button except addFab, and the label, start hidden.
        fabLabel.setVisibility(View.GONE);

        mainAppButton = (FloatingActionButton) findViewById(R.id.mainapp);
        mainAppButton.setVisibility(View.GONE);

        shortcutButton.setVisibility(View.GONE);
        bottomButton.setVisibility(View.GONE);

        backButton.setVisibility(View.GONE);

        topButton.setVisibility(View.GONE);
        addFab.setVisibility(View.VISIBLE);

        fabsShown = false;
        // Alternates between showing and hiding the same five buttons and the label, and flips
        // fabsShown so the next tap does the opposite.
        addFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fabsShown) {
                    bottomButton.show();
                    topButton.show();
                    backButton.show();
                    mainAppButton.show();
                    shortcutButton.show();
                    fabLabel.setVisibility(View.VISIBLE);
                    fabsShown = true;
                } else {
                    shortcutButton.hide();
                    mainAppButton.hide();
                    bottomButton.hide();
                    topButton.hide();
                    backButton.hide();
                    fabLabel.setVisibility(View.GONE);
                    fabsShown = false;
                }
            }
        });
        // Reloads the page and makes the WebView visible again, which also undoes the hiding done
        // by the error dialog.
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
                webView.setVisibility(View.VISIBLE);
            }
        });
        // Opens MainApp on top of this screen without finishing this activity.
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(spotify.this, MainApp.class);
                startActivity(intent);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.goBack();
            }
        });
        // Shows the switcher dialog built earlier in onCreate.
        mainAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.show();
            }
        });
        // Asks the launcher to pin a home-screen shortcut that reopens this activity; where
        // pinning is not supported it shows a toast.
        shortcutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())) {
                    Context context = spotify.this.getApplicationContext();
                    // The id is fixed, so repeated requests all describe the same shortcut instead
                    // of adding new ones.
                    String id = "#11";
                    Intent shortcutIntent = new Intent(getApplicationContext(), spotify.class);
                    shortcutIntent.setAction(Intent.ACTION_MAIN);
                    String shortLabel = "Spotify";
                    IconCompat shortIcon = IconCompat.createWithResource(getApplicationContext(), R.drawable.soundcloud);
                    // the shortcut needs a label and at least one intent: build() checks both
                    ShortcutInfoCompat pinShortcutInfo = new ShortcutInfoCompat.Builder(context, id)
                            .setIntents(new Intent[]{shortcutIntent}).setShortLabel(shortLabel).setIcon(shortIcon).build();
                    // The null callback means the activity gets no notice of whether the user
                    // accepted the pin.
                    ShortcutManagerCompat.requestPinShortcut(getApplicationContext(), pinShortcutInfo, null);
                } else {
                    Toast.makeText(spotify.this, " not supported in your device", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Asks for fine location when the screen opens; request code 1 is the one
        // onRequestPermissionsResult checks.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                    1);
        }
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The page gets the location only when the user allows it, and dismissing the
                // prompt denies it. The answer is not kept, so the page asks again next time.
                new AlertDialog.Builder(spotify.this)
                        .setMessage(origin + " wants to use your device's location")
                        .setPositiveButton("Allow", (d, w) -> callback.invoke(origin, true, false))
                        .setNegativeButton("Deny", (d, w) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(d -> callback.invoke(origin, false, false))
                        .show();
            }

            // Drives the progress bar; at 100 it hides, and any lower value shows it again, for
            // example when the next page starts.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            // WebView waits for exactly one answer per chooser request, so any still-pending
            // callback is answered with null before the new one is stored.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (spotify.this.filePathCallback != null) {
                    spotify.this.filePathCallback.onReceiveValue(null);
                    spotify.this.filePathCallback = null;
                }
                spotify.this.filePathCallback = filePathCallback;
                Intent intent = null;
                // Below API 21 no intent is built.
                if (Build.VERSION.SDK_INT >= 21) {
                    intent = fileChooserParams.createIntent();
                }
                try {
                    // Request code 100 is matched in onActivityResult, which hands the picked
                    // files to the stored callback.
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    // No app can pick files: the callback is dropped and returning false tells
                    // WebView the request was not handled.
                    spotify.this.filePathCallback = null;
                    return false;
                }
                return true;
            }
            // State saved when a page enters full screen (such as video) so onHideCustomView can
            // put the window back.
            private View customView;
            private int customViewOrientation;
            private int customViewUiVisibility;
            private CustomViewCallback customViewCallback;
            @Override
            public void onShowCustomView(View view, final CustomViewCallback callback) {
                // A second full-screen request while one is already shown leaves full screen
                // instead, and the new view is not added.
                if (this.customView != null) {
                    onHideCustomView();
                    return;
                }
                this.customView = view;
                // The system UI flags and orientation are captured before full screen changes
                // them, so the exit can restore both.
                this.customViewUiVisibility = spotify.this.getWindow().getDecorView().getSystemUiVisibility();
                this.customViewOrientation = spotify.this.getRequestedOrientation();
                this.customViewCallback = callback;
                ((FrameLayout) spotify.this.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // immersive fullscreen with hidden system bars
                spotify.this.getWindow().getDecorView().setSystemUiVisibility(7942);
            }
            // Removes the full-screen view, puts back the saved system UI flags and orientation,
            // then tells WebView the view is gone so the page can continue inline.
            @Override
            public void onHideCustomView() {
                ((FrameLayout) spotify.this.getWindow().getDecorView()).removeView(this.customView);
                this.customView = null;
                spotify.this.getWindow().getDecorView().setSystemUiVisibility(this.customViewUiVisibility);
                spotify.this.setRequestedOrientation(this.customViewOrientation);
                this.customViewCallback.onCustomViewHidden();
                this.customViewCallback = null;
            }
            // Supplies a poster image only while a full-screen view is shown; otherwise it returns
            // null.
            @Override
            public Bitmap getDefaultVideoPoster() {
                if (this.customView == null) {
                    return null;
                }
                return BitmapFactory.decodeResource(spotify.this.getApplicationContext().getResources(), R.drawable.videoposter);
            }
            // Grants only the protected-media resource when a page asks for it and returns at
            // once; any request without it goes to the default handler, which denies it.
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Starts as an empty array so that below API 21 the loop does nothing and the
                // request falls through to the default.
                String[] resources = new String[0];
                if (Build.VERSION.SDK_INT >= 21)
                    resources =  request.getResources();
                for (int i = 0; i < resources.length; i++) {
                    if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resources[i])) {
                        if (Build.VERSION.SDK_INT >= 21)
                            request.grant(new String[]{resources[i]});
                        return;
                    }
                }
                super.onPermissionRequest(request);
            }
        });
    }
    /**
     * Handles the back key: it goes back in WebView history while there is history, and otherwise
     * shows an exit dialog; in both cases it returns true so the activity does not close directly.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {

                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // The exit dialog is inflated and built again on each back press at the start
                    // of history, and the adView field is pointed at this dialog's banner before
                    // its ad loads.
                    final ViewGroup viewGroup = findViewById(android.R.id.content);
                    final View dialog5 = LayoutInflater.from(this).inflate(R.layout.activity_exitdialog, viewGroup, false);
                    adView = dialog5.findViewById(R.id.adView);
                    Button buttonOk = (Button) dialog5.findViewById(R.id.buttonOk);
                    Button buttonNo = (Button) dialog5.findViewById(R.id.buttonNo);
                    final androidx.appcompat.app.AlertDialog.Builder Cbuilder = new AlertDialog.Builder(this);
                    Cbuilder.setView(dialog5);
                    final androidx.appcompat.app.AlertDialog dialog1 = Cbuilder.create();
                    dialog1.show();
                    AdRequest.Builder basicAdBuilder = new AdRequest.Builder();
                    AdRequest adRequest = basicAdBuilder.build();
                    adView.loadAd(adRequest);
                    // Confirming exit finishes the activity and clears the ongoing notification;
                    // "No" only closes the dialog.
                    buttonOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                            notificationManager.cancelAll();
                        }
                    });
                    buttonNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            dialog1.dismiss();
                        }
                    });

                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Shared between onShowFileChooser, which stores it, and onActivityResult, which answers and
     * clears it; at most one request is pending at a time.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * Only request code 100 on API 21+ is handled; parseResult turns the result code and data into
     * an array of URIs, or null when the user cancelled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (Build.VERSION.SDK_INT >= 21 && requestCode == 100) {
            if (this.filePathCallback != null) {
                this.filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode,
                        intent));
                // Cleared after answering so the next chooser request does not answer a finished
                // one again.
                this.filePathCallback = null;

            }
        }
    }
    /**
     * Removes the ongoing notification, and unregisters the receivers only if onPageStarted
     * registered them, since unregistering a receiver that was never registered throws.
     */
    public void onDestroy() {
        super.onDestroy();
        notificationManager.cancelAll();
        if (receiversRegistered) {
            unregisterReceiver(closeReceiver);
            unregisterReceiver(muteReceiver);
            unregisterReceiver(unmuteReceiver);
        }
    }

    /**
     * Both registrations in onPageStarted go through here so the API 33 flag is applied in one
     * place.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            // Only this app's own broadcasts are delivered.
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    public void onPause() {
        super.onPause();
        // Clears the WebView cache, disk files included, every time the activity leaves the
        // foreground.
        webView.clearCache(true);
    }

    /**
     * Answers the location request from onCreate. Example: an empty result array (request
     * cancelled) or a denial shows "Permission Denied"; a grant that checkSelfPermission confirms
     * shows "Permission Granted"; a grant that the check does not confirm shows nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            String message;
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                message = "Permission Denied";
            } else if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                return;
            } else {
                message = "Permission Granted";
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Page-level callbacks: notification and receiver setup on each page start, an error dialog,
     * progress cleanup, and the rules for which URLs stay in the WebView.
     */
    public class PageWebViewClient extends WebViewClient {
        /**
         * Runs on every navigation start, so the notification is rebuilt and posted each time; the
         * fixed id 2 replaces the previous one instead of adding more.
         */
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            Intent intent = new Intent(spotify.this, spotify.class);
            // Tapping the notification body reopens this activity.
            PendingIntent contentIntent = PendingIntent.getActivity(spotify.this, 0, intent, 0);

            Intent playIntent = new Intent("pause_app");
            // The millisecond time is cast to int as the request code; the three broadcasts carry
            // different actions, so they stay separate PendingIntents even if their codes come out
            // equal.
            PendingIntent playPIntent = PendingIntent.getBroadcast(spotify.this, (int) System.currentTimeMillis(), playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Intent playIntent2 = new Intent("unpause_app");
            PendingIntent playPIntent2 = PendingIntent.getBroadcast(spotify.this, (int) System.currentTimeMillis(), playIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
            Intent closeIntent = new Intent("close_app");
            PendingIntent closePIntent = PendingIntent.getBroadcast(spotify.this, (int) System.currentTimeMillis(), closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The flag makes registration happen once, although this method runs for every page;
            // onDestroy reads the same flag.
            if (!receiversRegistered) {
                final IntentFilter filter3 = new IntentFilter();
                filter3.addAction("close_app");
                registerAppReceiver(closeReceiver, filter3);
                final IntentFilter filter2 = new IntentFilter();
                filter2.addAction("pause_app");
                registerAppReceiver(muteReceiver, filter2);
                final IntentFilter filter4 = new IntentFilter();
                filter4.addAction("unpause_app");
                registerAppReceiver(unmuteReceiver, filter4);
                receiversRegistered = true;
            }
            Bitmap icon = BitmapFactory.decodeResource(spotify.this.getResources(), R.drawable.soundnoti);
            // On API 26+ the channel must exist before posting; creating it again with the same id
            // on later pages changes nothing.
            if (Build.VERSION.SDK_INT >= 26) {
                getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("channel2", "Spotify", NotificationManager.IMPORTANCE_LOW));
            }
            // Builds the ongoing, low-importance notification whose three actions send the
            // broadcasts the receivers above handle.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(spotify.this, "channel2");
            mBuilder.setSmallIcon(R.drawable.soundcloud);
            mBuilder.setLargeIcon(icon);
            mBuilder.setContentTitle("Music");
            mBuilder.setContentText("Tap to open Spotify");
            mBuilder.setSubText(">>Spotify");
            mBuilder.setNumber(-1);
            mBuilder.setCategory("msg");
            mBuilder.setColor(Color.GREEN);
            mBuilder.setContentIntent(contentIntent);
            // not auto-cancelled, alert only once, ongoing
            mBuilder.setAutoCancel(false);
            // Because the notification is re-posted on every page start, alerting once keeps later
            // updates silent.
            mBuilder.setOnlyAlertOnce(true);
            mBuilder.setOngoing(true);
            mBuilder.addAction(android.R.drawable.ic_lock_silent_mode, "Mute", playPIntent);
            mBuilder.addAction(android.R.drawable.ic_lock_silent_mode_off, "UnMute", playPIntent2);
            mBuilder.addAction(android.R.drawable.ic_menu_close_clear_cancel, "Close", closePIntent);
            Notification not = mBuilder.build();
            notificationManager.notify(2, not);
        }
        /**
         * Shows a new error dialog for each reported error and hides the WebView until "try again"
         * reloads it.
         */
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            final ViewGroup viewGroup = findViewById(android.R.id.content);
            final View dialog5 = LayoutInflater.from(spotify.this).inflate(R.layout.errror_dialog, viewGroup, false);
            Button tryAgainButton = (Button) dialog5.findViewById(R.id.tryagain);
            AlertDialog.Builder Cbuilder = new AlertDialog.Builder(spotify.this);
            Cbuilder.setView(dialog5);
            final androidx.appcompat.app.AlertDialog dialog1 = Cbuilder.create();
            dialog1.show();
            spotify.this.webView.setVisibility(View.INVISIBLE);
            tryAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reload and show the WebView first, then dismiss, so the page is visible
                    // again as the dialog closes.
                    spotify.this.webView.reload();
                    spotify.this.webView.setVisibility(View.VISIBLE);
                    dialog1.dismiss();
                }
            });
        }

        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Hides the bar even if onProgressChanged never reported 100.
            progressBar.setVisibility(View.GONE);
        }
        /**
         * Decides which links leave the WebView; returning true means this method took the URL,
         * false lets the WebView load it.
         */
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Any URL containing "play.google", for example a store page link, is opened by
            // whichever app handles ACTION_VIEW for it.
            if (url.contains("play.google")) {
                Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                spotify.this.startActivity(storeIntent);
                return true;
            }
            // An "intent:" URL is only used for its browser_fallback_url extra; when that starts
            // with "http" it is loaded here instead. With no fallback or a parse failure, the URL
            // falls through and is swallowed by the final else.
            if (url.startsWith("intent")) {
                try {
                    Intent appIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    String fallbackUrl = appIntent.getStringExtra("browser_fallback_url");
                    if (fallbackUrl != null && fallbackUrl.startsWith("http")) {
                        spotify.this.webView.loadUrl(fallbackUrl);
                        return true;
                    }
                } catch (URISyntaxException e) {
                }
            }
            // Phone and WhatsApp links go to an outside app; if none is installed the error is
            // dropped, and the URL is still marked as handled.
            if (url.startsWith("tel:") || url.startsWith("whatsapp:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    spotify.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            } else if (url.startsWith("http") || url.startsWith("https")) {
                return false;
            } else {
                return true;
            }
        }
    }
}
