/*
 * Pairs whether geolocation is enabled with whether its button is visible.
 */
package fr.galrotec.library.map.model

data class GeolocationStatus(
    val isEnabled: Boolean,
    val isButtonVisible: Boolean,
)
