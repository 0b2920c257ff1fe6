// Plain stand-in for the Google Mobile Ads SDK (play-services-ads): ad services are not rebuilt
// here. Only the members the app calls (ozone/voice/translater/AppOpenManager.kt): load answers on
// the main looper with an ad, or, while StandIn.fill is false, with a no-fill error; show shows
// nothing.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandIn;

public abstract class AppOpenAd {
    /**
     * The context, ad unit id and request are ignored here, while the SDK loads an ad for that
     * unit.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
            AppOpenAdLoadCallback callback) {
        StandIn.post(() -> {
            if (StandIn.fill) {
                callback.onAdLoaded(new AppOpenAd() {});
            } else {
                callback.onAdFailedToLoad(StandIn.noFill());
            }
        });
    }

    public void show(Activity activity) {
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
