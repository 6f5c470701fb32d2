package com.sellelia.utils;

/**
 * Only a holder for ScreenName; it keeps no state of its own.
 */
public class AnalyticsHelper {
    // The screen an activity reports itself as.
    public enum ScreenName {
        SPLASH, HOME, MATCH
    }
}
