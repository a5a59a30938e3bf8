/*
 * Serializable model pairing a timetable PDF link with its checksum; decoding fails unless both
 * are present.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteLineTimetableAssetV1(
    val pdfLink: String,
    val pdfChecksum: String,
)
