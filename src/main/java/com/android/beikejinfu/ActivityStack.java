/*
 * Keeps one process-wide stack of open activities so that they can all be finished at once. An
 * activity is pushed when it opens, and pop removes it and also finishes it. exitApp empties the
 * stack from the top down.
 */
package com.android.beikejinfu;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * The activities the app has opened, so that exitApp can close them all.
 */
public class ActivityStack {
    private static ActivityStack instance;
    private final Stack<Activity> activities = new Stack<Activity>();

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(Activity activity) {
        // Removing first keeps each activity on the stack only once, and moves an activity that is
        // pushed again to the top.
        activities.remove(activity);
        activities.push(activity);
    }

    public void addActivity(Activity activity) {
        push(activity);
    }

    public void pop(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    public void exitApp(Context context) {
        // Pops from the top, so the newest activity finishes first.
        while (!activities.isEmpty()) {
            activities.pop().finish();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
