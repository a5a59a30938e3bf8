/*
 * Lists preset delays for a deferred route search. Each constant pairs a display string resource
 * with the RouteTracker.TimeOption of the same name, so a single value gives both the label shown
 * and the option passed to the tracker.
 */
package fr.galrotec.feature.itineraries.model;

import androidx.annotation.StringRes;

import fr.galrotec.domain.itineraries.analytics.RouteTracker;
import fr.galrotec.feature.itineraries.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RouteTimeOptionsDeferredTimes {
    MINUTES_30(R.string.route_time_options_deferred_30_minutes, RouteTracker.TimeOption.MINUTES_30),
    MINUTES_60(R.string.route_time_options_deferred_60_minutes, RouteTracker.TimeOption.MINUTES_60),
    EVENING(R.string.route_time_options_deferred_evening, RouteTracker.TimeOption.EVENING),
    TOMORROW_MORNING(R.string.route_time_options_deferred_tomorrow_morning, RouteTracker.TimeOption.TOMORROW_MORNING),
    MONDAY_MORNING(R.string.route_time_options_deferred_monday_morning, RouteTracker.TimeOption.MONDAY_MORNING)
    ;

    @NotNull
    public static EnumEntries<RouteTimeOptionsDeferredTimes> getEntries() {
        return entries;
    }

    @StringRes
    public final int getLabel() {
        return label;
    }

    @NotNull
    public final RouteTracker.TimeOption getTrackingTimeOption() {
        return trackingTimeOption;
    }

    private final int label;
    @NotNull
    private final RouteTracker.TimeOption trackingTimeOption;

    /**
     * Each constant passes its tracking value explicitly, so renaming or reordering constants does
     * not change which TimeOption it reports.
     */
    RouteTimeOptionsDeferredTimes(int label, RouteTracker.TimeOption trackingTimeOption) {
        this.label = label;
        this.trackingTimeOption = trackingTimeOption;
    }

    /**
     * Built once from values(), so entry order is declaration order, MINUTES_30 first and
     * MONDAY_MORNING last.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
