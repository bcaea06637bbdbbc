/*
 * Each subclass supplies a page and may add exit-dialog listeners and a floating-head service.
 * onCreate uses floatingHead() to pick the layout and siteUrl() to load the page. onKeyDown asks
 * exitListener() again on every back press that reaches the first page. With the default null
 * hooks, a subclass is a plain browser.
 */
package com.garnera.appwiz;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shared base of the plain site activities: loads siteUrl() in a WebView that keeps links in the
 * app. Back walks the page history first; on the first page a site that gives exit-dialog
 * listeners shows the exit dialog, any other keeps Android's default back.
 */
public abstract class SiteActivity extends AppCompatActivity {

    public WebView webView;
    /**
     * Set only when the exit dialog is shown, and replaced each time it is shown; it is null
     * before that.
     */
    public AdView adView;

    /** The page this activity opens. */
    public abstract String siteUrl();

    /** Listener for the exit dialog's buttonOk; null keeps Android's default back. */
    public View.OnClickListener exitListener(AlertDialog dialog) {
        return null;
    }

    /** Listener for the exit dialog's buttonNo. */
    public View.OnClickListener dismissListener(AlertDialog dialog) {
        return null;
    }

    /** The floating-head service the floathed button starts; null for sites without one. */
    public Class<?> floatingHead() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null floatingHead() selects activity_webhead, otherwise activity_web is used; both
        // layouts must contain webview1.
        setContentView(floatingHead() == null ? R.layout.activity_web : R.layout.activity_webhead);
        webView = findViewById(R.id.webview1);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient makes link taps load inside this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(siteUrl());
    }

    /**
     * The clicked view is not used. Below M nothing is asked and the service starts at once. From
     * M on, without overlay permission, it opens the settings page for this package under request
     * code 1222 and starts nothing.
     */
    public void createFloatingWidget(View view) {
        // Overlay permission is only checked from M upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())), 1222);
        } else {
            startService(new Intent(this, floatingHead()));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys go straight to super, and so does back once neither the page history nor the
        // exit dialog applies.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Page history comes first: while the WebView can go back, each press steps back one
            // page and is consumed.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.activity_exitdialog, viewGroup, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            // The dialog is built before the hooks are asked, because both exitListener and
            // dismissListener take it as an argument.
            final AlertDialog dialog = builder.create();
            // A site without exit listeners leaves the dialog unshown and keeps the default back.
            View.OnClickListener exit = exitListener(dialog);
            if (exit != null) {
                dialogView.findViewById(R.id.buttonOk).setOnClickListener(exit);
                dialogView.findViewById(R.id.buttonNo).setOnClickListener(dismissListener(dialog));
                dialog.show();
                adView = dialogView.findViewById(R.id.adView);
                adView.loadAd(new AdRequest.Builder().build());
                // Returning true consumes the press, so the activity stays open behind the dialog.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
