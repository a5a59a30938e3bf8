/*
 * Maps maneuver modifiers one to one between the navigation library's enum and the domain enum,
 * covering the same eight modifiers in each direction of conversion.
 */
package com.elrotor.data.maplibre.mapper

import com.elrotor.domain.route.model.ManeuverModifierTypeDomain
import org.maplibre.navigation.core.models.ManeuverModifier

class MapLibreManeuverModifierTypeMapper {
    /**
     * The when has no else branch, so a new library constant stops compilation here until a branch
     * is added, rather than being silently mapped to a default.
     */
    fun map(modifier: ManeuverModifier.Type): ManeuverModifierTypeDomain =
        when (modifier) {
            ManeuverModifier.Type.UTURN -> ManeuverModifierTypeDomain.UTURN
            ManeuverModifier.Type.SHARP_RIGHT -> ManeuverModifierTypeDomain.SHARP_RIGHT
            ManeuverModifier.Type.RIGHT -> ManeuverModifierTypeDomain.RIGHT
            ManeuverModifier.Type.SLIGHT_RIGHT -> ManeuverModifierTypeDomain.SLIGHT_RIGHT
            ManeuverModifier.Type.STRAIGHT -> ManeuverModifierTypeDomain.STRAIGHT
            ManeuverModifier.Type.SLIGHT_LEFT -> ManeuverModifierTypeDomain.SLIGHT_LEFT
            ManeuverModifier.Type.LEFT -> ManeuverModifierTypeDomain.LEFT
            ManeuverModifier.Type.SHARP_LEFT -> ManeuverModifierTypeDomain.SHARP_LEFT
        }

    /**
     * This table mirrors the one above, so a modifier mapped to the domain and back comes out
     * unchanged. For example, SLIGHT_LEFT maps to SLIGHT_LEFT both ways.
     */
    fun map(modifier: ManeuverModifierTypeDomain): ManeuverModifier.Type =
        when (modifier) {
            ManeuverModifierTypeDomain.UTURN -> ManeuverModifier.Type.UTURN
            ManeuverModifierTypeDomain.SHARP_RIGHT -> ManeuverModifier.Type.SHARP_RIGHT
            ManeuverModifierTypeDomain.RIGHT -> ManeuverModifier.Type.RIGHT
            ManeuverModifierTypeDomain.SLIGHT_RIGHT -> ManeuverModifier.Type.SLIGHT_RIGHT
            ManeuverModifierTypeDomain.STRAIGHT -> ManeuverModifier.Type.STRAIGHT
            ManeuverModifierTypeDomain.SLIGHT_LEFT -> ManeuverModifier.Type.SLIGHT_LEFT
            ManeuverModifierTypeDomain.LEFT -> ManeuverModifier.Type.LEFT
            ManeuverModifierTypeDomain.SHARP_LEFT -> ManeuverModifier.Type.SHARP_LEFT
        }
}
