/*
 * Declares read-only flags and a nullable style URL for the map, plus two calls that load the
 * style.
 */
package com.calvevel.map.domain

interface IMapStyle {
  val styleUrl: String?
  val isNightModeEnabled: Boolean
  val isDayModeEnabled: Boolean
  val isTrafficEnabled: Boolean
  val isUsingPhoto: Boolean
  val isUsingStandard: Boolean
  val isBikePathEnabled: Boolean
  val isTransportEnabled: Boolean
  val isGPS: Boolean
  fun loadStyle()
  fun forceLoadStyle()
}
