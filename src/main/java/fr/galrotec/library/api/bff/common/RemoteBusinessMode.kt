/*
 * Maps mode identifiers and enum values from the generated API models onto the domain
 * BusinessMode.
 */
package fr.galrotec.library.api.bff.common

import fr.galrotec.library.api.bff.generated.models.RemoteBusinessModeV2
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamSegmentGroupOfLinesV1
import fr.galrotec.library.core.domain.models.BusinessMode

private const val metroModeId = "1"
private const val rerModeId = "2"
private const val transilienModeId = "3"
private const val tramModeId = "4"
private const val busModeId = "5"
private const val noctilienModeId = "6"
private const val secondBusModeId = "7"

/**
 * Matches the group id as a string. Ids "5" and "7" both give BUS, and any unlisted id, such as
 * "8", falls back to TER.
 */
fun RemoteItineraryStreamSegmentGroupOfLinesV1.toDomain(): BusinessMode {
    return when (id) {
        metroModeId -> BusinessMode.METRO
        rerModeId -> BusinessMode.RER
        transilienModeId -> BusinessMode.TRANSILIEN
        tramModeId -> BusinessMode.TRAM
        busModeId -> BusinessMode.BUS
        noctilienModeId -> BusinessMode.NOCTILIEN
        secondBusModeId -> BusinessMode.BUS
        else -> BusinessMode.TER
    }

}


/**
 * The when covers the V2 enum exhaustively, so a new remote value stops compilation until it is
 * mapped. CABLE here has no match among the numeric ids above.
 */
fun RemoteBusinessModeV2.toDomain(): BusinessMode {
    return when (this) {
        RemoteBusinessModeV2.BUS -> BusinessMode.BUS
        RemoteBusinessModeV2.CABLE -> BusinessMode.CABLE
        RemoteBusinessModeV2.NOCTILIEN -> BusinessMode.NOCTILIEN
        RemoteBusinessModeV2.METRO -> BusinessMode.METRO
        RemoteBusinessModeV2.RER -> BusinessMode.RER
        RemoteBusinessModeV2.TRAM -> BusinessMode.TRAM
        RemoteBusinessModeV2.TRANSILIEN -> BusinessMode.TRANSILIEN
        RemoteBusinessModeV2.TER -> BusinessMode.TER
    }
}
