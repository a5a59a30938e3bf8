/*
 * Serializable tag and value pair; either field missing from the input decodes as an empty string.
 */
package fr.galrotec.library.tickets.datasource.catalog.model

import kotlinx.serialization.Serializable

@Serializable
data class Resource(
    val tag: String = "",
    val value: String = ""
)
