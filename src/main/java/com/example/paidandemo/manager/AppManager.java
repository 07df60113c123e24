/*
 * Tracks open activities in one shared list: screens add and remove themselves, and
 * finishAllActivity closes every one still listed.
 */
package com.example.paidandemo.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens so that they can all be closed at once.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    /**
     * A plain list, so adding the same activity twice lists it twice, and one remove call takes
     * out only one entry.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // Finishing loops over a copy, so a removeActivity call made during the loop cannot
        // disturb the iteration. clear then empties the list either way.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
