/*
 * Describes a target camera for a MapLibre map and turns it into a CameraUpdate. Callers start
 * from a companion factory, chain setters on the mutable Builder, and then call build with a
 * PaddingGetter. The PaddingGetter supplies padding for any side left null, and insets are always
 * added on top of that padding. A bounding box, when set, takes priority over center and zoom.
 * isAlreadyThere lets callers compare a live camera state against the stored target.
 */
package com.calvevel.map.base.domain.model.map

import com.calvevel.common.model.GeoBounds
import com.calvevel.common.model.LatLng
import com.calvevel.map.base.utils.LatLngUtils
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdate
import org.maplibre.android.camera.CameraUpdateFactory

class MapPosition {
    /**
     * Padding fields stay null until set so build can fall back to the PaddingGetter, while inset
     * fields default to 0 and are always added. As a data class, its equality and copy cover every
     * field.
     */
    data class Builder @JvmOverloads constructor(
        internal var center: LatLng? = null,
        internal var zoom: Double? = null,
        internal var boundingBox: GeoBounds? = null,
        internal var tilt: Double? = null,
        internal var bearing: Double? = null,
        internal var paddingLeft: Int? = null,
        internal var paddingTop: Int? = null,
        internal var paddingRight: Int? = null,
        internal var paddingBottom: Int? = null,
        internal var insetLeft: Int = 0,
        internal var insetTop: Int = 0,
        internal var insetRight: Int = 0,
        internal var insetBottom: Int = 0,
        internal var duration: Int = 400
    ) {
        fun getDuration(): Int = duration

        fun getPaddingLeft(): Int? = paddingLeft

        fun getPaddingTop(): Int? = paddingTop

        fun getPaddingRight(): Int? = paddingRight

        fun getPaddingBottom(): Int? = paddingBottom

        fun center(center: LatLng) = apply { this.center = center }

        fun zoom(zoom: Double) = apply { this.zoom = zoom }

        fun tilt(tilt: Double) = apply { this.tilt = tilt }

        fun bearing(bearing: Double) = apply { this.bearing = bearing }

        fun paddingRight(paddingRight: Int) = apply { this.paddingRight = paddingRight }

        fun paddingLeft(paddingLeft: Int) = apply { this.paddingLeft = paddingLeft }

        fun paddingTop(paddingTop: Int) = apply { this.paddingTop = paddingTop }

        fun paddingBottom(paddingBottom: Int) = apply { this.paddingBottom = paddingBottom }

        /**
         * Setting all four sides here means build ignores every PaddingGetter value.
         */
        fun padding(left: Int, top: Int, right: Int, bottom: Int) = apply {
            paddingLeft = left
            paddingTop = top
            paddingRight = right
            paddingBottom = bottom
        }

        fun padding(padding: Int) = padding(padding, padding, padding, padding)

        fun insetRight(insetRight: Int) = apply { this.insetRight = insetRight }

        fun insetLeft(insetLeft: Int) = apply { this.insetLeft = insetLeft }

        fun insetTop(insetTop: Int) = apply { this.insetTop = insetTop }

        fun insetBottom(insetBottom: Int) = apply { this.insetBottom = insetBottom }

        fun duration(duration: Int) = apply { this.duration = duration }

        fun inset(left: Int, top: Int, right: Int, bottom: Int) = apply {
            insetLeft = left
            insetTop = top
            insetRight = right
            insetBottom = bottom
        }

        fun inset(inset: Int) = inset(inset, inset, inset, inset)

        /**
         * Each side is the explicit padding, or the getter's value when it is null, plus the
         * inset. For example, paddingLeft null, getter left 20 and insetLeft 8 give left 28.
         */
        fun build(paddingGetter: PaddingGetter): CameraUpdate {
            val left = (paddingLeft ?: paddingGetter.paddingLeft) + insetLeft
            val top = (paddingTop ?: paddingGetter.paddingTop) + insetTop
            val right = (paddingRight ?: paddingGetter.paddingRight) + insetRight
            val bottom = (paddingBottom ?: paddingGetter.paddingBottom) + insetBottom

            // With a bounding box, center and zoom are ignored, and an unset bearing or tilt is
            // passed as -1.0.
            return if (boundingBox != null) {
                CameraUpdateFactory.newLatLngBounds(
                    LatLngUtils.toLatLngBounds(boundingBox!!),
                    bearing ?: -1.0,
                    tilt ?: -1.0,
                    left,
                    top,
                    right,
                    bottom,
                )
            } else {
                // Only fields that were set are applied, so unset ones keep
                // CameraPosition.Builder's defaults.
                val positionBuilder = CameraPosition.Builder()
                positionBuilder.padding(left.toDouble(), top.toDouble(), right.toDouble(), bottom.toDouble())
                center?.let { positionBuilder.target(LatLngUtils.toNativeLatLng(it)) }
                zoom?.let { positionBuilder.zoom(it) }
                bearing?.let { positionBuilder.bearing(it) }
                tilt?.let { positionBuilder.tilt(it) }

                CameraUpdateFactory.newCameraPosition(positionBuilder.build())
            }
        }

        /**
         * This is plain equality, so a null argument matches a builder with no center.
         */
        fun isMyPosition(lng: LatLng?) = center == lng

        /**
         * Zoom must match exactly, so a builder with no zoom never counts as reached. A null
         * bearing or tilt on the builder matches any current value.
         */
        fun isAlreadyThere(center: LatLng, zoom: Double, bearing: Double, tilt: Double): Boolean =
            // a position with a bounding box is never considered already reached
            boundingBox == null &&
                    center.isApproximatelyEqual(this.center, 5) &&
                    zoom == this.zoom &&
                    (this.bearing == null || bearing == this.bearing) &&
                    (this.tilt == null || tilt == this.tilt)
    }

    /**
     * Supplies fallback padding per side for build, which reads it only for sides whose explicit
     * padding is null.
     */
    interface PaddingGetter {
        val paddingLeft: Int
        val paddingTop: Int
        val paddingRight: Int
        val paddingBottom: Int
    }

    companion object {

        /**
         * Zoom may stay null, in which case build leaves the camera builder's zoom unset.
         */
        fun fromPosition(center: LatLng, zoom: Double? = null) = Builder(
            center = center,
            zoom = zoom
        )

        fun fromZoom(zoom: Double) = Builder(zoom = zoom)

        fun fromBoundingBox(boundingBox: GeoBounds) = Builder(boundingBox = boundingBox)

        fun fromPadding(left: Int, top: Int, right: Int, bottom: Int) = Builder(
            paddingLeft = left,
            paddingTop = top,
            paddingRight = right,
            paddingBottom = bottom
        )

        /**
         * Expects exactly four values in left, top, right, bottom order, and any other size throws
         * IllegalArgumentException.
         */
        fun fromPadding(padding: IntArray): Builder {
            if (padding.size != 4) {
                throw IllegalArgumentException("Padding must be an array with [left, top, right, bottom] elements")
            }
            return fromPadding(
                left = padding[0],
                top = padding[1],
                right = padding[2],
                bottom = padding[3]
            )
        }
    }
}
