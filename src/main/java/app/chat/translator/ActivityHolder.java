package app.chat.translator;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityHolder {
    public static ActivityHolder instance;
    public WeakReference<Activity> activity;

    public ActivityHolder(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /**
     * The latest activity passed is kept, weakly, so a finished one is neither used nor held.
     */
    public static ActivityHolder getInstance(Activity activity) {
        if (instance == null || instance.activity.get() != activity) {
            instance = new ActivityHolder(activity);
        }
        return instance;
    }
}
