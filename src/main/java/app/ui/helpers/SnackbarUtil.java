/*
 * Shows a long-duration Snackbar with an "ok" action on the given view.
 */
package app.ui.helpers;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtil {
    public static void showSnackbar(View v, String msg) {
        // Any failure, such as no suitable parent for v, is silently dropped and nothing is shown.
        try {
            Snackbar snackbar = Snackbar.make(v, msg, Snackbar.LENGTH_LONG);
            snackbar.setAction("ok", null);
            snackbar.show();
        } catch (Exception ex) {
        }
    }

    public static void showSnackbarWithAction(View v, String msg) {
        // There is no try/catch here, so errors from make reach the caller.
        Snackbar snackbar = Snackbar.make(v, msg, Snackbar.LENGTH_LONG);
        // The listener is empty, so tapping ok runs no code of its own.
        snackbar.setAction("ok", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        snackbar.show();
    }
}
