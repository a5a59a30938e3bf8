// Stand-in for MapLibre Navigation core (not served by the registry): a banner shown before a maneuver.
package org.maplibre.navigation.core.models

/**
 * A banner data class whose Builder leaves secondary, sub and view null unless they are set.
 */
data class BannerInstructions(
    val distanceAlongGeometry: Double,
    val primary: BannerText,
    val secondary: BannerText? = null,
    val sub: BannerText? = null,
    val view: BannerView? = null,
) {
    class Builder(private val distanceAlongGeometry: Double, private val primary: BannerText) {
        private var secondary: BannerText? = null
        private var sub: BannerText? = null
        private var view: BannerView? = null

        fun withSecondary(secondary: BannerText) = apply { this.secondary = secondary }
        fun withSub(sub: BannerText) = apply { this.sub = sub }
        fun withView(view: BannerView) = apply { this.view = view }
        fun build() = BannerInstructions(distanceAlongGeometry, primary, secondary, sub, view)
    }
}
