/*
 * Hosts a WebView on a fixed start page and surrounds it with controls: a two-second splash image,
 * pull-to-refresh, an expandable set of floating buttons, a dark-mode toggle whose choice persists
 * in this activity's preferences, and a dialog whose buttons each start another activity. onCreate
 * wires all of this, then installs a chrome client for full-screen video, location prompts,
 * protected-media requests, progress and file uploads, and MyWebViewClient, which routes URLs by
 * scheme and offers a retry dialog on load errors. The floating head is a service started once
 * overlay drawing is allowed. onActivityResult receives both the overlay-settings launches (code
 * 1222) and the file chooser (code 100), and fileUploadCallback carries the chooser's callback
 * between those calls. showFloatingWidget registers a close-system-dialogs receiver, and onDestroy
 * unregisters it.
 */
package com.garnera.appwiz;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.net.URISyntaxException;

/**
 * Views and shared state live in public fields that onCreate fills from the layout, and the
 * listeners and nested clients read them later. The two orientation buttons are the exception:
 * orent looks them up, so vert depends on orent having run first to set vertButton.
 */
public  class    youtube   extends    AppCompatActivity  {

    public     WebView         webView;
     public     FloatingActionButton        mainAppFab;
    public     ProgressBar    progressBar;

    public    Button orientButton;
    public    Button vertButton;
    /**
     * Static, so it lives for the whole process rather than one activity instance; it starts false
     * and only the home-key listener in showFloatingWidget sets it.
     */
    public static boolean homeHintShown ;
    public FloatingActionButton reloadFab;
    public FloatingActionButton goBackFab ;
    public FloatingActionButton homeFab;
    public FloatingActionButton addFab;
    public FloatingActionButton shortcutFab;
    public TextView expandHint;
    public TextView otherHint;
    public FloatingActionButton secondIxteDexFab;

    /**
     * True while the extra floating buttons are shown. The addFab listener flips it, and onCreate
     * and showFloatingWidget reset it to false after hiding those buttons.
     */
    public Boolean isFabExpanded;
   public FloatingActionButton ixteDexFab;


    /**
     * Points at the banner of whichever dialog was built last: the launcher dialog in onCreate,
     * later replaced by the exit dialog in onKeyDown.
     */
    public AdView            adView;


    /**
     * The pending file-chooser callback. onShowFileChooser sets it, onActivityResult answers it
     * once for request code 100 and then clears it, so a second answer is never sent.
     */
    public ValueCallback<Uri[]> fileUploadCallback;


    /**
     * Pull-to-refresh container around the page; its listener in onCreate reloads the page and
     * ends the spinner straight away.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    /** The home-key receiver that showFloatingWidget registered last, or null. */
    public BroadcastReceiver homeKeyReceiver;




    /**
     * Callbacks that CloseDialogReceiver calls, one for the "homekey" reason and one for the
     * "recentapps" reason of a close-system-dialogs broadcast.
     */
    public interface HomeKeyListener {
        public void onHomeLongClick();

        public void onRecentLongClick();
    }

    /**
     * Groups the context to register on, a filter for ACTION_CLOSE_SYSTEM_DIALOGS, the receiver
     * and the listener. It registers nothing by itself; showFloatingWidget fills in the listener
     * and receiver and performs the registration.
     */
    public class HomeKeyMonitor {
        public Context context;

        public CloseDialogReceiver closeDialogReceiver;
        public IntentFilter intentFilter;

        public HomeKeyListener listener;

        /**
         * Only the filter is built here; the caller must assign listener and closeDialogReceiver
         * before the broadcast can reach anyone.
         */
        public HomeKeyMonitor(Context context) {
            this.context = context;
            intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        }



