package fr.galrotec.library.location;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public interface EnableLocationListener {
    void onLocationEnabled();
    /**
     * The cause says which of the three listed conditions blocked enabling location.
     */
    void onLocationNotEnabled(@NotNull Cause cause);

    public enum Cause {
        LOCATION_SERVICE_DISABLED,
        PERMISSION_DENIED,
        LOCATION_SERVICE_NON_ACTIVATABLE;

        /**
         * This is built once from values(), so getEntries() avoids copying the array on every
         * call.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<Cause> getEntries() {
            return $ENTRIES;
        }
    }
}
