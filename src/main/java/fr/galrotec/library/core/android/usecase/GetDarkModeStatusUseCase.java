/*
 * Defines a use case that reports dark mode as enabled, disabled or unknown, with each state
 * carrying a string meant for tracking.
 */
package fr.galrotec.library.core.android.usecase;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public interface GetDarkModeStatusUseCase {
    @NotNull
    DarkModeStatus invoke();

    public static enum DarkModeStatus {
        /**
         * ENABLE and DISABLE carry the strings "true" and "false", so a tracked value reads like a
         * boolean, while UNKNOWN stays distinct from both.
         */
        ENABLE("true"),
        DISABLE("false"),
        UNKNOWN("unknown");

        /**
         * Built once from values(), so getEntries returns the same read-only list on every call
         * instead of copying a new array.
         */
        private static final EnumEntries<DarkModeStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
        @NotNull
        private final String trackingValue;

        private DarkModeStatus(String trackingValue) {
            this.trackingValue = trackingValue;
        }

        @NotNull
        public static EnumEntries<DarkModeStatus> getEntries() {
            return $ENTRIES;
        }

        @NotNull
        public final String getTrackingValue() {
            return this.trackingValue;
        }
    }
}
