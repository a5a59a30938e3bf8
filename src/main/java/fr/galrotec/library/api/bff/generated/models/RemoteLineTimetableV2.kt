/*
 * Serializable timetable with a required current entry and an optional next entry, which becomes
 * null when omitted from the input.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteLineTimetableV2(
    val current: RemoteCurrentLineTimetableV1,
    val next: RemoteNextLineTimetableV2? = null,
)
