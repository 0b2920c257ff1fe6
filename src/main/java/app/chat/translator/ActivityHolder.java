package app.chat.translator;

import android.app.Activity;

public class ActivityHolder {
    public static ActivityHolder instance;
    public Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The first activity passed is kept. Later arguments are ignored while instance is set.
     */
    public static ActivityHolder getInstance(Activity activity) {
        if (instance == null) {
            instance = new ActivityHolder(activity);
        }
        return instance;
    }
}
