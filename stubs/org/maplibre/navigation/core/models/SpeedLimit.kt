// Stand-in for MapLibre Navigation core (not served by the registry): speed limit units.
package org.maplibre.navigation.core.models

object SpeedLimit {
    enum class Unit(val text: String) { KMPH("km/h"), MPH("mph") }
}
