/*
 * Shows a translation web page in a WebView, hidden behind a splash image for two seconds. Around
 * it sit a floating-button menu, a dark-mode toggle saved in this activity's preferences, and a
 * dialog of buttons that start other activities. onCreate builds all of this, including an
 * anonymous WebChromeClient for progress, geolocation prompts, full-screen video, protected media
 * and file picking. The inner WebClient routes navigation and shows a retry dialog when a load
 * fails. A file pick is handed off through the filePathCallback field, which onActivityResult
 * answers for request code 100 and then clears.
 */
package com.garnera.appwiz;

import android.content.ActivityNotFoundException;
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

public class translation extends AppCompatActivity {
	 /**
	  * Pending page callback between onShowFileChooser and onActivityResult; null means no chooser
	  * is waiting for an answer.
	  */
	 public ValueCallback<Uri[]> filePathCallback;
	 public WebView webView;
	 public ProgressBar progressBar;
	 public SwipeRefreshLayout swipeRefresh;
	 public FloatingActionButton topFab;
	 public FloatingActionButton addFab;
	 public FloatingActionButton shortcutFab;
	 public FloatingActionButton mainAppFab;
	 public FloatingActionButton bottomFab;
	 public FloatingActionButton backFab;
	 public TextView hintText;
	 /**
	  * True while the extra menu buttons are shown; set false in onCreate and flipped by each
	  * addFab press.
	  */
	 public Boolean menuOpen;
	 /**
	  * Reassigned when the exit dialog is built, so after that it refers to the exit dialog's
	  * banner, not the app dialog's.
	  */
	 public AdView adView;  

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_translation);
		// Kept as final locals so the dark-mode listener below can recolour them; add_fab is the
		// same view that is later stored in addFab.
		final View screen = findViewById(R.id.screen);
		final View add_fab = findViewById(R.id.add_fab);
		webView = (WebView) findViewById(R.id.webview1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("https://translate.google.com/");
  
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		
		// To Enable Location 
		webView.getSettings().setGeolocationEnabled(true);
		// Geolocation data goes in the app's private files directory.
		webView.getSettings().setGeolocationDatabasePath(getBaseContext().getFilesDir().getPath());
		// The user agent becomes the value of the runtime's http.agent system property.
		webView.getSettings().setUserAgentString(System.getProperty("http.agent"));
		WebSettings webSettings = webView.getSettings();
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setSaveFormData(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSaveFormData(true);
		

		// Hardware layer on API 19 and up, software layer below it.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);// higher api
		} else {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		final ImageView splashImage=(ImageView)findViewById(R.id.img);
		// The page keeps loading while hidden; after 2000 ms the Runnable swaps the splash image
		// for the WebView.
		webView.setVisibility(android.view.View.INVISIBLE);
		splashImage.setVisibility(android.view.View.VISIBLE);
		new Handler().postDelayed(new Runnable() {

				public void run() {
					splashImage.setVisibility(android.view.View.INVISIBLE);
					webView.setVisibility(android.view.View.VISIBLE);

				}}, 2000);
				// Inflated against the content root only for layout parameters (attachToRoot is
				// false); the dialog created from it is built once and reused each time mainAppFab
				// is pressed.
				ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
				View dialogView = LayoutInflater.from(translation.this).inflate(R.layout.appcoliction, rootView, false);
				adView = dialogView.findViewById(R.id.adView);
				Button buttonFacebook = (Button) dialogView.findViewById(R.id.btn1);
				Button buttonYoutube = (Button) dialogView.findViewById(R.id.btn2);
				Button buttonTwitch = (Button) dialogView.findViewById(R.id.btn3);
				Button buttonSnapchat = (Button) dialogView.findViewById(R.id.btn4);
				Button buttonInstagram = (Button) dialogView.findViewById(R.id.btn6);
				Button buttonGoogle = (Button) dialogView.findViewById(R.id.btn7);
				Button buttonTelegram= (Button) dialogView.findViewById(R.id.btn8);
				Button buttonMassenger = (Button) dialogView.findViewById(R.id.btn9);

				Button buttonTwitter= (Button) dialogView.findViewById(R.id.btn11);
				Button buttonTiktok= (Button) dialogView.findViewById(R.id.btn12);
				Button buttonSpotify= (Button) dialogView.findViewById(R.id.btn13);
				Button buttonTranslation= (Button) dialogView.findViewById(R.id.btn14);
				Button buttonNetflix = (Button) dialogView.findViewById(R.id.btn16);
				Button buttonlinkedin = (Button) dialogView.findViewById(R.id.btn17);
				Button buttonSoundcloud = (Button) dialogView.findViewById(R.id.btn18);

				final AlertDialog dialog = new AlertDialog.Builder(translation.this)
				.setView(dialogView)
				.create();
				// The banner in the app dialog is requested once here, whether or not the dialog
				// is ever opened.
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				final ToggleButton switchdark = (ToggleButton) dialogView.findViewById (R.id.togglebutton);
				// A preferences file private to this activity. "tgpref" holds the dark mode choice
				// and defaults to false.
				SharedPreferences getpref = getPreferences(MODE_PRIVATE);
				boolean enable =getpref.getBoolean("tgpref",false);
				// The light colours, put back when dark mode is switched off.
				final Drawable lightBackground = screen.getBackground();
				// Captured before any dark colours are applied, so switching dark mode off
				// restores exactly these values.
				final int lightStatusBar = getWindow().getStatusBarColor(), lightNavigationBar = getWindow().getNavigationBarColor();
		  


				// Without forced dark the toggle still shows whether the screen was darkened.
				if(enable) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							screen.setBackgroundColor(Color.parseColor("#171717"));
							add_fab.setBackgroundTintList(ContextCompat.getColorStateList(translation.this, R.color.black));
							getWindow().setNavigationBarColor(getResources().getColor(R.color.dark));
							getWindow().setStatusBarColor(getResources().getColor(R.color.dark));
							switchdark.setChecked(true);
						} else {
							switchdark.setChecked(false);
						}

						// This second check sets the final toggle state. Example: below API 21
						// with forced dark available, the false set just above is replaced by
						// true; at API 21 and up without forced dark, it stays true.
						if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
							WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
							switchdark.setChecked(true);
						} else {
							switchdark.setChecked(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
						}

				} else {
					// Forced dark is switched off explicitly wherever it is supported, and the
					// toggle starts unchecked.
					if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
						WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
					}
					switchdark.setChecked(false);
				}

				switchdark.setOnClickListener(new View.OnClickListener() {
					@Override 
					public void onClick(View view) {
						final SharedPreferences.Editor editor;
						// At click time isChecked already holds the new state, so checked means
						// the user just turned dark mode on.
						if (switchdark.isChecked()) 
						{
							//Dark Mode
							if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
								WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
							}else {
								// Without forced dark the toggle is reverted and the method
								// returns early, so no colours change and the saved choice stays
								// as it was.
								switchdark.setChecked(false);
								Toast.makeText(translation.this, "Dark mode is  Not Supported in your phone", Toast.LENGTH_SHORT).show();
								return;
							}

							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
								screen.setBackgroundColor(Color.parseColor("#171717"));
                                add_fab.setBackgroundTintList(ContextCompat.getColorStateList(translation.this, R.color.black));
                                getWindow().setNavigationBarColor(getResources().getColor(R.color.dark));
								getWindow().setStatusBarColor(getResources().getColor(R.color.dark));
							}
							
							// commit writes synchronously; onCreate reads the saved value the next
							// time the activity starts.
							editor = getpref.edit();
							editor.putBoolean("tgpref", true); 
							editor.commit();
						}
						else
						{
							// The light path puts back the background and bar colours captured in
							// onCreate and gives add_fab the trans colour tint.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
								add_fab.setBackgroundTintList(ContextCompat.getColorStateList(translation.this, R.color.trans));
								screen.setBackground(lightBackground);
								getWindow().setNavigationBarColor(lightNavigationBar);
								getWindow().setStatusBarColor(lightStatusBar);
							}
							//Close dark mode
							if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
								WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
							}		
							editor = getpref.edit();
							editor.putBoolean("tgpref", false); 
							editor.commit();
						}
					}});

				// Each app button starts its activity, then dismisses the dialog; this activity is
				// not finished, so Back can return to it.
				buttonFacebook.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent switchActivityIntent = new Intent(translation.this, facebook.class);
						startActivity(switchActivityIntent);
						dialog.dismiss();
					}
				});

				buttonYoutube.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent switchActivityIntent = new Intent(translation.this, youtube.class);
						startActivity(switchActivityIntent);
						dialog.dismiss();
					}
				});

				buttonTwitch.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent switchActivityIntent = new Intent(translation.this, twitch.class);
						startActivity(switchActivityIntent);
						dialog.dismiss();
					}
				});

				buttonSnapchat.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent switchActivityIntent = new Intent(translation.this, snapchat.class);
						startActivity(switchActivityIntent);
						dialog.dismiss();
					}
				});

				buttonInstagram.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent switchActivityIntent = new Intent(translation.this, instagram.class);
						startActivity(switchActivityIntent);
						dialog.dismiss();
					}
				});

				buttonGoogle.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent switchActivityIntent = new Intent(translation.this, google.class);
						startActivity(switchActivityIntent);
						dialog.dismiss();
					}
				});

				buttonTelegram.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent switchActivityIntent = new Intent(translation.this, telegram.class);
						startActivity(switchActivityIntent);
						dialog.dismiss();
					}
				});

				buttonMassenger.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent switchActivityIntent = new Intent(translation.this, massenger.class);
						startActivity(switchActivityIntent);
						dialog.dismiss();
					}
				});

				buttonTwitter.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent switchActivityIntent = new Intent(translation.this, twitter.class);
						startActivity(switchActivityIntent);
						dialog.dismiss();
					}
				});

				buttonTiktok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent switchActivityIntent = new Intent(translation.this, tiktok.class);
						startActivity(switchActivityIntent);
						dialog.dismiss();
					}
				});

				buttonSpotify.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent switchActivityIntent = new Intent(translation.this, spotify.class);
						startActivity(switchActivityIntent);
						dialog.dismiss();
					}
				});

				// The target here is this same class.
				buttonTranslation.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent switchActivityIntent = new Intent(translation.this, translation.class);
						startActivity(switchActivityIntent);
						dialog.dismiss();
					}
				});

				buttonNetflix.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent switchActivityIntent = new Intent(translation.this, netflix.class);
						startActivity(switchActivityIntent);
						dialog.dismiss();
					}
				});

				buttonlinkedin.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent switchActivityIntent = new Intent(translation.this, linkedin.class);
						startActivity(switchActivityIntent);
						dialog.dismiss();
					}
				});

				buttonSoundcloud.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent switchActivityIntent = new Intent(translation.this, soundcloud.class);
						startActivity(switchActivityIntent);
						dialog.dismiss();
					}
				});

				progressBar = (ProgressBar) findViewById(R.id.progressBar);
				hintText = (TextView) findViewById(R.id.textView3);
				swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
				// Reloads only when a page URL exists, and stops the swipe spinner at once either
				// way; the progress bar then shows loading progress instead.
				swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {                
						@Override
						public void onRefresh() {

							 String currentWebViewUrl = webView.getUrl();
							if (currentWebViewUrl != null) {
								progressBar.setVisibility(View.VISIBLE);
								webView.reload();
								webView.setVisibility(android.view.View.VISIBLE);
							}                 
							swipeRefresh.setRefreshing(false); // Remember to stop refreshing effect
						}
				});
				addFab = findViewById(R.id.add_fab);
				shortcutFab = findViewById(R.id.shoutrtcut);
				bottomFab = findViewById(R.id.bottombtn);
				topFab = findViewById(R.id.topbtn);
				backFab = findViewById(R.id.backbtn);
				hintText = (TextView) findViewById(R.id.textView3);
				// All menu buttons start hidden except addFab, matching menuOpen being false.
				hintText.setVisibility(View.GONE);
				mainAppFab = findViewById(R.id.mainapp);
				mainAppFab.setVisibility(View.GONE);
				shortcutFab.setVisibility(View.GONE);
				bottomFab.setVisibility(View.GONE);
				backFab.setVisibility(View.GONE);
				topFab.setVisibility(View.GONE);
				addFab.setVisibility(View.VISIBLE);
				menuOpen = false;
				addFab.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Show and hide animate the buttons, and the hint text is switched
							// alongside them.
							if (!menuOpen) {
								bottomFab.show();
								topFab.show();
								backFab.show();
								mainAppFab.show();
								shortcutFab.show();
								hintText.setVisibility(View.VISIBLE);
								menuOpen = true;
							} else {
								shortcutFab.hide();
								mainAppFab.hide();
								bottomFab.hide();
								topFab.hide();
								backFab.hide();
								hintText.setVisibility(View.GONE);
								menuOpen = false;
							}
						}
				});

				topFab.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Reloads the current page and makes the WebView visible again, which
							// also covers the case where the error dialog hid it.
							webView.reload();
							webView.setVisibility(android.view.View.VISIBLE);
						}});

				bottomFab.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Starts MainApp without finishing this activity.
							Intent switchActivityIntent = new Intent(translation.this, MainApp.class);
							startActivity(switchActivityIntent);
						}
				});

				backFab.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							webView.goBack();
						}
					});

				mainAppFab.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Shows the single dialog built earlier; its banner ad was requested
							// only once, in onCreate.
							dialog.show();
						}
					});

				shortcutFab.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//To create launcher shortcuts If support
							if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())) {
								// The shortcut uses the fixed id "#12" and an ACTION_MAIN intent
								// aimed at this class; the null callback means no result is
								// reported after pinning.
								ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(getApplicationContext(), "#12")
								.setIntent(new Intent(getApplicationContext(), translation.class)
								.setAction(Intent.ACTION_MAIN))
								.setShortLabel("Translate")
								.setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.gtranslationicon))
								.build();

								//Ask the launcher to pin the shortcut.
								ShortcutManagerCompat.requestPinShortcut(getApplicationContext(), shortcut, null);
							} else {
								Toast.makeText(translation.this, 
											   " not supported in your device", Toast.LENGTH_LONG).show();
							}
						}
				});

				// Request code 1 matches the case handled in onRequestPermissionsResult.
				if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {

					ActivityCompat.requestPermissions(this,
									 new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
									 1);
				}

				webView.setWebViewClient(new WebClient());
				webView.setWebChromeClient(new WebChromeClient() {


						@Override
						public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)

						{
							// OK grants location to that origin and Cancel or dismissing denies
							// it; the false retain flag means the answer is not remembered, so the
							// page can prompt again.
							new AlertDialog.Builder(translation.this)
							.setMessage(origin + " wants to use your location")
							.setPositiveButton(android.R.string.ok, (d, w) -> callback.invoke(origin, true, false))
							.setNegativeButton(android.R.string.cancel, (d, w) -> callback.invoke(origin, false, false))
							.setOnCancelListener(d -> callback.invoke(origin, false, false))
							.show();
						}


						@Override
						public void onProgressChanged(WebView view, int progress) {
							// The bar hides once progress reaches 100 and shows for any lower
							// value.
							progressBar.setProgress(progress);
							if (progress >= 100) {
								progressBar.setVisibility(View.GONE);
							} else {
								progressBar.setVisibility(View.VISIBLE);
							}
						}

						//Full screen video view and default video poster
						public WebChromeClient.CustomViewCallback customViewCallback;

						// Saved in onShowCustomView and put back in onHideCustomView.
						public int originalOrientation;
						public int originalSystemUiVisibility;
						public View customView;

						@Override
						public Bitmap getDefaultVideoPoster()
						{
							// Returns null unless a full-screen view is currently showing.
							if (this.customView == null) {
								return null;
							}
							return BitmapFactory.decodeResource(translation.this.getApplicationContext().getResources(), R.drawable.videoposter);
						}

						@Override
						public void onHideCustomView()
						{
							((FrameLayout)translation.this.getWindow().getDecorView()).removeView(this.customView);
							// The full-screen view was removed from the decor view just above;
							// clearing the field lets the next onShowCustomView proceed and makes
							// the poster fall back to null.
							this.customView = null;
							translation.this.getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
							translation.this.setRequestedOrientation(this.originalOrientation);
							// The callback stored by onShowCustomView is told the view is gone,
							// then released.
							this.customViewCallback.onCustomViewHidden();
							this.customViewCallback = null;
						}

						@Override
						public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
						{
							// A second show request while one is already open closes the current
							// view and does not show the new one.
							if (this.customView != null)
							{
								onHideCustomView();
								return;
							}
							this.customView = view;
							// UI flags and orientation are captured before anything changes so
							// onHideCustomView can restore them.
							this.originalSystemUiVisibility = translation.this.getWindow().getDecorView().getSystemUiVisibility();
							this.originalOrientation = translation.this.getRequestedOrientation();
							this.customViewCallback = callback;
							((FrameLayout)translation.this.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
							// The numeric flags are ORed with the sticky immersive flag;
							// onHideCustomView puts back the value saved above.
							translation.this.getWindow().getDecorView().setSystemUiVisibility(3846 | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
						}


						@Override
						public void onPermissionRequest(final PermissionRequest request) {

							final String[] requestedResources = request.getResources();
							// If any requested resource is the protected media ID, only that one
							// is granted. Other requests go to the default handler.
							for (int i = 0; i < requestedResources.length; i++) {
								if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(requestedResources[i])) {
									request.grant(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});
									return;
								}
							}
							super.onPermissionRequest(request);
						}

						//Lets the web page pick files
						@Override
						public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
							// An older pending callback is answered with null before being
							// replaced, so the earlier request is closed.
							if (translation.this.filePathCallback != null) {
								translation.this.filePathCallback.onReceiveValue(null);
								translation.this.filePathCallback = null;
							}
							translation.this.filePathCallback = filePathCallback;
							Intent chooserIntent = null;
							// createIntent builds a picker intent from the page's accept types and
							// options; below API 21 the intent stays null.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
								chooserIntent = fileChooserParams.createIntent();
							}
							try {
								// Request code 100 is the one onActivityResult checks.
								startActivityForResult(chooserIntent, 100);
							} catch (ActivityNotFoundException e) {
								// When no app can pick files the field is cleared, and false tells
								// the WebView the chooser was not shown.
								translation.this.filePathCallback = null;
								return false;
							}
							return true;
						}
				});
	}

	/**
	 * Non-static inner class, so it reads the activity's webView and progressBar fields directly.
	 */
	public class WebClient extends WebViewClient {
		@SuppressWarnings("deprecation")
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Each reported error inflates and shows a new dialog and hides the WebView until Try
			// again is pressed.
			ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
			View dialogView = LayoutInflater.from(translation.this).inflate(R.layout.errror_dialog, rootView, false);                  
			Button tryagain = (Button) dialogView.findViewById(R.id.tryagain);
			final AlertDialog dialog = new AlertDialog.Builder(translation.this)
			.setView(dialogView)
			.create();
			dialog.show();
			webView.setVisibility(android.view.View.INVISIBLE);
			tryagain.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Try again reloads the page, shows the WebView again and closes this
						// dialog.
						webView.reload();	 
						webView.setVisibility(android.view.View.VISIBLE);
						dialog.dismiss();	
					}
				});
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

		}
		 
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Hides the progress bar when the page finishes, alongside the check in
			// onProgressChanged.
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Play links open outside and are not loaded here as well.
			if(url.contains("play.google")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
				return true;
			}

			// An intent: URL with an http(s) browser_fallback_url loads the fallback in place.
			// Without one, or when parsing fails, it drops to the scheme check below.
			if (url.startsWith("intent"))
			{
				try {
					// parseUri reads the extras encoded in an intent: URL, including
					// browser_fallback_url.
					Intent urlIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					String fallbackUrl = urlIntent.getStringExtra("browser_fallback_url");
					if(fallbackUrl != null && fallbackUrl.startsWith("http"))
					{
						webView.loadUrl(fallbackUrl);
						return true;
					}
				} catch (URISyntaxException e) { }
			}

			// tel: and whatsapp: links are handed to an outside app and not loaded here. Without
			// such an app the link is dropped.
			if (url.startsWith("tel:") || (url.startsWith("whatsapp:"))) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) { }
				return true;
			}

			if (!url.startsWith("http") && !url.startsWith("https")) {
				return true;
			}

			// False lets the WebView load the URL itself.
			return false;
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes back in page history while there is any; otherwise an exit dialog is shown.
		// Both paths return true, so the default Back handling never runs for this key.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
				View dialogView = LayoutInflater.from(translation.this).inflate(R.layout.activity_exitdialog, rootView, false);
				// The adView field is pointed at this dialog's banner, which is loaded right after
				// the dialog is shown.
				adView = dialogView.findViewById(R.id.adView);
				Button buttonOkexit = (Button) dialogView.findViewById(R.id.buttonOk);
				Button buttonNoexit = (Button) dialogView.findViewById(R.id.buttonNo);
				final AlertDialog alertDialog = new AlertDialog.Builder(translation.this)
				.setView(dialogView)
				.create();
				alertDialog.show();
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);

				// Ok finishes the activity; No only closes the dialog.
				buttonOkexit.setOnClickListener(v -> finish());
				buttonNoexit.setOnClickListener(v -> alertDialog.dismiss());
			}
			return true;
		}
			// Other keys, and Back key events that are not ACTION_DOWN, get the default handling.
			return super.onKeyDown(keyCode, event);
	}

	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		 super.onActivityResult(requestCode, resultCode, intent);
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			 // Results for other request codes, and results with no pending page callback, are
			 // ignored.
			 if (requestCode != 100 || filePathCallback == null) {
				 return;
			 }

			 // parseResult returns null when the pick is cancelled, and passing null tells the
			 // page that nothing was chosen.
			 Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);

			 filePathCallback.onReceiveValue(results);
			 // Cleared so the same callback is never answered twice.
			 filePathCallback = null;
		 }
	 }

	 @Override
	 public void onPause() {
		 super.onPause();
		 // Clearing with true also deletes disk-cached files on every pause, so later loads fetch
		 // resources from the network again.
		 webView.clearCache(true);
	 }

	 // Location Permission Code 
	 @Override
	 public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		 super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		 switch (requestCode) {
			 // Request code 1 comes from the location request in onCreate.
			 case 1: {
					 // If request is cancelled, the result arrays are empty.
					 if (grantResults.length > 0
						 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

						 // Permission is granted
						 if (ContextCompat.checkSelfPermission(this,
											 android.Manifest.permission.ACCESS_FINE_LOCATION)
							 != PackageManager.PERMISSION_GRANTED) {
							 // The permission is checked once more before confirming; if it is
							 // still not granted, no message is shown.
							 return;

						 }

						 // Shows a short confirmation toast when location access was granted.
						 Toast.makeText(this,"Permission Granted", Toast.LENGTH_SHORT).show();

					 } else {

						 // Denied and cancelled requests (empty results) both show this message.
						 Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();

					 }
					 return;
				 }

		 }
	 }
}
