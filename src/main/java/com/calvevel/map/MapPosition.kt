/*
 * Collects a desired map camera state in a mutable Builder and turns it into a Mapbox
 * CameraUpdate. Companion factories start a Builder from one kind of input, and fluent setters
 * fill in the rest on that same instance. At build time, any padding side left unset comes from a
 * PaddingGetter and the insets are added on top. A bounding box, when present, takes priority over
 * center and zoom. isAlreadyThere compares the stored target with the camera's current values.
 */
package com.calvevel.map

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.calvevel.common.model.GeoBounds
import com.calvevel.common.model.LatLng

class MapPosition {

    companion object {

        /**
         * Every side set here is non-null, so build never asks the PaddingGetter for padding on a
         * Builder started this way.
         */
        fun fromPadding(
            paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int
        ): Builder = Builder(
            paddingLeft = paddingLeft,
            paddingTop = paddingTop,
            paddingRight = paddingRight,
            paddingBottom = paddingBottom,
        )

        fun fromPadding(padding: IntArray): Builder {
            // The array must hold exactly four values in left, top, right, bottom order; any other
            // length throws before any element is read.
            if (padding.size != 4) throw IllegalArgumentException("Padding must be an array with [left, top, right, bottom] elements")
            return fromPadding(padding[0], padding[1], padding[2], padding[3])
        }

        /**
         * While a box is set, build frames the box and ignores center and zoom, and isAlreadyThere
         * always returns false.
         */
        fun fromBoundingBox(boundingBox: GeoBounds): Builder {
            return Builder(boundingBox = boundingBox)
        }

        fun fromPosition(center: LatLng, zoom: Double? = null): Builder {
            return Builder(center = center, zoom = zoom)
        }

        fun fromZoom(zoom: Double): Builder {
            return Builder(zoom = zoom)
        }

    }

    /**
     * Supplies the padding for each side the Builder leaves null when build runs.
     */
    interface PaddingGetter {

        val paddingLeft: Int
        val paddingTop: Int
        val paddingRight: Int
        val paddingBottom: Int

    }

    /**
     * A null padding field means that side comes from the PaddingGetter; insets default to 0 and
     * are always added. duration defaults to 400, is not read by build, and is exposed through
     * getDuration.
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
        internal var duration: Int = 400,
    ) {

        fun getDuration(): Int = duration

        fun getPaddingLeft(): Int? = paddingLeft

        fun getPaddingTop(): Int? = paddingTop

        fun getPaddingRight(): Int? = paddingRight

        fun getPaddingBottom(): Int? = paddingBottom

        /**
         * Insets never fall back to the PaddingGetter; they are added to whichever padding value
         * build picks for that side.
         */
        fun inset(inset: Int): Builder {
            return inset(inset, inset, inset, inset)
        }

        fun padding(padding: Int): Builder {
            return padding(padding, padding, padding, padding)
        }

        fun inset(insetLeft: Int, insetTop: Int, insetRight: Int, insetBottom: Int): Builder {
            this.insetLeft = insetLeft
            this.insetTop = insetTop
            this.insetRight = insetRight
            this.insetBottom = insetBottom
            return this
        }

        fun padding(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int): Builder {
            this.paddingLeft = paddingLeft
            this.paddingTop = paddingTop
            this.paddingRight = paddingRight
            this.paddingBottom = paddingBottom
            return this
        }

        fun bearing(bearing: Double): Builder {
            this.bearing = bearing
            return this
        }

        /**
         * Each side resolves to stored padding, else the getter's value, plus the inset; for
         * example, paddingLeft null, getter left 16 and insetLeft 8 give finalLeft 24.
         */
        fun build(paddingGetter: PaddingGetter): CameraUpdate {
            val left = paddingLeft ?: paddingGetter.paddingLeft
            val top = paddingTop ?: paddingGetter.paddingTop
            val right = paddingRight ?: paddingGetter.paddingRight
            val bottom = paddingBottom ?: paddingGetter.paddingBottom

            val finalLeft: Int = left + insetLeft
            val finalTop: Int = top + insetTop
            val finalRight: Int = right + insetRight
            val finalBottom: Int = bottom + insetBottom

            val c = boundingBox
            if (c != null) {
                val latLngBounds = LatLngUtils.toLatLngBounds(c);
                // A missing bearing or tilt is passed as -1.0 rather than left out, because this
                // factory takes all values positionally.
                return CameraUpdateFactory.newLatLngBounds(
                    latLngBounds,
                    bearing ?: -1.0,
                    tilt ?: -1.0,
                    finalLeft,
                    finalTop,
                    finalRight,
                    finalBottom
                )
            } else {
                // Padding is always applied, but only the center, zoom, bearing and tilt that were
                // set are copied, so the others are left unset in the built CameraPosition.
                val cameraPositionBuilder = CameraPosition.Builder()
                cameraPositionBuilder.padding(finalLeft.toDouble(), finalTop.toDouble(), finalRight.toDouble(), finalBottom.toDouble())
                center?.let { cameraPositionBuilder.target(LatLngUtils.toNativeLatLng(it)) }
                zoom?.let { cameraPositionBuilder.zoom(it) }
                bearing?.let { cameraPositionBuilder.bearing(it) }
                tilt?.let { cameraPositionBuilder.tilt(it) }
                return CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build())
            }
        }

        /**
         * zoom must match exactly, so a Builder with no zoom is never already there; a null stored
         * bearing or tilt matches any current value, for example stored bearing null with current
         * bearing 90.0 still passes.
         */
        fun isAlreadyThere(center: LatLng, zoom: Double, bearing: Double, tilt: Double): Boolean {
            return boundingBox == null &&
                    center.isApproximatelyEqual(this.center, 5) && // compared to 5 decimal places
                    zoom == this.zoom &&
                    (
                            this.bearing == null || bearing == this.bearing
                            ) &&
                    (
                            this.tilt == null || tilt == this.tilt
                            )
        }

        /**
         * Plain equality on LatLng, so a null center matches a null myPosition.
         */
        fun isMyPosition(myPosition: LatLng?): Boolean {
            return this.center == myPosition
        }

        /**
         * Each setter mutates this Builder and returns it, so every holder of the instance sees
         * the change; the data class copy() gives a separate Builder.
         */
        fun center(center: LatLng): Builder =
            apply { this.center = center }

        fun duration(duration: Int): Builder =
            apply { this.duration = duration }

        fun insetBottom(insetBottom: Int): Builder =
            apply { this.insetBottom = insetBottom }

        fun insetLeft(insetLeft: Int): Builder =
            apply { this.insetLeft = insetLeft }

        fun insetRight(insetRight: Int): Builder =
            apply { this.insetRight = insetRight }

        fun insetTop(insetTop: Int): Builder =
            apply { this.insetTop = insetTop }

        fun paddingBottom(paddingBottom: Int): Builder =
            apply { this.paddingBottom = paddingBottom }

        fun paddingLeft(paddingLeft: Int): Builder =
            apply { this.paddingLeft = paddingLeft }

        fun paddingRight(paddingRight: Int): Builder =
            apply { this.paddingRight = paddingRight }

        fun paddingTop(paddingTop: Int): Builder =
            apply { this.paddingTop = paddingTop }

        fun tilt(tilt: Double): Builder =
            apply { this.tilt = tilt }

        fun zoom(zoom: Double): Builder =
            apply { this.zoom = zoom }

    }

}
