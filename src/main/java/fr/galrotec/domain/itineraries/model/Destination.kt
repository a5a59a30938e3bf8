/*
 * Holds one optional name that defaults to null when omitted.
 */
package fr.galrotec.domain.itineraries.model

data class Destination(
    val name: String? = null
)
