// Plain stand-in for the Google Mobile Ads SDK (play-services-ads): ad services are not rebuilt
// here. Only the member the app calls (ozone/voice/translater/AppOpenManager.kt); nothing in the
// app loads one.
package com.google.android.gms.ads.appopen;

import android.app.Activity;

public abstract class AppOpenAd {
    public abstract void show(Activity activity);
}
