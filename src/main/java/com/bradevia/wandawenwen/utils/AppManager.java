package com.bradevia.wandawenwen.utils;

import android.app.Activity;

import com.bradevia.wandawenwen.ui.activity.LoginActicity;

import java.util.Stack;

/**
 * The stack of open activities; finished ones are dropped as new ones come.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isFinishing() || activities.get(i).isDestroyed()) {
                activities.remove(i);
            }
        }
        activities.add(activity);
    }

    /** Finishes every activity but the login screen. */
    public void killAllActivityNoLogin() {
        for (Activity activity : activities) {
            if (!(activity instanceof LoginActicity)) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
