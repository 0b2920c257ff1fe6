// Plain stand-in for the Google Mobile Ads SDK (play-services-ads): ad services are not rebuilt
// here. Only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
