/*
 * Serializable record with an optional url, length, version and minVersion, the last read from the
 * key "minmandatoryversion". Every field defaults to null, so absent keys decode as null.
 */
package fr.galrotec.library.api.mapix.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReferentialInfos(
    val url: String? = null,
    val length: Long? = null,
    val version: Int? = null,
    @SerialName("minmandatoryversion")
    val minVersion: Int? = null,
)
