package com.fennetec.drinkwiser.analytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.orm.SugarApp;

/**
 * The application: Sugar opens the database at start, and the tabs share one analytics tracker.
 */
public class AnalyticsApplication extends SugarApp {

    private Tracker tracker;

    /**
     * Synchronized so two first calls still make one tracker, named by the package, that every
     * later call shares.
     */
    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getPackageName());
        }
        return tracker;
    }
}
