/*
 * Lists eight route preference types, including motorbike and bicycle variants. getEntries returns
 * one entries list built at class initialisation.
 */
package com.elrotor.domain.route.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RouteTypeDomain {
    SIMPLEST,
    FASTEST,
    SHORTEST,
    NO_TOLL,
    NO_LTZ,
    MOTORBIKE_SIMPLEST,
    MOTORBIKE_NO_TOLL,
    BICYCLE_FRIENDLY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RouteTypeDomain> getEntries() {
        return $ENTRIES;
    }
}
