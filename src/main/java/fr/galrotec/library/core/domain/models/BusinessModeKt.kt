/*
 * Adds BusinessMode helpers: tram and cable share one grouped label resource, and BUS and
 * NOCTILIEN both count as bus.
 */
@file:JvmName("BusinessModeKt")

package fr.galrotec.library.core.domain.models

import fr.galrotec.library.core.R

fun BusinessMode.getGroupedDisplayName(): Int = when (this) {
    BusinessMode.TRAM, BusinessMode.CABLE -> R.string.business_mode_group_tramway_cable
    else -> displayName
}

val BusinessMode.isBus: Boolean get() = this == BusinessMode.BUS || this == BusinessMode.NOCTILIEN