        /**
         * An inner class of an inner class, so each instance must be created from a HomeKeyMonitor
         * object (homeKeyMonitor.new ...) and reads that monitor's listener field when a broadcast
         * arrives.
         */
        public class CloseDialogReceiver extends BroadcastReceiver {


            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                    // Broadcasts without a "reason" extra do nothing. Every reason that is present
                    // is logged under the tag "hg", but only "homekey" and "recentapps" reach the
                    // listener, and only when a listener is set.
                    String reason = intent.getStringExtra("reason");
                    if (reason != null) {
                        Log.e("hg", "action:" + action + ",reason:" + reason);
                        if (listener != null) {
                            if (reason
                                    .equals("homekey")) {
                                listener.onHomeLongClick();
                            }
                            else if (reason.equals("recentapps")) {
                            listener.onRecentLongClick();
                            }
                        }


                    }

                }
            }
        }
    }


        /**
         * From Android M onward, if overlay drawing is not allowed, opens this package's
         * overlay-permission settings with request code 1222, and onActivityResult finishes the
         * job when the user returns. Otherwise, including below M where no check is made, it goes
         * straight to showFloatingWidget.
         */
        public void createFloatingWidget(View view) {



            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    !Settings.canDrawOverlays(this)) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), 1222);
            }else{
                showFloatingWidget();
            }
        }

        /**
         * Starts the floating-head service, shows the second ixteDex button, hides the whole
         * expanded button set with both hints, and marks it collapsed; addFab itself stays
         * visible. It then builds a HomeKeyMonitor whose listener shows one long toast the first
         * time the home reason arrives in this process and ignores the recents reason.
         */
        public final void showFloatingWidget() {
            startService(new Intent(youtube.this,  youfloatinghead.class));
            secondIxteDexFab.setVisibility(View.VISIBLE);
            shortcutFab.hide();
            mainAppFab.hide();
            homeFab.hide();
            ixteDexFab.hide();
            reloadFab.hide();
            goBackFab.hide();
            expandHint.setVisibility(View.GONE);
            otherHint.setVisibility(View.GONE);
            isFabExpanded=false;
            // The monitor is built with the activity as its context, so the registration below is
            // tied to this activity and must be undone in onDestroy.
            HomeKeyMonitor homeKeyMonitor = new HomeKeyMonitor(youtube.this);
            homeKeyMonitor.listener = new HomeKeyListener() {
                @Override
                public void onHomeLongClick() {
                    // the hint is shown only once per process
                    if (!homeHintShown) {
                        Toast.makeText(youtube.this.getApplicationContext(),
                                "Using Home Button cause the app start slowly on some devices instead use the button on the bottom left side",
                                Toast.LENGTH_LONG).show();
                        homeHintShown = true;
                    }
                }

                @Override
                public void onRecentLongClick() {
                }
            };
            HomeKeyMonitor.CloseDialogReceiver receiver = homeKeyMonitor.new CloseDialogReceiver();
            homeKeyMonitor.closeDialogReceiver = receiver;
            if (receiver != null) {
                // The receiver is registered on the activity context passed to HomeKeyMonitor.
                // It replaces the one an earlier call registered; onDestroy unregisters the last.
                if (homeKeyReceiver != null) {
                    unregisterReceiver(homeKeyReceiver);
                }
                homeKeyReceiver = receiver;
                homeKeyMonitor.context.registerReceiver(receiver, homeKeyMonitor.intentFilter);
            }

        }

        /**
         * Moves the task to the back before the permission check, in both branches. When overlays
         * are already allowed it only starts the service: unlike showFloatingWidget it leaves the
         * buttons alone and registers no receiver. When permission is missing, the settings result
         * still goes through onActivityResult and therefore through showFloatingWidget.
         */
        public void createFloatingWidget2(View view) {

            moveTaskToBack(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    !Settings.canDrawOverlays(this)) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), 1222);
            }else{
                startService(new Intent(youtube.this,  youfloatinghead.class));
            }
        }

        /**
         * Locks the screen to landscape and swaps which button shows. It looks up both buttons and
         * stores them in the fields that vert later uses.
         */
        public void orent(View view) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
           orientButton =  findViewById(R.id.orent);
           orientButton.setVisibility(View.INVISIBLE);
           vertButton =  findViewById(R.id.vert);
           vertButton.setVisibility(View.VISIBLE);

        }


        /**
         * Reverses orent and locks portrait. vertButton is hidden with GONE so it frees its space,
         * while orent hides orientButton with INVISIBLE, which keeps its space.
         */
        public void vert(View view) {
            vertButton.setVisibility(View.GONE);
            orientButton.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // 1222 is the request code shared by both overlay-permission launches. Whichever one
            // started it, a granted permission continues through showFloatingWidget, not a bare
            // startService. The settings screen always returns RESULT_CANCELED, so the permission
            // itself is checked.
            if (requestCode == 1222) {
                if (Settings.canDrawOverlays(this)) {

                    showFloatingWidget();
                } else {

                    Toast.makeText(this, "Permission is not granted", Toast.LENGTH_SHORT).show();
                }
            }

            // For request code 1222 the check below fails and the method returns. For code 100,
            // parseResult turns the result into a Uri array, or null when the user cancels, and
            // the callback is then cleared so it is answered exactly once.
            super.onActivityResult(requestCode, resultCode, data);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if(requestCode != 100 || fileUploadCallback == null )
                    return;
                fileUploadCallback.onReceiveValue( WebChromeClient.FileChooserParams.parseResult(resultCode, data) );
                fileUploadCallback = null;

            }
        }





    /**
     * Order matters here: the content view must be set before any findViewById call. The WebView
     * is configured and loaded first, then the splash, the launcher dialog, dark mode, the
     * floating buttons and the location request, and the web clients are attached last.
     */
    @SuppressLint("MissingInflatedId")
    @Override
      public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_youtube);



          webView = this.findViewById(R.id.webview1);
          final View screen=findViewById(R.id.screen);
          final View addFabView=findViewById(R.id.add_fab);


          //main ////

          webView.getSettings().setJavaScriptEnabled(true);
          webView.getSettings().setBuiltInZoomControls(true);
          webView.getSettings().setDisplayZoomControls(false);
          webView.getSettings().setGeolocationEnabled(true);
          // Geolocation data is kept in the app's private files directory; this pairs with
          // onGeolocationPermissionsShowPrompt below, which decides each request.
          webView.getSettings().setGeolocationDatabasePath(getBaseContext().getFilesDir().getPath());
          // Replaces the WebView's own user-agent string with the runtime's http.agent system
          // property.
          webView.getSettings().setUserAgentString(System.getProperty("http.agent"));
          WebSettings mWebSettings = webView.getSettings();

          webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
          mWebSettings.setDomStorageEnabled(true);
          mWebSettings.setDatabaseEnabled(true);
          mWebSettings.setAppCacheEnabled(true);
          mWebSettings.setSaveFormData(true);

         // Hardware layer from KitKat on, software layer on older versions.
         if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
              webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
          } else {
              webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
          }
          webView.loadUrl("https://www.youtube.com/");

          //////////////// add layout pic .png on web view
          ImageView img = findViewById(R.id.img);
          // Splash: the page is hidden behind the image until the runnable swaps them after 2*1000
          // = 2000 ms. The page keeps loading underneath, because loadUrl was already called.
          webView.setVisibility(View.INVISIBLE);
          img.setVisibility(View.VISIBLE);

          // Created on the main thread in onCreate, so the runnable runs on the main thread and
          // may touch the views.
          Handler handler = new Handler();

          Runnable myRunnable = new Runnable() {
              public void run() {

                  img.setVisibility(View.INVISIBLE);
                  webView.setVisibility(View.VISIBLE);

              }
          };
          handler.postDelayed(myRunnable, 2*1000);

