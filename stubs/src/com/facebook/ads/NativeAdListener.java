// Plain stand-in for the Facebook Audience Network SDK (com.facebook.android:audience-network-sdk):
// ad services are not rebuilt here. Only the members the app calls.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
