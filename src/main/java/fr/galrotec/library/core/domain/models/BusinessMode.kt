/*
 * Lists the eight transport modes. Each one pairs a display-string resource and an icon drawable
 * with two string keys, so a single constant is enough to label, draw and identify a mode. The
 * declaration order fixes ordinal() and the order of entries, with BUS first and TER last.
 */
package fr.galrotec.library.core.domain.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.library.core.R

/**
 * Transport modes of the network.
 * [normalizedName] is the lowercase name used in tracking; [assetName] names the mode's icon asset.
 */
enum class BusinessMode(
    @StringRes val displayName: Int,
    @DrawableRes val icon: Int,
    val normalizedName: String,
    val assetName: String,
) {
    BUS(R.string.business_mode_bus, R.drawable.ic_generic_bus_no_bg, "bus", "bus"),
    NOCTILIEN(R.string.business_mode_noctilien, R.drawable.ic_generic_noctilien_no_bg, "noctilien", "noctilien"),
    METRO(R.string.business_mode_metro, R.drawable.ic_generic_metro_no_bg, "metro", "metro"),
    RER(R.string.business_mode_rer, R.drawable.ic_generic_rer_no_bg, "rer", "rer"),
    /**
     * The string resource is named for tramway, but both keys stay "tram".
     */
    TRAM(R.string.business_mode_tramway, R.drawable.ic_generic_tram_no_bg, "tram", "tram"),
    CABLE(R.string.business_mode_cable, R.drawable.ic_generic_cable_no_bg, "cable", "cable"),
    TRANSILIEN(R.string.business_mode_transilien, R.drawable.ic_generic_transilien_no_bg, "transilien", "transilien"),
    TER(R.string.business_mode_ter, R.drawable.ic_generic_ter_no_bg, "ter", "ter"),
}
