package tracking;

import app.analytics.Analytics;

/**
 * Tracks the steps of a purchase (checkout started, purchased) and the revenue of a completed
 * one. The tracking service is not part of this build, so each goes to Analytics.
 */
public class PayTracker {
    private static final PayTracker INSTANCE = new PayTracker();

    private PayTracker() {
    }

    public static PayTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String name) {
        Analytics.logEvent("pay_" + name);
    }

    public void trackRevenue(double price) {
        Analytics.logEvent("pay_revenue " + price);
    }
}
