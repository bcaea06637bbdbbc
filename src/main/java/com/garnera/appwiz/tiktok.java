package com.garnera.appwiz;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

/**
 * Activity that hosts the TikTok site in a WebView. It adds a floating action menu, an
 * app-switcher dialog and a dark-mode toggle whose state is saved in the activity's private
 * preferences under "tgpref".
 */
public class tiktok extends AppCompatActivity {
    public AdView adView;
    public ProgressBar progressBar;
    public WebView webView;
    public FloatingActionButton bottomFab;
    public FloatingActionButton topFab;
    public FloatingActionButton backFab;
    public FloatingActionButton addFab;
    public FloatingActionButton shortcutFab;
    public FloatingActionButton mainAppFab;
    public Boolean fabMenuOpen;
    public TextView menuLabel;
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
        // Geolocation data is stored in the app's private files directory.
        this.webView.getSettings().setGeolocationDatabasePath(getBaseContext().getFilesDir().getPath());
        WebView webView = this.webView;
        // Uses the platform http.agent property instead of the WebView's own default user agent
        // string.
        webView.getSettings().setUserAgentString(System.getProperty("http.agent"));
        WebSettings settings = webView.getSettings();
        settings.setEnableSmoothTransition(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSaveFormData(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        // Hardware layer from API 19, software layer below it.
        if (Build.VERSION.SDK_INT >= 19) {
            this.webView.setLayerType(2, null);
        } else {
            this.webView.setLayerType(1, null);
        }
        final ImageView imageView = (ImageView) findViewById(R.id.img);
        // The page loads while hidden behind the splash image (4 is INVISIBLE, 0 is VISIBLE).
        this.webView.setVisibility(4);
        imageView.setVisibility(0);
        Handler handler = new Handler();
        final ImageView imageView2 = imageView;
        // Show the splash image for two seconds before revealing the page
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView2.setVisibility(4);
                tiktok.this.webView.setVisibility(0);
            }
        }, 2000);
        ViewGroup viewGroup = (ViewGroup) findViewById(16908290);
        View appsView = LayoutInflater.from(this).inflate(R.layout.appcoliction, viewGroup, false);
        this.adView = (AdView) appsView.findViewById(R.id.adView);
        Button button = (Button) appsView.findViewById(R.id.btn1);
        Button button2 = (Button) appsView.findViewById(R.id.btn2);
        Button button3 = (Button) appsView.findViewById(R.id.btn3);
        Button button4 = (Button) appsView.findViewById(R.id.btn4);
        Button button5 = (Button) appsView.findViewById(R.id.btn6);
        Button button6 = (Button) appsView.findViewById(R.id.btn7);
        Button button7 = (Button) appsView.findViewById(R.id.btn8);
        Button button8 = (Button) appsView.findViewById(R.id.btn9);
        Button button9 = (Button) appsView.findViewById(R.id.btn11);
        Button button10 = (Button) appsView.findViewById(R.id.btn12);
        Button button11 = (Button) appsView.findViewById(R.id.btn13);
        Button button12 = (Button) appsView.findViewById(R.id.btn14);
        Button button13 = (Button) appsView.findViewById(R.id.btn16);
        Button button14 = (Button) appsView.findViewById(R.id.btn17);
        Button button15 = (Button) appsView.findViewById(R.id.btn18);
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialogBuilder.setView(appsView);
        final androidx.appcompat.app.AlertDialog appsDialog = dialogBuilder.create();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        this.adView.loadAd(requestBuilder.build());
        final ToggleButton toggleButton = (ToggleButton) appsView.findViewById(R.id.togglebutton);
        // Mode 0 is MODE_PRIVATE. This preference file belongs to this activity only.
        final SharedPreferences preferences = getPreferences(0);
        Boolean darkModeEnabled = Boolean.valueOf(preferences.getBoolean("tgpref", false));
        // The light colours, put back when dark mode is switched off.
        final Drawable lightBackground = screenView.getBackground();
        final int lightStatusBar = getWindow().getStatusBarColor(), lightNavigationBar = getWindow().getNavigationBarColor();
        // With the saved flag set and no FORCE_DARK, the toggle still shows whether the SDK branch
        // darkened the screen.
        if (darkModeEnabled.booleanValue()) {
            if (Build.VERSION.SDK_INT >= 21) {
                screenView.setBackgroundColor(Color.parseColor("#171717"));
                // Colour, tint and bar-colour calls need API 21, so older devices keep their
                // default colours.
                addFabView.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.black));
                getWindow().setNavigationBarColor(getResources().getColor(R.color.dark));
                getWindow().setStatusBarColor(getResources().getColor(R.color.dark));
                toggleButton.setChecked(true);
            } else {
                toggleButton.setChecked(false);
            }
            if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                WebSettingsCompat.setForceDark(this.webView.getSettings(), 2);
                toggleButton.setChecked(true);
            } else {
                toggleButton.setChecked(Build.VERSION.SDK_INT >= 21);
            }
        } else {
            // Dark rendering is switched off explicitly when the saved flag is false.
            if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                WebSettingsCompat.setForceDark(this.webView.getSettings(), 0);
            }
            toggleButton.setChecked(false);
        }
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isChecked value here is the state the click has just produced.
                if (toggleButton.isChecked()) {
                    if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                        WebSettingsCompat.setForceDark(tiktok.this.webView.getSettings(), 2);
                    } else {
                        // The toggle is reverted when FORCE_DARK is unavailable, and neither the
                        // colours nor the saved flag below are applied.
                        toggleButton.setChecked(false);
                        Toast.makeText(tiktok.this, "Dark mode is  Not Supported in your phone", 0).show();
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= 21) {
                        screenView.setBackgroundColor(Color.parseColor("#171717"));
                        addFabView.setBackgroundTintList(ContextCompat.getColorStateList(tiktok.this, R.color.black));
                        tiktok.this.getWindow().setNavigationBarColor(tiktok.this.getResources().getColor(R.color.dark));
                        tiktok.this.getWindow().setStatusBarColor(tiktok.this.getResources().getColor(R.color.dark));
                    }
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("tgpref", true);
                    // commit() writes synchronously, so the next onCreate reads the new value.
                    editor.commit();
                    return;
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    addFabView.setBackgroundTintList(ContextCompat.getColorStateList(tiktok.this, R.color.trans));
                    screenView.setBackground(lightBackground);
                    tiktok.this.getWindow().setNavigationBarColor(lightNavigationBar);
                    tiktok.this.getWindow().setStatusBarColor(lightStatusBar);
                }
                if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                    WebSettingsCompat.setForceDark(tiktok.this.webView.getSettings(), 0);
                }
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("tgpref", false);
                editor.commit();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, facebook.class));
                appsDialog.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, youtube.class));
                appsDialog.dismiss();
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, twitch.class));
                appsDialog.dismiss();
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, snapchat.class));
                appsDialog.dismiss();
            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, instagram.class));
                appsDialog.dismiss();
            }
        });
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, google.class));
                appsDialog.dismiss();
            }
        });
        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, telegram.class));
                appsDialog.dismiss();
            }
        });
        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, massenger.class));
                appsDialog.dismiss();
            }
        });
        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, twitter.class));
                appsDialog.dismiss();
            }
        });
        button10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, tiktok.class));
                appsDialog.dismiss();
            }
        });
        button11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, spotify.class));
                appsDialog.dismiss();
            }
        });
        button12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, translation.class));
                appsDialog.dismiss();
            }
        });
        button13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, netflix.class));
                appsDialog.dismiss();
            }
        });
        button14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, linkedin.class));
                appsDialog.dismiss();
            }
        });
        button15.setOnClickListener(new View.OnClickListener() {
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
        // The menu starts collapsed, with only addFab visible (8 is GONE). This matches
        // fabMenuOpen being FALSE below.
        this.menuLabel.setVisibility(8);
        this.mainAppFab = (FloatingActionButton) findViewById(R.id.mainapp);
        this.shortcutFab.setVisibility(8);
        this.mainAppFab.setVisibility(8);
        this.bottomFab.setVisibility(8);
        this.backFab.setVisibility(8);
        this.topFab.setVisibility(8);
        this.addFab.setVisibility(0);
        this.fabMenuOpen = Boolean.FALSE;
        // Expands or collapses the floating action menu
        this.addFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // fabMenuOpen records which half of the toggle runs next. It must be flipped in
                // both branches or the button stops alternating.
                if (!tiktok.this.fabMenuOpen.booleanValue()) {
                    tiktok.this.bottomFab.show();
                    tiktok.this.topFab.show();
                    tiktok.this.backFab.show();
                    tiktok.this.mainAppFab.show();
                    tiktok.this.shortcutFab.show();
                    tiktok.this.menuLabel.setVisibility(0);
                    tiktok.this.fabMenuOpen = Boolean.TRUE;
                    return;
                }
                tiktok.this.shortcutFab.hide();
                tiktok.this.mainAppFab.hide();
                tiktok.this.bottomFab.hide();
                tiktok.this.topFab.hide();
                tiktok.this.backFab.hide();
                tiktok.this.menuLabel.setVisibility(8);
                tiktok.this.fabMenuOpen = Boolean.FALSE;
            }
        });
        this.topFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page is made visible again because onReceivedError hides it.
                tiktok.this.webView.reload();
                tiktok.this.webView.setVisibility(0);
            }
        });
        this.bottomFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiktok.this.startActivity(new Intent(tiktok.this, MainApp.class));
            }
        });
        this.backFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                if (ShortcutManagerCompat.isRequestPinShortcutSupported(tiktok.this.getApplicationContext())) {
                    Context applicationContext = tiktok.this.getApplicationContext();
                    // The shortcut id "#10" identifies this shortcut among the ones pinned by the
                    // app.
                    ShortcutInfoCompat.Builder shortcutInfo = new ShortcutInfoCompat.Builder(applicationContext, "#10");
                    // The MAIN action is set on the shortcut intent, which targets this activity.
                    shortcutInfo.setIntents(new Intent[]{new Intent(tiktok.this.getApplicationContext(), tiktok.class)
                            .setAction("android.intent.action.MAIN")});
                    shortcutInfo.setShortLabel("Tiktok");
                    shortcutInfo.setIcon(IconCompat.createWithResource(tiktok.this.getApplicationContext(), R.drawable.tiktokicon));
                    // With the label and single intent set above, both checks in build() pass.
                    ShortcutManagerCompat.requestPinShortcut(tiktok.this.getApplicationContext(), shortcutInfo.build(), null);
                    return;
                }
                // Shown when the pin-support check on the line above fails.
                Toast.makeText(tiktok.this, " not supported in your device", 1).show();
            }
        });
        // Request code 1 must match the check in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
        }
        this.webView.setWebViewClient(new PageWebViewClient());
        this.webView.setWebChromeClient(new WebChromeClient() {

            public View customView;

            public WebChromeClient.CustomViewCallback customViewCallback;

            public int originalOrientation;

            public int originalSystemUiVisibility;

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                new AlertDialog.Builder(tiktok.this)
                        .setMessage(origin + " wants to use your device location.")
                        .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The third argument false means the choice is not kept, so the
                                // page is asked again on its next request.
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
                tiktok.this.progressBar.setProgress(progress);
                // At 100 the bar is hidden. Any lower value shows it again, for example during a
                // reload.
                if (progress >= 100) {
                    tiktok.this.progressBar.setVisibility(8);
                } else {
                    tiktok.this.progressBar.setVisibility(0);
                }
            }

            @Override
            public void onPermissionRequest(PermissionRequest permissionRequest) {
                String[] resources = permissionRequest.getResources();
                for (int i = 0; i < resources.length; i++) {
                    if ("android.webkit.resource.PROTECTED_MEDIA_ID".equals(resources[i])) {
                        // If any requested resource is protected media, only that one entry is
                        // granted.
                        permissionRequest.grant(new String[]{resources[i]});
                        return;
                    }
                }
                // Any request without protected media falls back to the default handling.
                super.onPermissionRequest(permissionRequest);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                // A poster bitmap is supplied only while a full-screen view is showing.
                if (this.customView == null) {
                    return null;
                }
                return BitmapFactory.decodeResource(tiktok.this.getApplicationContext().getResources(), R.drawable.videoposter);
            }

            @Override
            public void onHideCustomView() {
                ((FrameLayout) tiktok.this.getWindow().getDecorView()).removeView(this.customView);
                // Clearing the field lets the next onShowCustomView go ahead and makes
                // getDefaultVideoPoster return null again.
                this.customView = null;
                tiktok.this.getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
                tiktok.this.setRequestedOrientation(this.originalOrientation);
                // The page is told the view is hidden only after the window state has been
                // restored.
                this.customViewCallback.onCustomViewHidden();
                this.customViewCallback = null;
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // A second show request while a full-screen view is active hides the current one
                // rather than stacking another on top.
                if (this.customView != null) {
                    onHideCustomView();
                    return;
                }
                this.customView = view;
                // UI flags and orientation are saved before they are overridden, so
                // onHideCustomView can restore them.
                this.originalSystemUiVisibility = tiktok.this.getWindow().getDecorView().getSystemUiVisibility();
                this.originalOrientation = tiktok.this.getRequestedOrientation();
                this.customViewCallback = callback;
                ((FrameLayout) tiktok.this.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(-1, -1));
                tiktok.this.getWindow().getDecorView().setSystemUiVisibility(7942);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback,
                    WebChromeClient.FileChooserParams params) {
                // A pending chooser callback is first answered with null so the page is not left
                // waiting, and only then replaced. Each chooser request gets exactly one answer.
                ValueCallback<Uri[]> previousCallback = tiktok.this.filePathCallback;
                if (previousCallback != null) {
                    previousCallback.onReceiveValue(null);
                    tiktok.this.filePathCallback = null;
                }
                tiktok.this.filePathCallback = callback;
                Intent intent = Build.VERSION.SDK_INT >= 21 ? params.createIntent() : null;
                try {
                    // Request code 100 must match the check in onActivityResult, or the chosen
                    // files never reach the page.
                    tiktok.this.startActivityForResult(intent, 100);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // On failure the callback is dropped and false is returned, so the WebView
                    // treats the chooser as not shown.
                    tiktok.this.filePathCallback = null;
                    return false;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Action 0 is ACTION_DOWN and key 4 is BACK, so each press is handled once, on the down
        // event.
        if (keyEvent.getAction() == 0 && keyCode == 4) {
            // Back first walks the WebView history. The exit layout is built only when there is no
            // history left.
            if (this.webView.canGoBack()) {
                this.webView.goBack();
            } else {
                ViewGroup viewGroup = (ViewGroup) findViewById(16908290);
                View exitView = LayoutInflater.from(this).inflate(R.layout.activity_exitdialog, viewGroup, false);
                // The adView field is replaced by the ad view of the exit layout.
                this.adView = (AdView) exitView.findViewById(R.id.adView);
                Button button = (Button) exitView.findViewById(R.id.buttonOk);
                Button button2 = (Button) exitView.findViewById(R.id.buttonNo);
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                dialogBuilder.setView(exitView);
                final androidx.appcompat.app.AlertDialog exitDialog = dialogBuilder.create();
                AdRequest.Builder requestBuilder = AdRequestBuilderFactory.createBuilder(exitDialog);
                this.adView.loadAd(requestBuilder.build());
                button.setOnClickListener(new TiktokExitListener(this));
                button2.setOnClickListener(new TiktokDismissListener(this, exitDialog));
            }
            // The back press is always consumed here, so the activity is never finished directly
            // by this key.
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= 21 && requestCode == 100) {
            // The callback is cleared after delivery, so a repeated result for code 100 is ignored
            // instead of answering twice.
            ValueCallback<Uri[]> callback = this.filePathCallback;
            if (callback == null) {
                return;
            }
            // A cancelled chooser still answers the page, with whatever parseResult returns for
            // that result code.
            callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            this.filePathCallback = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing true clears disk files as well as the memory cache each time the activity is
        // paused.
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
        // 0 is PERMISSION_GRANTED.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            // If the permission is still not held after a granted result, no toast is shown.
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                return;
            }
            message = "Permission Granted";
        } else {
            message = "Permission Denied";
        }
        Toast.makeText(this, message, 0).show();
    }

    /**
     * Keeps navigation inside the WebView for http and https, hands some schemes to the system,
     * and replaces the page with a retry dialog on load errors.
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
            // The bar is hidden here as well, in case progress never reported 100.
            tiktok.this.progressBar.setVisibility(8);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Play links are handed to an external viewer and not loaded here.
            if (url.contains("play.google")) {
                tiktok.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return true;
            }
            if (url.startsWith("intent")) {
                try {
                    // Flag 1 is URI_INTENT_SCHEME. Only an http(s) browser_fallback_url is used. If
                    // it is missing or the URI does not parse, the intent: link falls through and
                    // is blocked by the final branch.
                    String stringExtra = Intent.parseUri(url, 1).getStringExtra("browser_fallback_url");
                    if (stringExtra != null && stringExtra.startsWith("http")) {
                        tiktok.this.webView.loadUrl(stringExtra);
                        return true;
                    }
                } catch (URISyntaxException unused) {
                }
            }
            // Phone and WhatsApp links are handed to the system, and the WebView does not load
            // them. Without an app for them the link is dropped.
            if (url.startsWith("tel:") || url.startsWith("whatsapp:")) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                try {
                    tiktok.this.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                }
                return true;
            }else if (url.startsWith("http") || url.startsWith("https")) {
                return false;
            }else{
                // Every other scheme is consumed and never loaded.
                return true;
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // The page stays hidden until Try again reloads it. A new dialog is created for each
            // error.
            ViewGroup viewGroup = (ViewGroup) tiktok.this.findViewById(16908290);
            View errorView = LayoutInflater.from(tiktok.this).inflate(R.layout.errror_dialog, viewGroup, false);
            Button button = (Button) errorView.findViewById(R.id.tryagain);
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(tiktok.this);
            dialogBuilder.setView(errorView);
            final androidx.appcompat.app.AlertDialog errorDialog = dialogBuilder.create();
            errorDialog.show();
            tiktok.this.webView.setVisibility(4);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tiktok.this.webView.reload();
                    tiktok.this.webView.setVisibility(0);
                    errorDialog.dismiss();
                }
            });
        }
    }
}
