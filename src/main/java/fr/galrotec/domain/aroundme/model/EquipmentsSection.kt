/*
 * A section listing equipments, each given by an icon id and a name.
 */
package fr.galrotec.domain.aroundme.model

data class EquipmentsSection(
    val equipments: List<Equipment>
) : BusinessPoiSection {
    data class Equipment(
        val iconId: String,
        val name: String
    )
}
