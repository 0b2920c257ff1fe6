// Plain stand-in for the Google Mobile Ads Mediation Test Suite
// (com.google.android.ads:mediation-test-suite): ad services are not rebuilt here, so there is
// no suite to open. Only the member the app calls (ozone/voice/translater/LanguageActivity.kt).
package com.google.android.ads.mediationtestsuite;

import android.content.Context;
import android.util.Log;

public final class MediationTestSuite {
    private MediationTestSuite() {
    }

    /**
     * Only logs; the real suite opens its own screen.
     */
    public static void launch(Context context) {
        Log.i("MediationTestSuite", "launch: no test suite in this build");
    }
}
