/*
 * Holds a stop area's id, name and coordinates as plain data.
 */
package fr.galrotec.domain.geospatial.models

@Deprecated("To be removed once APIX disappears")
data class StopAreaDetails(
    val id: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
)
