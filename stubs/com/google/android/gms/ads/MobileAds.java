/*
 * Stand-in for the entry point of Google's Mobile Ads SDK, which no registry here serves. There
 * is no ad service to start, so it only records that the app asked.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static boolean initialized;

    public static void initialize(Context context) {
        // Only sets a flag, whereas the real call starts the ads SDK.
        initialized = true;
    }
}
