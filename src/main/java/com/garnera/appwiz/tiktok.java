/*
 * Hosts a WebView browser screen for one site. onCreate configures the WebView and hides it behind
 * a splash image for two seconds. It also builds a dialog of buttons that start sibling
 * activities, wires a dark-mode toggle saved in this activity's preferences, and sets up an
 * expandable floating-button menu. PageWebViewClient filters navigation, while the anonymous
 * WebChromeClient handles progress, geolocation and media permissions, full-screen video and file
 * picking. The file chooser stores its callback in filePathCallback, which onActivityResult
 * completes for request code 100 and then clears; onKeyDown turns BACK into history navigation.
 */
package com.garnera.appwiz;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import app.ixtedex.TiktokDismissListener;
import app.ixtedex.TiktokExitListener;
import app.shared.ads.support.AdRequestBuilderFactory;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.net.URISyntaxException;

public class tiktok extends AppCompatActivity {
    /**
     * Starts as the banner inside the apps dialog, but onKeyDown reassigns it to the exit dialog's
     * banner the first time BACK is pressed with no history.
     */
    public AdView adView;
    public ProgressBar progressBar;
    public WebView webView;
    public FloatingActionButton bottomFab;
    public FloatingActionButton topFab;
    public FloatingActionButton backFab;
    public FloatingActionButton addFab;
    public FloatingActionButton shortcutFab;
    public FloatingActionButton mainAppFab;
    /**
     * Boxed flag read and flipped only by addFab's listener; onCreate assigns false before that
     * listener is registered, so the unboxing in it never sees null.
     */
    public Boolean fabMenuOpen;
    public TextView menuLabel;
    /**
     * The page's pending file-chooser callback. At most one is held, because a newer request first
     * answers the old one with null. onActivityResult delivers the result and sets it back to
     * null.
     */
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tiktok);
        final View screenView = findViewById(R.id.screen);
        final View addFabView = findViewById(R.id.add_fab);
        this.webView = (WebView) findViewById(R.id.webview1);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.loadUrl("https://www.tiktok.com/");
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setGeolocationEnabled(true);
        // Geolocation data is kept under the app's private files directory.
        this.webView.getSettings().setGeolocationDatabasePath(getBaseContext().getFilesDir().getPath());
        // Replaces the WebView's own user-agent string with the JVM's http.agent system property.
        webView.getSettings().setUserAgentString(System.getProperty("http.agent"));
        WebSettings settings = webView.getSettings();
        settings.setEnableSmoothTransition(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSaveFormData(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        // API 19 and later render the WebView on a hardware layer; older releases get a software
        // layer instead.
        if (Build.VERSION.SDK_INT >= 19) {
            this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        final ImageView imageView = (ImageView) findViewById(R.id.img);
        // The page loads while hidden behind the splash image.
        this.webView.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.VISIBLE);
        // A no-argument Handler binds to the looper of the calling thread, which is the UI thread
        // in onCreate, so the delayed Runnable may touch views.
        Handler handler = new Handler();
        // Show the splash image for two seconds before revealing the page
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setVisibility(View.INVISIBLE);
                tiktok.this.webView.setVisibility(View.VISIBLE);
            }
        }, 2000);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // Inflated against the content view for layout params but not attached (false), because
        // the view becomes the dialog's content instead.
        View appsView = LayoutInflater.from(this).inflate(R.layout.appcoliction, viewGroup, false);
        this.adView = (AdView) appsView.findViewById(R.id.adView);
        Button facebookButton = (Button) appsView.findViewById(R.id.btn1);
        Button youtubeButton = (Button) appsView.findViewById(R.id.btn2);
        Button twitchButton = (Button) appsView.findViewById(R.id.btn3);
        Button snapchatButton = (Button) appsView.findViewById(R.id.btn4);
        Button instagramButton = (Button) appsView.findViewById(R.id.btn6);
        Button googleButton = (Button) appsView.findViewById(R.id.btn7);
        Button telegramButton = (Button) appsView.findViewById(R.id.btn8);
        Button messengerButton = (Button) appsView.findViewById(R.id.btn9);
        Button twitterButton = (Button) appsView.findViewById(R.id.btn11);
        Button tiktokButton = (Button) appsView.findViewById(R.id.btn12);
        Button spotifyButton = (Button) appsView.findViewById(R.id.btn13);
        Button translationButton = (Button) appsView.findViewById(R.id.btn14);
        Button netflixButton = (Button) appsView.findViewById(R.id.btn16);
        Button linkedinButton = (Button) appsView.findViewById(R.id.btn17);
        Button soundcloudButton = (Button) appsView.findViewById(R.id.btn18);
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialogBuilder.setView(appsView);
        // Built once and reused: mainAppFab shows it and every app button dismisses it after
        // starting its activity.
        final androidx.appcompat.app.AlertDialog appsDialog = dialogBuilder.create();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // The banner's ad request starts at once in onCreate, before the dialog holding it is ever
        // shown.
        this.adView.loadAd(requestBuilder.build());
        final ToggleButton toggleButton = (ToggleButton) appsView.findViewById(R.id.togglebutton);
        // This preference file belongs to this activity only.
        final SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        // The same "tgpref" key is written by the toggle listener below, so the choice survives
        // into the next launch of this screen.
        boolean darkModeEnabled = preferences.getBoolean("tgpref", false);
        // The light colours, put back when dark mode is switched off.
        final Drawable lightBackground = screenView.getBackground();
        final int lightStatusBar = getWindow().getStatusBarColor(), lightNavigationBar = getWindow().getNavigationBarColor();
        // With the saved flag set and no FORCE_DARK, the toggle still shows whether the SDK branch
        // darkened the screen.
        if (darkModeEnabled) {
            if (Build.VERSION.SDK_INT >= 21) {
                screenView.setBackgroundColor(Color.parseColor("#171717"));
                addFabView.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.black));
                getWindow().setNavigationBarColor(getResources().getColor(R.color.dark));
                getWindow().setStatusBarColor(getResources().getColor(R.color.dark));
                toggleButton.setChecked(true);
            } else {
                toggleButton.setChecked(false);
            }
            // Trace with the flag saved: on API 21+ without FORCE_DARK the window is darkened and
            // the toggle ends checked, but the page itself stays light. On API 20 or lower with
            // FORCE_DARK, the page is darkened and the toggle ends checked while the window
            // colours stay light.
            if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                WebSettingsCompat.setForceDark(this.webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                toggleButton.setChecked(true);
            } else {
                toggleButton.setChecked(Build.VERSION.SDK_INT >= 21);
            }
        } else {
            // With the flag off, force-dark is set off where supported, and the window keeps its
            // inflated colours, so nothing needs restoring.
            if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                WebSettingsCompat.setForceDark(this.webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
            }
            toggleButton.setChecked(false);
        }
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A ToggleButton flips its checked state before calling the click listener, so
                // checked here means the user has just switched dark mode on.
                if (toggleButton.isChecked()) {
                    if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                        WebSettingsCompat.setForceDark(tiktok.this.webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                    } else {
                        // The toggle is reverted when FORCE_DARK is unavailable, and neither the
                        // colours nor the saved flag below are applied.
                        toggleButton.setChecked(false);
                        Toast.makeText(tiktok.this, "Dark mode is  Not Supported in your phone", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Window and bar colours are only set on API 21+, where setStatusBarColor and
                    // setNavigationBarColor exist; below that only the page is darkened.
                    if (Build.VERSION.SDK_INT >= 21) {
                        screenView.setBackgroundColor(Color.parseColor("#171717"));
                        addFabView.setBackgroundTintList(ContextCompat.getColorStateList(tiktok.this, R.color.black));
                        tiktok.this.getWindow().setNavigationBarColor(tiktok.this.getResources().getColor(R.color.dark));
                        tiktok.this.getWindow().setStatusBarColor(tiktok.this.getResources().getColor(R.color.dark));
                    }
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("tgpref", true);
                    // commit() writes synchronously, so the flag is stored before onClick returns.
                    editor.commit();
                    return;
                }
                // Switching off puts back the background and bar colours captured at startup,
                // clears force-dark where supported and saves false, so the next launch starts
                // light.
                if (Build.VERSION.SDK_INT >= 21) {
                    addFabView.setBackgroundTintList(ContextCompat.getColorStateList(tiktok.this, R.color.trans));
                    screenView.setBackground(lightBackground);
                    tiktok.this.getWindow().setNavigationBarColor(lightNavigationBar);
                    tiktok.this.getWindow().setStatusBarColor(lightStatusBar);
                }
                if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                    WebSettingsCompat.setForceDark(tiktok.this.webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
                }
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("tgpref", false);
                editor.commit();
            }
        });
        // Each app button follows the same pattern: start the target activity on top of this one,
        // then dismiss the shared dialog so it is closed when the user comes back.
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, facebook.class));
                appsDialog.dismiss();
            }
        });
        youtubeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, youtube.class));
                appsDialog.dismiss();
            }
        });
        twitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, twitch.class));
                appsDialog.dismiss();
            }
        });
        snapchatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, snapchat.class));
                appsDialog.dismiss();
            }
        });
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, instagram.class));
                appsDialog.dismiss();
            }
        });
        googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, google.class));
                appsDialog.dismiss();
            }
        });
        telegramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, telegram.class));
                appsDialog.dismiss();
            }
        });
        messengerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, massenger.class));
                appsDialog.dismiss();
            }
        });
        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, twitter.class));
                appsDialog.dismiss();
            }
        });
        // Starts another tiktok activity on top of this one, subject to the launch mode given for
        // it in the manifest.
        tiktokButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, tiktok.class));
                appsDialog.dismiss();
            }
        });
        spotifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, spotify.class));
                appsDialog.dismiss();
            }
        });
        translationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, translation.class));
                appsDialog.dismiss();
            }
        });
        netflixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, netflix.class));
                appsDialog.dismiss();
            }
        });
        linkedinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, linkedin.class));
                appsDialog.dismiss();
            }
        });
        soundcloudButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, soundcloud.class));
                appsDialog.dismiss();
            }
        });
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.menuLabel = (TextView) findViewById(R.id.textView3);
        this.addFab = (FloatingActionButton) findViewById(R.id.add_fab);
        this.shortcutFab = (FloatingActionButton) findViewById(R.id.shoutrtcut);
        this.bottomFab = (FloatingActionButton) findViewById(R.id.bottombtn);
        this.topFab = (FloatingActionButton) findViewById(R.id.topbtn);
        this.backFab = (FloatingActionButton) findViewById(R.id.backbtn);
        this.menuLabel = (TextView) findViewById(R.id.textView3);
        // The menu starts collapsed, with only addFab visible. This matches fabMenuOpen being
        // false below.
        this.menuLabel.setVisibility(View.GONE);
        this.mainAppFab = (FloatingActionButton) findViewById(R.id.mainapp);
        this.shortcutFab.setVisibility(View.GONE);
        this.mainAppFab.setVisibility(View.GONE);
        this.bottomFab.setVisibility(View.GONE);
        this.backFab.setVisibility(View.GONE);
        this.topFab.setVisibility(View.GONE);
        this.addFab.setVisibility(View.VISIBLE);
        this.fabMenuOpen = false;
        // Expands or collapses the floating action menu
        this.addFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // fabMenuOpen flips on every click. show() and hide() animate the five menu
                // buttons, while the label switches directly between VISIBLE and GONE.
                if (!tiktok.this.fabMenuOpen) {
                    tiktok.this.bottomFab.show();
                    tiktok.this.topFab.show();
                    tiktok.this.backFab.show();
                    tiktok.this.mainAppFab.show();
                    tiktok.this.shortcutFab.show();
                    tiktok.this.menuLabel.setVisibility(View.VISIBLE);
                    tiktok.this.fabMenuOpen = true;
                    return;
                }
                tiktok.this.shortcutFab.hide();
                tiktok.this.mainAppFab.hide();
                tiktok.this.bottomFab.hide();
                tiktok.this.topFab.hide();
                tiktok.this.backFab.hide();
                tiktok.this.menuLabel.setVisibility(View.GONE);
                tiktok.this.fabMenuOpen = false;
            }
        });
        this.topFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloading and making the WebView visible also undoes the INVISIBLE state set by
                // onReceivedError, so this works as a second retry path.
                tiktok.this.webView.reload();
                tiktok.this.webView.setVisibility(View.VISIBLE);
            }
        });
        this.bottomFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainApp is started without finishing this activity, so BACK from there returns
                // here.
                tiktok.this.startActivity(new Intent(tiktok.this, MainApp.class));
            }
        });
        this.backFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back through page history only; unlike the BACK key, it never opens the
                // exit dialog.
                tiktok.this.webView.goBack();
            }
        });
        this.mainAppFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appsDialog.show();
            }
        });
        // Pins a launcher shortcut that opens this screen
        this.shortcutFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pinning needs launcher support; without it only a toast is shown and nothing is
                // requested.
                if (ShortcutManagerCompat.isRequestPinShortcutSupported(tiktok.this.getApplicationContext())) {
                    Context applicationContext = tiktok.this.getApplicationContext();
                    // The id "#10" names the shortcut, so pressing again asks to pin a shortcut
                    // with that same id, not a differently named one.
                    ShortcutInfoCompat.Builder shortcutInfo = new ShortcutInfoCompat.Builder(applicationContext, "#10");
                    // The shortcut's single intent reopens this activity, and ACTION_MAIN gives it
                    // the action that shortcut intents are required to carry.
                    shortcutInfo.setIntents(new Intent[]{new Intent(tiktok.this.getApplicationContext(), tiktok.class)
                            .setAction(Intent.ACTION_MAIN)});
                    shortcutInfo.setShortLabel("Tiktok");
                    shortcutInfo.setIcon(IconCompat.createWithResource(tiktok.this.getApplicationContext(), R.drawable.tiktokicon));
                    // With the label and single intent set above, both checks in build() pass.
                    ShortcutManagerCompat.requestPinShortcut(tiktok.this.getApplicationContext(), shortcutInfo.build(), null);
                    return;
                }
                Toast.makeText(tiktok.this, " not supported in your device", Toast.LENGTH_LONG).show();
            }
        });
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the only one onRequestPermissionsResult acts on.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        this.webView.setWebViewClient(new PageWebViewClient());
        // Besides the overrides below, the client keeps its own full-screen state in the four
        // fields that follow.
        this.webView.setWebChromeClient(new WebChromeClient() {

            // Non-null only while a full-screen view from onShowCustomView is attached to the
            // decor view.
            public View customView;

            public WebChromeClient.CustomViewCallback customViewCallback;

            // Orientation and system UI flags in place before full screen, put back by
            // onHideCustomView.
            public int originalOrientation;

            public int originalSystemUiVisibility;

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Passing false as the third argument means the choice is not retained, so the
                // page's next location request prompts again. The dialog cannot be cancelled, so
                // the callback always gets Allow or Deny.
                new AlertDialog.Builder(tiktok.this)
                        .setMessage(origin + " wants to use your device location.")
                        .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setCancelable(false)
                        .show();
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // WebView reports progress from 0 to 100; the bar shows while below 100 and is
                // hidden at 100.
                tiktok.this.progressBar.setProgress(progress);
                if (progress >= 100) {
                    tiktok.this.progressBar.setVisibility(View.GONE);
                } else {
                    tiktok.this.progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPermissionRequest(PermissionRequest permissionRequest) {
                String[] resources = permissionRequest.getResources();
                // Resources are scanned in order and the first protected-media entry ends the
                // loop.
                for (int i = 0; i < resources.length; i++) {
                    if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resources[i])) {
                        // If any requested resource is protected media, only that one entry is
                        // granted.
                        permissionRequest.grant(new String[]{resources[i]});
                        return;
                    }
                }
                // Requests with no protected-media resource go to the default WebChromeClient
                // handling, which denies them.
                super.onPermissionRequest(permissionRequest);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                // Outside full screen null is returned, leaving the WebView's own poster;
                // otherwise the poster drawable is decoded again on every call.
                if (this.customView == null) {
                    return null;
                }
                return BitmapFactory.decodeResource(tiktok.this.getApplicationContext().getResources(), R.drawable.videoposter);
            }

            @Override
            public void onHideCustomView() {
                ((FrameLayout) tiktok.this.getWindow().getDecorView()).removeView(this.customView);
                this.customView = null;
                tiktok.this.getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
                tiktok.this.setRequestedOrientation(this.originalOrientation);
                this.customViewCallback.onCustomViewHidden();
                this.customViewCallback = null;
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // A show request while a view is already full screen ends the current one instead
                // of swapping it; the new view is not added.
                if (this.customView != null) {
                    onHideCustomView();
                    return;
                }
                this.customView = view;
                // Captured before any change so onHideCustomView can put back exactly these
                // values.
                this.originalSystemUiVisibility = tiktok.this.getWindow().getDecorView().getSystemUiVisibility();
                this.originalOrientation = tiktok.this.getRequestedOrientation();
                this.customViewCallback = callback;
                ((FrameLayout) tiktok.this.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Applies a fixed set of system UI visibility flags for full screen; the value
                // saved above is what onHideCustomView puts back.
                tiktok.this.getWindow().getDecorView().setSystemUiVisibility(7942);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback,
                    WebChromeClient.FileChooserParams params) {
                ValueCallback<Uri[]> previousCallback = tiktok.this.filePathCallback;
                // An earlier unanswered request is given null so that page's pick ends as
                // cancelled instead of staying open.
                if (previousCallback != null) {
                    previousCallback.onReceiveValue(null);
                    tiktok.this.filePathCallback = null;
                }
                tiktok.this.filePathCallback = callback;
                // onShowFileChooser is only called on API 21 and later, so createIntent() builds
                // the picker intent from the page's accept types and options.
                Intent intent = Build.VERSION.SDK_INT >= 21 ? params.createIntent() : null;
                try {
                    // Request code 100 is the one onActivityResult checks before answering
                    // filePathCallback.
                    tiktok.this.startActivityForResult(intent, 100);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // Returning false tells the WebView no chooser was opened, so the stored
                    // callback is dropped unused.
                    tiktok.this.filePathCallback = null;
                    return false;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only BACK's down event is handled, so each press is handled once.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // History is used first; only with none left is the exit dialog built.
            if (this.webView.canGoBack()) {
                this.webView.goBack();
            } else {
                // A new exit view, dialog and ad request are made on every such press.
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View exitView = LayoutInflater.from(this).inflate(R.layout.activity_exitdialog, viewGroup, false);
                this.adView = (AdView) exitView.findViewById(R.id.adView);
                Button buttonOk = (Button) exitView.findViewById(R.id.buttonOk);
                Button buttonNo = (Button) exitView.findViewById(R.id.buttonNo);
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                dialogBuilder.setView(exitView);
                final androidx.appcompat.app.AlertDialog exitDialog = dialogBuilder.create();
                AdRequest.Builder requestBuilder = AdRequestBuilderFactory.createBuilder(exitDialog);
                this.adView.loadAd(requestBuilder.build());
                buttonOk.setOnClickListener(new TiktokExitListener(this));
                buttonNo.setOnClickListener(new TiktokDismissListener(this, exitDialog));
            }
            // Returning true consumes the BACK press, so the default finish() never runs here.
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseResult turns RESULT_OK with data into an array of URIs, and a cancelled pick or
        // missing data into null, which tells the page nothing was chosen.
        if (Build.VERSION.SDK_INT >= 21 && requestCode == 100) {
            ValueCallback<Uri[]> callback = this.filePathCallback;
            if (callback == null) {
                return;
            }
            callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // Cleared after delivery so a later result with code 100 and no open request is
            // ignored by the null check above.
            this.filePathCallback = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // clearCache(true) also deletes the on-disk cache files, so resources are fetched again
        // after each pause.
        this.webView.clearCache(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request made in onCreate with code 1 is handled.
        if (requestCode != 1) {
            return;
        }
        String message;
        // An empty grantResults array means the request was interrupted and is reported as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The live permission state is checked again; if it still reads as not granted, no
            // toast is shown.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            message = "Permission Granted";
        } else {
            message = "Permission Denied";
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Navigation policy for the WebView: it decides which URLs load in place, go to other apps or
     * are dropped, and shows a retry dialog on load errors.
     */
    public class PageWebViewClient extends WebViewClient {
        public PageWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Hides the bar on finish as well, in case onProgressChanged never reported 100.
            tiktok.this.progressBar.setVisibility(View.GONE);
        }


        /**
         * Returning true stops the WebView from loading the URL and false lets it load. The checks
         * run in order, so an http URL containing "play.google" still leaves the WebView. An
         * "intent:" URL whose fallback is an https address loads that address here, while
         * "mailto:x" reaches the final branch and is dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Play links are handed to an external viewer and not loaded here.
            if (url.contains("play.google")) {
                tiktok.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            if (url.startsWith("intent")) {
                try {
                    // Only an http(s) browser_fallback_url is used. If it is missing or the URI
                    // does not parse, the intent: link falls through and is blocked by the final
                    // branch.
                    String fallbackUrl = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).getStringExtra("browser_fallback_url");
                    if (fallbackUrl != null && fallbackUrl.startsWith("http")) {
                        // The fallback loads in this same WebView, and returning true keeps the
                        // intent: URL itself from loading.
                        tiktok.this.webView.loadUrl(fallbackUrl);
                        return true;
                    }
                } catch (URISyntaxException e) {
                }
            }
            // Phone and WhatsApp links are handed to the system, and the WebView does not load
            // them. Without an app for them the link is dropped.
            if (url.startsWith("tel:") || url.startsWith("whatsapp:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    tiktok.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }else if (url.startsWith("http") || url.startsWith("https")) {
                return false;
            }else{
                return true;
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Each error inflates and shows a new dialog and hides the page, so repeated errors
            // stack dialogs.
            ViewGroup viewGroup = tiktok.this.findViewById(android.R.id.content);
            View errorView = LayoutInflater.from(tiktok.this).inflate(R.layout.errror_dialog, viewGroup, false);
            Button tryAgainButton = (Button) errorView.findViewById(R.id.tryagain);
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(tiktok.this);
            dialogBuilder.setView(errorView);
            final androidx.appcompat.app.AlertDialog errorDialog = dialogBuilder.create();
            errorDialog.show();
            tiktok.this.webView.setVisibility(View.INVISIBLE);
            tryAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Try again reloads the current page, shows the WebView and closes only this
                    // dialog.
                    tiktok.this.webView.reload();
                    tiktok.this.webView.setVisibility(View.VISIBLE);
                    errorDialog.dismiss();
                }
            });
        }
    }
}
