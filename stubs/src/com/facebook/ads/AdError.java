// Plain stand-in for the Facebook Audience Network SDK (com.facebook.android:audience-network-sdk):
// ad services are not rebuilt here. Only the members the app calls.
package com.facebook.ads;

public class AdError {
    /** What every stand-in load gives while com.google.android.gms.ads.StandIn.fill is false. */
    public static final AdError NO_FILL = new AdError(1001, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
