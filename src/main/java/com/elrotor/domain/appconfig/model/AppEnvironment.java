/*
 * Enumerates the application environments PRODUCTION, RECETTE and SNAP; getEntries returns them as
 * a list built once from values().
 */
package com.elrotor.domain.appconfig.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AppEnvironment {
    PRODUCTION, RECETTE, SNAP;

    private static final EnumEntries<AppEnvironment> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AppEnvironment> getEntries() {
        return ENTRIES;
    }
}
