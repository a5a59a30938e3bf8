/*
 * One public transport line with id, display name, public code and an Int colour.
 */
package fr.galrotec.domain.poi.models

data class PublicTransportPoiLine(
    val id: String,
    val name: String,
    val publicCode: String,
    val backgroundColor: Int,
)
