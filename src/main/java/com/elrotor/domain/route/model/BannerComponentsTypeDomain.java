/*
 * Lists ten kinds of banner component, with the Kotlin entries list cached once in $ENTRIES and
 * returned by getEntries.
 */
package com.elrotor.domain.route.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BannerComponentsTypeDomain {
    TEXT,
    COLORED_LABEL,
    ICON,
    DELIMITER,
    EXIT_NUMBER,
    EXIT,
    LANE,
    GUIDANCE_VIEW,
    SIGNBOARD,
    JCT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BannerComponentsTypeDomain> getEntries() {
        return $ENTRIES;
    }
}
