/*
 * Shows the given dialog first and only then returns a new, empty AdRequest builder, so the caller
 * builds and loads its request once that dialog is showing.
 */
package app.shared.ads.support;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;

/**
 * Shows a dialog that holds a banner ad and hands back a fresh request builder for that ad.
 */
public class AdRequestBuilderFactory {

    public static AdRequest.Builder createBuilder(AlertDialog dialog) {
        dialog.show();
        return new AdRequest.Builder();
    }
}
