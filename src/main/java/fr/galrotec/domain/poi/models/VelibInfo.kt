/*
 * Optional text values for electric velibs, mechanical velibs and parking, all defaulting to null.
 */
package fr.galrotec.domain.poi.models

data class VelibInfo(
    val electricVelib: String? = null,
    val mechanicalVelib: String? = null,
    val nbParking: String? = null
)
