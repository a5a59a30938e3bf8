/*
 * Pairs two required line timetable assets, serialized under the keys "a" and "r"; decoding fails
 * if either key is missing.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteCurrentLineTimetableV1(
    @SerialName(value = "a") public val a: RemoteLineTimetableAssetV1,
    @SerialName(value = "r") public val r: RemoteLineTimetableAssetV1,
)
