/*
 * Lists eight maneuver modifiers, from UTURN through the right turns and STRAIGHT to the left
 * turns. Ordinals and getEntries follow this order, so reordering the constants changes both.
 */
package com.elrotor.domain.route.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ManeuverModifierTypeDomain {
    UTURN,
    SHARP_RIGHT,
    RIGHT,
    SLIGHT_RIGHT,
    STRAIGHT,
    SLIGHT_LEFT,
    LEFT,
    SHARP_LEFT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ManeuverModifierTypeDomain> getEntries() {
        return $ENTRIES;
    }
}
