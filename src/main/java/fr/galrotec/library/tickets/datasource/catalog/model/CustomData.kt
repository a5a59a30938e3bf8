/*
 * Serializable holder of four free-form string fields; each has a default, so input missing any of
 * them still decodes.
 */
package fr.galrotec.library.tickets.datasource.catalog.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomData(
    val customData1: String = "",
    val customData2: String = "",
    val customData3: String = "",
    val customData4: String = "",
)
