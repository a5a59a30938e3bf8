/*
 * Maps each status bar style to a color resource id and a light-appearance flag, both fixed per
 * entry and exposed through getters. getEntries() returns a list built once from values().
 */
package fr.galrotec.library.design.model;

import androidx.annotation.ColorRes;

import fr.galrotec.library.design.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum StatusBarStyle {
    RSS(R.color.ratp_blue, false),
    RATP(R.color.ratp_green, false),
    IDFM(R.color.idfm_blue, true),
    OFFLINE(R.color.ratp_offline_yellow, true),
    TRANSPARENT(R.color.transparent, true);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @ColorRes
    private final int statusBarColor;

    /**
     * True for IDFM, OFFLINE and TRANSPARENT, false for RSS and RATP, and set only by the
     * constructor.
     */
    private final boolean isAppearanceLightStatusBars;

    StatusBarStyle(@ColorRes int statusBarColor, boolean isAppearanceLightStatusBars) {
        this.statusBarColor = statusBarColor;
        this.isAppearanceLightStatusBars = isAppearanceLightStatusBars;
    }

    @NotNull
    public static EnumEntries<StatusBarStyle> getEntries() {
        return $ENTRIES;
    }

    public final int getStatusBarColor() {
        return statusBarColor;
    }

    public final boolean isAppearanceLightStatusBars() {
        return isAppearanceLightStatusBars;
    }
}
