// Stand-in for MapLibre Navigation core (not served by the registry): maneuver modifiers.
package org.maplibre.navigation.core.models

object ManeuverModifier {
    enum class Type { UTURN, SHARP_RIGHT, RIGHT, SLIGHT_RIGHT, STRAIGHT, SLIGHT_LEFT, LEFT, SHARP_LEFT }
}
