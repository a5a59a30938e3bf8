@file:JvmName("LineModeKt")

package fr.galrotec.domain.lines.models

import fr.galrotec.library.api.bff.generated.models.RemoteBusinessModeV1
import fr.galrotec.library.core.domain.BusinessMode

/**
 * Converts a remote API [RemoteBusinessModeV1] into a domain [LineMode].
 */
fun RemoteBusinessModeV1.toLineMode(): LineMode = when (this) {
    RemoteBusinessModeV1.BUS -> LineMode.BUS
    RemoteBusinessModeV1.NOCTILIEN -> LineMode.NOCTILIEN
    RemoteBusinessModeV1.METRO -> LineMode.METRO
    RemoteBusinessModeV1.RER -> LineMode.RER
    RemoteBusinessModeV1.TRAM -> LineMode.TRAM
    RemoteBusinessModeV1.TRANSILIEN -> LineMode.TRANSILIEN
    RemoteBusinessModeV1.TER -> LineMode.TER
}

/**
 * Converts a core [BusinessMode] into a domain [LineMode].
 */
fun BusinessMode.toLineMode() = when (this) {
    // There is no else branch, so a new BusinessMode constant stops compilation here until it is
    // mapped.
    BusinessMode.BUS -> LineMode.BUS
    BusinessMode.NOCTILIEN -> LineMode.NOCTILIEN
    BusinessMode.METRO -> LineMode.METRO
    BusinessMode.RER -> LineMode.RER
    BusinessMode.TRAM, BusinessMode.CABLE -> LineMode.TRAM
    BusinessMode.TRANSILIEN -> LineMode.TRANSILIEN
    BusinessMode.TER -> LineMode.TER
}

/**
 * Creates a LineMode from a group of lines ID.
 * The default value is set to TER.
 */
fun fromGroupOfLinesId(groupOfLinesId: Int): LineMode = when (groupOfLinesId) {
    // Any id outside 1..7, including 0 or a negative id, falls back to TER.
    1 -> LineMode.METRO
    2 -> LineMode.RER
    3 -> LineMode.TRANSILIEN
    4 -> LineMode.TRAM
    5 -> LineMode.BUS
    6 -> LineMode.NOCTILIEN
    // Ids 5 and 7 both give BUS, but toGroupOfLines maps BUS back to 5 only.
    7 -> LineMode.BUS
    else -> LineMode.TER
}

/**
 * Converts a domain [LineMode] into a core [BusinessMode].
 */
fun LineMode.toBusinessMode(): BusinessMode = when (this) {
    LineMode.METRO -> BusinessMode.METRO
    LineMode.RER -> BusinessMode.RER
    LineMode.TRAM -> BusinessMode.TRAM
    LineMode.BUS -> BusinessMode.BUS
    LineMode.NOCTILIEN -> BusinessMode.NOCTILIEN
    LineMode.TRANSILIEN -> BusinessMode.TRANSILIEN
    LineMode.TER -> BusinessMode.TER
}

fun LineMode.toGroupOfLines(): Int = when (this) {
    LineMode.METRO -> 1
    LineMode.RER -> 2
    LineMode.TRAM -> 4
    LineMode.BUS -> 5
    LineMode.NOCTILIEN -> 6
    // TRANSILIEN and TER share id 3, and fromGroupOfLinesId(3) returns TRANSILIEN, so TER does not
    // survive a round trip.
    LineMode.TRANSILIEN, LineMode.TER -> 3
}
