/*
 * Serializable holder of action, date, minDate and maxDate as unparsed strings; any absent field
 * decodes as empty.
 */
package fr.galrotec.library.tickets.datasource.catalog.model

import kotlinx.serialization.Serializable

@Serializable
data class StartValidityDate(
    val action: String = "",
    val date: String = "",
    val maxDate: String = "",
    val minDate: String = ""
)
