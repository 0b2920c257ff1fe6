/*
 * Puts plain text on the system clipboard, using the legacy text ClipboardManager below API 11 and
 * a ClipData labelled "Copied Text" otherwise.
 */
package app.ui.helpers;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;

import java.util.Objects;

public class ClipboardUtil {
    @SuppressWarnings("deprecation")
    public static void copyText(Context context, String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            Objects.requireNonNull(clipboard).setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", text);
            // requireNonNull turns a missing clipboard service into a NullPointerException here
            // instead of a failure later.
            Objects.requireNonNull(clipboard).setPrimaryClip(clip);
        }
    }
}
