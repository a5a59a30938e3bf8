/*
 * Holds an address where only the city is required.
 */
package fr.galrotec.domain.geospatial.models

data class Address(
    val city: String,
    val postalCode: String? = null,
    val streetAddress: String? = null,
    val streetNumber: String? = null,
)
