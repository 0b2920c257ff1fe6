// Plain stand-in for the Facebook Audience Network SDK (com.facebook.android:audience-network-sdk):
// ad services are not rebuilt here. A plain FrameLayout. The layout a Facebook native ad
// is bound into.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
