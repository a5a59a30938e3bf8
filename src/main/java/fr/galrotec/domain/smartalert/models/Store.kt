/*
 * Describes a store whose coordinates are always present as doubles, while community name, logo
 * and address may be null.
 */
package fr.galrotec.domain.smartalert.models

data class Store(
    val id: String,
    val communityName: String?,
    val name: String,
    val logo: String?,
    val address: Address?,
    val latitude: Double,
    val longitude: Double
)
