// Plain stand-in for AVLoadingIndicatorView (com.wang.avi:library): a loading spinner is not
// rebuilt here. A plain View; the app only shows and hides it. Its package's R comes from
// stubs/res/avi (see tools/aapt.sh).
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
