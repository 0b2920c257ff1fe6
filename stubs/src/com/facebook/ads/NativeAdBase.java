// Plain stand-in for the Facebook Audience Network SDK (com.facebook.android:audience-network-sdk):
// ad services are not rebuilt here. Only the members the app calls. loadAd answers on the main looper with the
// placeholder's texts, or, while com.google.android.gms.ads.StandIn.fill is false, with
// AdError.NO_FILL.
package com.facebook.ads;

import com.google.android.gms.ads.StandIn;

public abstract class NativeAdBase implements Ad {
    boolean loaded;

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        NativeAdListener listener = config.listener;
        StandIn.post(() -> {
            loaded = StandIn.fill;
            if (listener == null) return;
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public String getAdvertiserName() {
        // Returns the fixed headline text while loaded, where the SDK returns the ad's advertiser.
        return loaded ? StandIn.HEADLINE : null;
    }

    public String getAdBodyText() {
        return loaded ? StandIn.BODY : null;
    }

    public String getAdCallToAction() {
        return loaded ? StandIn.CALL_TO_ACTION : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    /**
     * Empty here; the SDK detaches the views registered for interaction.
     */
    public void unregisterView() {
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
