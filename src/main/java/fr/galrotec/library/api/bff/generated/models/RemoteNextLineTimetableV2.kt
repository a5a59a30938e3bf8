/*
 * Holds two optional timetable assets under the JSON keys "a" and "r", each null when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteNextLineTimetableV2(
    @SerialName("a")
    val a: RemoteNextLineTimetableAssetV2? = null,

    @SerialName("r")
    val r: RemoteNextLineTimetableAssetV2? = null,
)
