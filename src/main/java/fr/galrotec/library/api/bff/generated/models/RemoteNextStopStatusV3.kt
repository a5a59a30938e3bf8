/*
 * Carries the same status names as RemoteNextStopStatusV2 plus ERROR, matched to JSON strings by
 * exact entry name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
@Suppress("EnumEntryName", "ktlint:standard:enum-entry-name-case", "EnumNaming")
enum class RemoteNextStopStatusV3 {
    AVAILABLE_WAITING_TIME,
    ATDOCK,
    APPROACHING,
    TRANSIT,
    UNAVAILABLE,
    LEAVING,
    DEGRADED,
    UNKNOWN,
    /**
     * ERROR is the only entry not present in RemoteNextStopStatusV2.
     */
    ERROR,
}
