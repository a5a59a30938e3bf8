/*
 * Associates a zone id and label with an integer price.
 */
package fr.galrotec.domain.tickets.models.catalog

data class ZonePriceDomain(
    val zoneId: String,
    val zoneLabel: String,
    val price: Int,
)