////////////////////// end add pic


//// dialog for other apps

          ViewGroup viewGroup = findViewById(android.R.id.content);
          // Inflated against the content view only for layout parameters (attach is false). The
          // dialog is built once, reused each time mainAppFab is tapped, and every one of its
          // buttons starts its activity and then dismisses it.
          View dialogView = LayoutInflater.from(this).inflate(R.layout.appcoliction, viewGroup, false);
          adView = (AdView)dialogView.findViewById(R.id.adView);

          Button facebook = (Button) dialogView.findViewById(R.id.btn1);
          Button youtube = (Button) dialogView.findViewById(R.id.btn2);
          Button twitch = (Button) dialogView.findViewById(R.id.btn3);
          Button snapchat = (Button) dialogView.findViewById(R.id.btn4);


          Button instagram = (Button) dialogView.findViewById(R.id.btn6);
          Button google = (Button) dialogView.findViewById(R.id.btn7);
          Button telegram = (Button) dialogView.findViewById(R.id.btn8);
          Button messenger = (Button) dialogView.findViewById(R.id.btn9);

          Button twitter = (Button) dialogView.findViewById(R.id.btn11);
          Button tiktok = (Button) dialogView.findViewById(R.id.btn12);
          Button spotify = (Button) dialogView.findViewById(R.id.btn13);
          Button translation = (Button) dialogView.findViewById(R.id.btn14);

          Button netfix = (Button) dialogView.findViewById(R.id.btn16);
          Button linkedin = (Button) dialogView.findViewById(R.id.btn17);
          Button soundcloud = (Button) dialogView.findViewById(R.id.btn18);


          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          builder.setView(dialogView);
          final AlertDialog dialog = builder.create();

          AdRequest adRequest = new AdRequest.Builder()
                  .build();

          // The banner inside the launcher dialog starts loading now, before the dialog is ever
          // shown.
          adView.loadAd(adRequest);



          ///Dark mode
          ToggleButton toggleButton=(ToggleButton) dialogView.findViewById(R.id.togglebutton);

          // Preferences private to this activity. Key "tgpref" holds the dark-mode choice and
          // defaults to false, so a first launch starts light.
          final SharedPreferences prf = getPreferences(MODE_PRIVATE);
          boolean Switchc=prf.getBoolean("tgpref",false);
          // The light colours, put back when dark mode is switched off.
          final Drawable lightBackground = screen.getBackground();
          // Captured before any dark colour is applied, so the off branch of the toggle can put
          // the original theme values back.
          final int lightStatusBar = getWindow().getStatusBarColor(), lightNavigationBar = getWindow().getNavigationBarColor();

          // A stored true darkens the screen background, the add button tint and both system bars
          // on Lollipop and later, and forces the page dark where FORCE_DARK is supported.
          if(Switchc==true){
              if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                  screen.setBackgroundColor(Color.parseColor("#171717"));
                  addFabView.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.black));
                  Window window = getWindow();
                  window.setNavigationBarColor(getResources().getColor(R.color.dark));
                  window.setStatusBarColor(getResources().getColor(R.color.dark));
                  toggleButton.setChecked(true);

              }
              else {
                  toggleButton.setChecked(false);


              }
              // Without FORCE_DARK the toggle still shows whether the Lollipop branch darkened
              // the screen.
              if(WebViewFeature.isFeatureSupported("FORCE_DARK"))
              {
                  WebSettingsCompat.setForceDark(webView.getSettings(),
                          WebSettingsCompat.FORCE_DARK_ON);
                  toggleButton.setChecked(true);
              }
              else
              {
                  toggleButton.setChecked(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
              }
          }

          else
          {
              //// just check for webview dark mode
              if(WebViewFeature.isFeatureSupported("FORCE_DARK"))
              {
                  // Set explicitly to off so the page is not darkened while the stored choice is
                  // light.
                  WebSettingsCompat.setForceDark(webView.getSettings(),
                          WebSettingsCompat.FORCE_DARK_OFF);
              }
              toggleButton.setChecked(false);
          }


          // The toggle flips its checked state before onClick runs, so isChecked already reports
          // the state the user asked for.
          toggleButton.setOnClickListener(new View.OnClickListener(){



              public void onClick(View view) {
                  // When FORCE_DARK is unsupported the toggle is unchecked again, and no colors
                  // are applied and nothing is stored.
                  if (toggleButton.isChecked()) {
                      if(WebViewFeature.isFeatureSupported("FORCE_DARK"))
                      {
                          WebSettingsCompat.setForceDark(webView.getSettings(),
                                  WebSettingsCompat.FORCE_DARK_ON);


                      }
                      else
                      {
                          toggleButton.setChecked(false);
                          Toast.makeText(youtube.this, "Dark mode is " +
                                  " Not Supported in your phone", Toast.LENGTH_SHORT).show();
                          return;
                      }

                      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                          screen.setBackgroundColor(Color.parseColor("#171717"));
                          addFabView.setBackgroundTintList(ContextCompat.getColorStateList(youtube.this, R.color.black));
                          Window window = getWindow();
                          window.setNavigationBarColor(getResources().getColor(R.color.dark));
                          window.setStatusBarColor(getResources().getColor(R.color.dark));


                      }
                      // Reached only after force dark was applied. commit writes synchronously, so
                      // the next onCreate reads the new value.
                      SharedPreferences.Editor edt = prf.edit();
                      edt.putBoolean("tgpref", true);
                      edt.commit();

                  }
                  else {
                      // Turning dark mode off resets the add button tint, the background and bar
                      // colors, and the page darkening.
                      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                          // The add button's tint is set to the trans colour rather than restored
                          // from a captured value, unlike the background and the bar colours.
                          addFabView.setBackgroundTintList(ContextCompat.getColorStateList(youtube.this, R.color.trans));
                          screen.setBackground(lightBackground);
                          getWindow().setNavigationBarColor(lightNavigationBar);
                          getWindow().setStatusBarColor(lightStatusBar);

                      }

                      if(WebViewFeature.isFeatureSupported("FORCE_DARK"))
                      {

                          WebSettingsCompat.setForceDark(webView.getSettings(),
                                  WebSettingsCompat.FORCE_DARK_OFF);
                      }

                      // Stores false even when FORCE_DARK is unsupported, so the next launch
                      // starts light.
                      SharedPreferences.Editor edt = prf.edit();
                      edt.putBoolean("tgpref", false);
                      edt.commit();

                  }

              }
          });

          /////// dark mode end





          facebook.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent i = new Intent(youtube.this,  facebook.class);
                  startActivity(i);
                  dialog.dismiss();
              }
          });

          // Starts this same activity class again from inside itself.
          youtube.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent i = new Intent(youtube.this,  youtube.class);
                  startActivity(i);
                  dialog.dismiss();
              }
          });

          twitch.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent i = new Intent(youtube.this,  twitch.class);
                  startActivity(i);
                  dialog.dismiss();
              }
          });

          snapchat.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent i = new Intent(youtube.this,  snapchat.class);
                  startActivity(i);
                  dialog.dismiss();
              }
          });

          instagram.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent i = new Intent(youtube.this,  instagram.class);
                  startActivity(i);
                  dialog.dismiss();
              }
          });

          google.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent i = new Intent(youtube.this,  google.class);
                  startActivity(i);
                  dialog.dismiss();
              }
          });

          telegram.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent i = new Intent(youtube.this,  telegram.class);
                  startActivity(i);
                  dialog.dismiss();
              }
          });
          messenger.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent i = new Intent(youtube.this,  massenger.class);
                  startActivity(i);
                  dialog.dismiss();
              }
          });

          twitter.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent i = new Intent(youtube.this,  twitter.class);
                  startActivity(i);
                  dialog.dismiss();
              }
          });
          tiktok.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent i = new Intent(youtube.this,  tiktok.class);
                  startActivity(i);
                  dialog.dismiss();
              }
          });

          spotify.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent i = new Intent(youtube.this,  spotify.class);
                  startActivity(i);
                  dialog.dismiss();
              }
          });

          translation.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent i = new Intent(youtube.this,  translation.class);
                  startActivity(i);
                  dialog.dismiss();
              }
          });

          netfix.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent i = new Intent(youtube.this,  netflix.class);
                  startActivity(i);
                  dialog.dismiss();
              }
          });


          linkedin.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent i = new Intent(youtube.this,  linkedin.class);
                  startActivity(i);
                  dialog.dismiss();
              }
          });

          soundcloud.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent i = new Intent(youtube.this,  soundcloud.class);
                  startActivity(i);
                  dialog.dismiss();
              }
          });
          ///////end other apps dialog /////////

          progressBar= findViewById(R.id.progressBar);
              expandHint = findViewById(R.id.textView3);

              swipeRefreshLayout = findViewById(R.id.swipeContainer);
              // Reloads only when a page has been loaded (getUrl is not null) and shows the
              // progress bar, which onProgressChanged later hides. The swipe spinner is stopped at
              // once in both cases, so it never waits for the load.
              swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                  @Override
                  public void onRefresh() {
                      if(webView.getUrl()!=null)
                      {
                          progressBar.setVisibility(View.VISIBLE);
                          webView.reload();
                          webView.setVisibility(View.VISIBLE);

                      }


                      swipeRefreshLayout.setRefreshing(false);

                  }
              });

              // expandHint was already looked up a few lines above; the lookup here returns the
              // same view.
              addFab = findViewById(R.id.add_fab);
              shortcutFab = findViewById(R.id.shoutrtcut);
              homeFab = findViewById(R.id.bottombtn);
              reloadFab = findViewById(R.id.topbtn);
              goBackFab = findViewById(R.id.backbtn);

              expandHint = findViewById(R.id.textView3);
              expandHint.setVisibility(View.GONE);

              mainAppFab = findViewById(R.id.mainapp);

              ixteDexFab = findViewById(R.id.floathed);
              secondIxteDexFab = findViewById(R.id.floathed2);
              otherHint = findViewById(R.id.textView4);
              // Initial collapsed state: of these buttons only addFab is visible. secondIxteDexFab
              // is left as the layout declares it until showFloatingWidget or onPause shows it.
              mainAppFab.setVisibility(View.GONE);
              shortcutFab.setVisibility(View.GONE);
              homeFab.setVisibility(View.GONE);
              goBackFab.setVisibility(View.GONE);
              reloadFab.setVisibility(View.GONE);
              addFab.setVisibility(View.VISIBLE);
              otherHint.setVisibility(View.GONE);
              ixteDexFab.setVisibility(View.GONE);
              isFabExpanded = false;
          // Toggles the expanded set. show and hide are used here, while onCreate used
          // setVisibility, and the isFabExpanded flag decides the direction.
          addFab.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if (!isFabExpanded) {
                      homeFab.show();
                      reloadFab.show();
                      goBackFab.show();
                      mainAppFab.show();
                      shortcutFab.show();
                      ixteDexFab.show();
                      otherHint.setVisibility(View.VISIBLE);
                      expandHint.setVisibility(View.VISIBLE);

                      isFabExpanded = true;
                  } else {
                      shortcutFab.hide();
                      mainAppFab.hide();
                      homeFab.hide();
                      reloadFab.hide();
                      goBackFab.hide();
                      expandHint.setVisibility(View.GONE);
                      otherHint.setVisibility(View.GONE);
                      ixteDexFab.hide();


                      isFabExpanded = false;
                  }
              }
          });

          reloadFab.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  webView.reload();
                  webView.setVisibility(View.VISIBLE);
              }
          });
          // Starts MainApp on top of this activity without finishing it, so back returns here.
          homeFab.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {

                  Intent i = new Intent(youtube.this,  MainApp.class);
                  startActivity(i);
              }
          });
          goBackFab.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  webView.goBack();
              }
          });


          // Shows the launcher dialog built earlier in onCreate; its banner ad was requested when
          // the dialog was built.
          mainAppFab.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  dialog.show();
              }
          });


