/*
 * Lists the five kinds of rows a schedules line-detail list can hold, and exposes them as a
 * read-only entry list that is built once from values().
 */
package fr.galrotec.feature.scheduleslegacy.home.ui.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SchedulesLineDetailItemViewType {
    PLAN_LOADING,
    PLAN_PREVIEW,
    PLAN_UNAVAILABLE,
    SECTION_TITLE,
    STATION_ITEM;

    @NotNull
    public static EnumEntries<SchedulesLineDetailItemViewType> getEntries() {
        return ENTRIES;
    }

    /**
     * Built from values() when the enum class is initialised, after the constants exist, so
     * getEntries returns this same list on every call.
     */
    private static final EnumEntries<SchedulesLineDetailItemViewType> ENTRIES = EnumEntriesKt.enumEntries(values());
}
