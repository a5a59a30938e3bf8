/*
 * Lists the five kinds of rows a schedules line list can hold, and exposes them as a read-only
 * entry list that is built once from values().
 */
package fr.galrotec.feature.scheduleslegacy.home.ui.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SchedulesLineItemViewType {
    CATEGORY_TITLE,
    LINE_DETAIL,
    NO_LINE_FOUND_ERROR,
    BANNER_AD, SEARCH_BUTTON;

    @NotNull
    public static EnumEntries<SchedulesLineItemViewType> getEntries() {
        return ENTRIES;
    }

    /**
     * Created once from values() at class initialisation, so every getEntries call returns the
     * same list.
     */
    private static final EnumEntries<SchedulesLineItemViewType> ENTRIES = EnumEntriesKt.enumEntries(values());
}
