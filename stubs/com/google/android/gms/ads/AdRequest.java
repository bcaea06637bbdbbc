/*
 * Stand-in for the ad request of Google's Mobile Ads SDK, which no registry here serves. The app
 * sets nothing on it, so it carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