//////////////// shoutcut

          shortcutFab.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {

                  // The pinned shortcut uses id "#2" and opens this class with ACTION_MAIN.
                  // requestPinShortcut gets a null callback, so the app is not told whether the
                  // user accepted.
                  if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())) {

                      ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(getApplicationContext(),"#2")
                              .setIntent(new Intent(getApplicationContext(),  youtube.class).setAction(Intent.ACTION_MAIN))
                              .setShortLabel("Youtube")
                              .setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.youtubeicon))
                              .build();

                      ShortcutManagerCompat.requestPinShortcut(getApplicationContext(), shortcut, null);
                  } else {
                      Toast.makeText(youtube.this, "not supported in your device", Toast.LENGTH_LONG).show();
                  }


              }
          });


          // Asked only when not yet granted. Request code 1 comes back to
          // onRequestPermissionsResult, which shows the toast.
          if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
              ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
          }


          webView.setWebViewClient(new MyWebViewClient());
          webView.setWebChromeClient(new WebChromeClient() {


              // Full-screen video state kept between onShowCustomView and onHideCustomView: the
              // view and its callback, plus the orientation and system UI flags to restore
              // afterwards.
              private View                            customView;
              private WebChromeClient.CustomViewCallback customViewCallback;
              private int                             originalOrientation;
              private int                             originalSystemUiVisibility;

              @Override
              public Bitmap getDefaultVideoPoster() {
                  // Returns the poster bitmap only while a custom view is showing; otherwise null
                  // leaves the choice to the WebView.
                  if (customView == null) {
                      return null;
                  }
                  return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.videoposter);
              }

              @Override
              public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                  // Each request opens a new dialog. Allow grants the location, and Block or
                  // cancelling denies it. The last invoke argument (retain) is false, so the
                  // answer is not remembered and the same origin is asked again next time.
                  new AlertDialog.Builder(youtube.this)
                          .setMessage(origin + " wants to use your location")
                          .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface d, int which) {
                                  callback.invoke(origin, true, false);
                              }
                          })
                          .setNegativeButton("Block", new DialogInterface.OnClickListener() {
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
              // Undoes onShowCustomView in turn: it detaches the view from the decor view,
              // restores the saved UI flags and orientation, then tells the WebView through the
              // stored callback and drops it.
              @Override
              public void onHideCustomView() {
                  ((FrameLayout) getWindow().getDecorView()).removeView(this.customView);
                  this.customView = null;
                  getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
                  setRequestedOrientation(this.originalOrientation);
                  this.customViewCallback.onCustomViewHidden();
                  this.customViewCallback = null;
              }





              @Override
              // need to accept permissions

              public void onPermissionRequest(final PermissionRequest request) {
                  String[] requestedResources = request.getResources();
                  for (int i = 0; i < requestedResources.length; i++) {
                      // As soon as the protected media id appears, that one resource is granted.
                      // Requests without it fall through to the default handling, which denies.
                      if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(requestedResources[i])) {
                          request.grant(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});
                          return;
                      }
                  }
                  super.onPermissionRequest(request);
              }

              // For example, 40 keeps the bar visible at 40, and 100 hides it; onPageFinished also
              // hides it.
              @Override
              public void onProgressChanged(WebView view, int progress) {
                  progressBar.setProgress(progress);
                  if(progress >= 100){
                      progressBar.setVisibility(View.GONE);
                  }else{
                      progressBar.setVisibility(View.VISIBLE);
                  }

              }

              @Override
              public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                  // If a custom view is already up, a second request hides the current one and
                  // returns, so the new view is not shown.
                  if (this.customView != null) {
                      onHideCustomView();
                      return;
                  }
                  this.customView = view;
                  this.originalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
                  this.originalOrientation = getRequestedOrientation();
                  // The custom view fills the whole decor view.
                  this.customViewCallback = callback;
                  ((FrameLayout) getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                  // Applies the fixed flag set 0x1F06 and replaces the flags saved above;
                  // onHideCustomView writes the saved value back.
                  getWindow().getDecorView().setSystemUiVisibility(0x1F06);
              }




              // For Lollipop 5.0+ Devices
              @Override
              public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
              {
                  // Only one chooser can be pending, so a leftover callback is answered with null
                  // first, which releases the earlier request.
                  if (fileUploadCallback != null) {
                      fileUploadCallback.onReceiveValue(null);
                      fileUploadCallback = null;
                  }

                  fileUploadCallback = filePathCallback;

                  Intent intent = null;
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                      intent = fileChooserParams.createIntent();
                  }
                  try {
                      // The result arrives in onActivityResult with code 100. If no activity can
                      // handle the intent, the stored callback is dropped and false is returned.
                      startActivityForResult(intent, 100);
                  } catch (ActivityNotFoundException e) {
                      fileUploadCallback = null;
                      return false;
                  }
                  return true;
              }

          });
      }

    /**
     * Runs every time the activity leaves the foreground. The WebView cache is cleared, including
     * files on disk, and the page is paused. The floating-head service is started unless Android M
     * or later denies overlays (the empty branch), and the second ixteDex button is shown.
     */
    @Override
    public void onPause() {
        super.onPause();
        webView.clearCache(true);
        webView.onPause();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !Settings.canDrawOverlays(this)) {
        }else{
            startService(new Intent(youtube.this,  youfloatinghead.class));
        }
        secondIxteDexFab.setVisibility(View.VISIBLE);
    }

    /**
     * Only resumes the WebView; the floating-head service started in onPause is not stopped here.
     */
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();


    }

    /**
     * Unregisters only the receiver that showFloatingWidget registered last; earlier ones were
     * already unregistered there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
    }


    /**
     * Handles request code 1 from onCreate. grantResults is empty when the request is interrupted,
     * which counts as denied here, and the permission is checked again before the granted toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case 1:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(youtube.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    Toast.makeText(youtube.this, "Permission Granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(youtube.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Handles errors, page start and finish, and decides which URLs the WebView itself loads.
     */
    public class MyWebViewClient extends WebViewClient {

        /**
         * Each error builds and shows a new dialog and hides the page. Try again reloads, shows
         * the page and dismisses only that dialog, so repeated errors can stack several dialogs.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(youtube.this).inflate(R.layout.errror_dialog, viewGroup, false);

            Button buttonNo = (Button) dialogView.findViewById(R.id.tryagain);

            AlertDialog.Builder builder = new AlertDialog.Builder(youtube.this);
            builder.setView(dialogView);
            final AlertDialog dialog = builder.create();

            dialog.show();
            webView.setVisibility(View.INVISIBLE);


            buttonNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    webView.reload();
                    webView.setVisibility(View.VISIBLE);
                    dialog.dismiss();

                }
            });


        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the progress bar once the page finishes, matching onProgressChanged reaching
            // 100.
            progressBar.setVisibility(View.GONE);
        }

        /**
         * Only defers to the default behaviour.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

       /**
        * Returning true keeps the WebView from loading the URL; false lets it load here. For
        * example, a mailto: link is not http, so it reaches the middle branch of the filter and is
        * dropped.
        */
       @SuppressWarnings("deprecation")
       @Override
       public boolean shouldOverrideUrlLoading(WebView view, String url) {
           // Play links are handed to an external VIEW intent and not loaded here.
           if (url.contains("play.google"))
           {
               Intent i = new Intent(Intent.ACTION_VIEW,
                       Uri.parse(url));
               startActivity(i);
               return true;
           }
           // An intent: URL is parsed, and if it carries an http(s) browser_fallback_url extra,
           // that address is loaded in this WebView instead. Without the extra, or when parsing fails,
           // the URL falls through to the scheme filter below, which consumes it.
           if (url.startsWith("intent")) {
               Intent appIntent  = null;
               try {
                   appIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                   String fallbackUrl = appIntent.getStringExtra("browser_fallback_url");
                   if (fallbackUrl != null && fallbackUrl.startsWith("http")) {
                       webView.loadUrl(fallbackUrl);
                       return true;
                   }
               } catch (URISyntaxException e) {

               }

           }


           //This is the filter
           if (url.startsWith("tel:") || url.startsWith("whatsapp:")) {
               // tel: and whatsapp: links are handed to whatever app handles them, and the WebView
               // does not navigate. Without such an app the link is dropped.
               Intent intent = new Intent(Intent.ACTION_VIEW);
               intent.setData(Uri.parse(url));
               try {
                   startActivity(intent);
               } catch (ActivityNotFoundException e) {
               }
               return true;
           } else if (!url.startsWith("http") && !url.startsWith("https")) {

               return true;

           }else {
               // Plain http and https links load in this WebView.
               return false;

           }

       }
    }
///////////////////// back press




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only key-down events of the back key are handled. If the page has history the WebView
        // goes back; otherwise an exit dialog with a banner ad is shown. Both paths return true,
        // so the default back action, which would finish the activity, never runs.
        if(event.getAction() == KeyEvent.ACTION_DOWN) {

            switch(keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        View dialogView = LayoutInflater.from(this).inflate(R.layout.activity_exitdialog, viewGroup, false);
                        // Overwrites the shared adView field with this dialog's banner, so the
                        // launcher dialog's banner is no longer reachable through the field.
                        adView = (AdView)dialogView.findViewById(R.id.adView);

                        Button buttonYes = (Button) dialogView.findViewById(R.id.buttonOk);
                        Button buttonNo = (Button) dialogView.findViewById(R.id.buttonNo);

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setView(dialogView);
                        final AlertDialog dialog = builder.create();
                        dialog.show();
                        AdRequest adRequest = new AdRequest.Builder()
                                .build();

                        adView.loadAd(adRequest);

                        // Yes finishes the activity; No only dismisses, leaving the page where it
                        // was.
                        buttonYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                        buttonNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                    return true;

            }

        }

        // Every key other than back, and any non-down event, falls through to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

}
