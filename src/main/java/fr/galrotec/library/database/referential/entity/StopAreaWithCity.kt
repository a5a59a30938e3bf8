/*
 * Pairs a stop area with its city, and the prefixes keep their column names apart.
 */
package fr.galrotec.library.database.referential.entity

import androidx.room.Embedded

data class StopAreaWithCity(
    @Embedded(prefix = "sa_") val stopArea: StopArea,
    @Embedded(prefix = "city_") val city: City
)
