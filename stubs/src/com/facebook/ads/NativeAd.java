// Plain stand-in for the Facebook Audience Network SDK (com.facebook.android:audience-network-sdk):
// ad services are not rebuilt here. Only the members the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.StandIn;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
    }

    /** Puts the placeholder's icon into iconView, as the SDK fills the icon and media views. */
    public void registerViewForInteraction(View view, MediaView mediaView, ImageView iconView,
            List<View> clickableViews) {
        // mediaView and clickableViews are ignored; unlike the SDK, no clicks are registered.
        if (iconView != null && loaded) {
            iconView.setImageDrawable(StandIn.icon());
        }
    }
}
