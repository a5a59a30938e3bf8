/*
 * Pairs a city name with its required postal code.
 */
package fr.galrotec.domain.geospatial.models

data class CityDetails(
    val name: String,
    val postalCode: String,
)
