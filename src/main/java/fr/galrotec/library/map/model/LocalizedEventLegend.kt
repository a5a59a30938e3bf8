/*
 * Groups optional localized legend strings, each defaulting to null so any subset can be passed.
 */
package fr.galrotec.library.map.model

data class LocalizedEventLegend(
    val assetMapZone: String? = null,
    val assetEventTitle: String? = null,
    val legendAccessibility: String? = null,
    val description: String? = null,
    val title: String? = null,
)
