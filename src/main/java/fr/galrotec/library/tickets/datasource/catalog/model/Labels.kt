/*
 * Serializable set of three label strings, each defaulting to empty when absent from decoded
 * input.
 */
package fr.galrotec.library.tickets.datasource.catalog.model

import kotlinx.serialization.Serializable

@Serializable
data class Labels(
    val labelName: String = "",
    val shortLabelName: String = "",
    val longLabelName: String = ""
)
