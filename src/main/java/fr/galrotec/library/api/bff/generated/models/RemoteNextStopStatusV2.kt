/*
 * Lists next-stop statuses that kotlinx serialization matches to JSON strings by exact entry name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
@Suppress("EnumEntryName", "ktlint:standard:enum-entry-name-case", "EnumNaming")
enum class RemoteNextStopStatusV2 {
    AVAILABLE_WAITING_TIME,
    ATDOCK,
    APPROACHING,
    TRANSIT,
    UNAVAILABLE,
    LEAVING,
    DEGRADED,
    UNKNOWN,
    ;
}
