/*
 * Converts line modes to and from integer ids and from the remote business mode. The id mapping is
 * lossy: TER has no id of its own, so it goes out as 3 and comes back as TRANSILIEN.
 */
@file:JvmName("LineModeKt")

package fr.galrotec.domains.lines.models

import fr.galrotec.library.api.bff.generated.models.RemoteBusinessModeV1

fun fromLineModeId(lineModeId: Int): LineMode {
    return when (lineModeId) {
        1 -> LineMode.METRO
        2 -> LineMode.RER
        3 -> LineMode.TRANSILIEN
        4 -> LineMode.TRAM
        5 -> LineMode.BUS
        6 -> LineMode.NOCTILIEN
        // Any unknown id falls back to TER
        else -> LineMode.TER
    }
}

fun LineMode.toGroupOfLines(): Int {
    return when (this) {
        LineMode.METRO -> 1
        LineMode.RER -> 2
        // TRANSILIEN and TER share group 3, so fromLineModeId(3) always yields TRANSILIEN, never
        // TER.
        LineMode.TRANSILIEN, LineMode.TER -> 3
        LineMode.TRAM -> 4
        LineMode.BUS -> 5
        LineMode.NOCTILIEN -> 6
    }
}

/**
 * Maps each remote value to the line mode of the same name.
 */
fun RemoteBusinessModeV1.toLineMode(): LineMode {
    return when (this) {
        RemoteBusinessModeV1.BUS -> LineMode.BUS
        RemoteBusinessModeV1.NOCTILIEN -> LineMode.NOCTILIEN
        RemoteBusinessModeV1.METRO -> LineMode.METRO
        RemoteBusinessModeV1.RER -> LineMode.RER
        RemoteBusinessModeV1.TRAM -> LineMode.TRAM
        RemoteBusinessModeV1.TRANSILIEN -> LineMode.TRANSILIEN
        RemoteBusinessModeV1.TER -> LineMode.TER
    }
}
