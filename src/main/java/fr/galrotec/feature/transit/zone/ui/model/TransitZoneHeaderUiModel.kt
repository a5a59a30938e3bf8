/*
 * Header text for a transit zone, with a separate content description.
 */
package fr.galrotec.feature.transit.zone.ui.model

data class TransitZoneHeaderUiModel(
    val title: CharSequence,
    val contentDescription: CharSequence,
    val cityName: CharSequence,
    val postalCode: CharSequence,
)
