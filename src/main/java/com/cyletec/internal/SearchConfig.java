package com.cyletec.internal;

import android.content.res.Resources;

import com.cyletec.R;

/**
 * Holds the max age (millis) of an intent search result.
 */
public class SearchConfig {
    private final long maxAgeMillis;

    public SearchConfig(Resources resources) {
        // The resource is read as an int, so the age can be at most Integer.MAX_VALUE ms, about
        // 24.8 days.
        this.maxAgeMillis = resources.getInteger(R.integer.cyletec_intent_search_max_age_millis);
    }

    public SearchConfig(long maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
    }

    public long getMaxAgeMillis() {
        return maxAgeMillis;
    }
}
