/*
 * Immutable value holding one validation event; every field may be null.
 */
package fr.galrotec.domain.tickets.models

data class ValidationEventDomain(
    val date: String?,
    val time: String?,
    val name: String?,
    val contractSlot: Int?,
    val otherInfo: String?
)
