/*
 * Two client values, CALVEVEL and BONJOUR; getEntries returns them in order from a list built once
 * at load.
 */
package com.elrotor.domain.map.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UserClientDomain {
    CALVEVEL,
    BONJOUR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    @NotNull
    public static EnumEntries<UserClientDomain> getEntries() {
        return $ENTRIES;
    }
}
