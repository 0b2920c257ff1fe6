/*
 * Runs the rotation, zoom-in and zoom-out animation resources on a view and calls an
 * AnimationCallback once the animation ends. Each helper loads the resource, attaches a listener
 * that forwards onAnimationEnd, and starts the animation; with a null view nothing starts and the
 * callback is never called.
 */
package app.ui.helpers;

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimationUtil {
    /**
     * The callback is called without a null check, so it must be non-null whenever a view is
     * given.
     */
    public static void startRotation(Activity activity, View v, final AnimationCallback callback) {
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.rotation_anim);
        if (v != null && anim != null) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The end event is forwarded only when the framework passes a non-null
                    // animation.
                    if (animation != null) {
                        callback.onFinished();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            v.startAnimation(anim);
        }
    }

    /**
     * Loading, starting and listener setup share one try block; any exception is printed and
     * swallowed, and the callback is then not called. Here the listener is attached after
     * startAnimation is called.
     */
    public static void startZoomIn(Context context, View v, final AnimationCallback callback) {
        Animation anim;
        try {
            anim = AnimationUtils.loadAnimation(context, R.anim.zoomin);
            if (v != null && anim != null) {
                v.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (callback != null)
                            callback.onFinished();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Unlike startZoomIn, exceptions from loading the resource reach the caller; a null callback
     * is allowed.
     */
    public static void startZoomOut(Context context, View v, final AnimationCallback callback) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.zoomout);
        if (v != null && anim != null) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (callback != null)
                    callback.onFinished();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            v.startAnimation(anim);
        }
    }

    /**
     * Single-method hook called when an animation finishes.
     */
    public interface AnimationCallback {
        void onFinished();
    }
}
