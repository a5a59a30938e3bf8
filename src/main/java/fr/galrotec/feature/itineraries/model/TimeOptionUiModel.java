/*
 * Gives the three time choices for a route, leaving now or setting a departure or arrival date,
 * each with the string resource shown as its label.
 */
package fr.galrotec.feature.itineraries.model;

import androidx.annotation.StringRes;

import fr.galrotec.feature.itineraries.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TimeOptionUiModel {
    IMMEDIATE_DEPARTURE(R.string.route_options_dialog_option_go_now),
    DEFERRED_DEPARTURE(R.string.route_time_options_departure_date),
    DEFERRED_ARRIVAL(R.string.route_time_options_arrival_date);

    @NotNull
    public static EnumEntries<TimeOptionUiModel> getEntries() {
        return entries;
    }

    @StringRes
    public final int getLabel() {
        return label;
    }

    private final int label;

    TimeOptionUiModel(int label) {
        this.label = label;
    }

    /**
     * Entries keep declaration order, so IMMEDIATE_DEPARTURE comes first.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
