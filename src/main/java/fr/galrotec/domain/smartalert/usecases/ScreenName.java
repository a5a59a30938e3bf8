/*
 * Maps two screens to the lowercase strings given to each constant's constructor.
 */
package fr.galrotec.domain.smartalert.usecases;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ScreenName {
    HOME("home"),
    NOTIFICATION("notification");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    ScreenName(@NotNull String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<ScreenName> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the stored string, so HOME gives "home" and NOTIFICATION gives "notification", not
     * the upper-case constant name.
     */
    @NotNull
    public final String getValue() {
        return value;
    }

}
