/*
 * Serializable entry pairing an integer version with a message stored under the key "msg".
 */
package fr.galrotec.library.api.mapix.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangeLogItem(
    val version: Int,
    @SerialName("msg")
    val message: String,
)
