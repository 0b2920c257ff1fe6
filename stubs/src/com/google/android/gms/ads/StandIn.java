// Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads) and the
// Facebook Audience Network SDK: ad services are not rebuilt here. Not a class of either SDK.
package com.google.android.gms.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/** The one switch of the ad stand-ins, and what their loads deliver. */
public final class StandIn {
    /**
     * True (the default): every AdMob and Facebook load delivers a placeholder ad. False: every
     * load fails with a no-fill error. Set by a test's own call.
     */
    public static volatile boolean fill = true;

    public static final String HEADLINE = "Placeholder ad";
    public static final String BODY = "An ad would be shown here.";
    public static final String CALL_TO_ACTION = "Open";

    private StandIn() {
    }

    /** Runs r later on the main looper, where the SDKs answer. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The placeholder's icon. */
    public static Drawable icon() {
        return new ColorDrawable(Color.GRAY);
    }

    /** The error of an AdMob load while fill is false (3 is AdRequest.ERROR_CODE_NO_FILL). */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    /** The AdMob placeholder native ad. */
    public static NativeAd nativeAd() {
        return new NativeAd() {
            @Override public String getHeadline() { return HEADLINE; }
            @Override public String getBody() { return BODY; }
            @Override public String getCallToAction() { return CALL_TO_ACTION; }
            @Override public String getAdvertiser() { return null; }
            @Override public Image getIcon() {
                return new Image() {
                    @Override public Drawable getDrawable() { return icon(); }
                };
            }
        };
    }
}
