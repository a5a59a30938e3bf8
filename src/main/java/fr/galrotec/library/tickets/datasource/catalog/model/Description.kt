/*
 * Serializable text description with its resources; decoding requires resources, while missing
 * text fields default to empty strings.
 */
package fr.galrotec.library.tickets.datasource.catalog.model

import kotlinx.serialization.Serializable

@Serializable
data class Description(
    val longDesc: String = "",
    val resources: List<Resource>,
    val shortDesc: String = "",
    val title: String = ""
)
