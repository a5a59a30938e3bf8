// Stand-in for MapLibre Navigation core (not served by the registry): a banner's text line.
package org.maplibre.navigation.core.models

/**
 * A banner text line; its Builder starts every optional field at null and passes each one that is
 * set into build().
 */
data class BannerText(
    val text: String,
    val components: List<BannerComponents>? = null,
    val type: StepManeuver.Type? = null,
    val modifier: ManeuverModifier.Type? = null,
    val drivingSide: String? = null,
    val degrees: Double? = null,
) {
    class Builder(private val text: String) {
        private var components: List<BannerComponents>? = null
        private var type: StepManeuver.Type? = null
        private var modifier: ManeuverModifier.Type? = null
        private var drivingSide: String? = null
        private var degrees: Double? = null

        fun withComponents(components: List<BannerComponents>) = apply { this.components = components }
        fun withType(type: StepManeuver.Type?) = apply { this.type = type }
        fun withModifier(modifier: ManeuverModifier.Type) = apply { this.modifier = modifier }
        fun withDrivingSide(drivingSide: String) = apply { this.drivingSide = drivingSide }
        fun withDegrees(degrees: Double) = apply { this.degrees = degrees }
        fun build() = BannerText(text, components, type, modifier, drivingSide, degrees)
    }
}
