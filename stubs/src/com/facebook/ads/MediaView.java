// Plain stand-in for the Facebook Audience Network SDK (com.facebook.android:audience-network-sdk):
// ad services are not rebuilt here. A plain FrameLayout. Empty: the placeholder ad has no
// media.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
