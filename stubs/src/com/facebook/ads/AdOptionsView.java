// Plain stand-in for the Facebook Audience Network SDK (com.facebook.android:audience-network-sdk):
// ad services are not rebuilt here. A plain, empty FrameLayout where the SDK puts its AdChoices
// icon.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        // Ignores the ad arguments the SDK uses.
        super(context);
    }
}
