/*
 * Models a POI icon as either one path or a light/dark pair.
 */
package fr.galrotec.domain.autocomplete.models

sealed interface PoiIcon {
    data class PoiIconIdentifier(
        val path: String,
    ) : PoiIcon

    data class PoiIconDarkLight(
        val light: String,
        val dark: String,
    ) : PoiIcon
}
