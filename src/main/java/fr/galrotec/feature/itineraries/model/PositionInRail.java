/*
 * Lists three positions along a rail vehicle, each carrying the string resource shown as its
 * label, and getEntries returns them in declaration order, BACK first.
 */
package fr.galrotec.feature.itineraries.model;

import androidx.annotation.StringRes;

import fr.galrotec.feature.itineraries.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PositionInRail {
    BACK(R.string.position_in_car_back),
    MIDDLE(R.string.position_in_car_middle),
    FRONT(R.string.position_in_car_front)
    ;

    @NotNull
    public static EnumEntries<PositionInRail> getEntries() {
        return entries;
    }

    public final int getLabel() {
        return label;
    }

    private final int label;

    PositionInRail(@StringRes int label) {
        this.label = label;
    }

    /**
     * Built once from values() after the constants exist, so the entry index equals the ordinal:
     * BACK 0, MIDDLE 1, FRONT 2.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
