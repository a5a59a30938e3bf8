/*
 * Holds one alert direction, identified only by its name.
 */
package fr.galrotec.library.alert.domain.model

data class AlertDirection(val name: String)
