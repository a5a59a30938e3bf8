// Stand-in for MapLibre Navigation core (not served by the registry): its turf units.
package org.maplibre.geojson.turf

enum class TurfUnit(val metersPerUnit: Double) {
    METERS(1.0),
    KILOMETERS(1000.0),
}
