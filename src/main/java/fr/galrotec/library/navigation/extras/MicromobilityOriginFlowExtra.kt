/*
 * Describes, as one of three Parcelable cases, where a micromobility flow was opened from and what
 * map state comes with it: a full itinerary with segments, endpoints, optional distance and
 * duration; only a polyline colour; or a map centre and zoom. The companion adds a string constant
 * to use as a key when passing one of these values.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import androidx.annotation.ColorInt
import fr.galrotec.library.core.geo.LatLng
import kotlinx.parcelize.Parcelize

/**
 * Being sealed, a `when` over this type covers all three cases without an else branch.
 */
sealed class MicromobilityOriginFlowExtra : Parcelable {
    @Parcelize
    data class FromItineraryFlow(
        val itineraryPolylines: List<ItineraryPolylineExtra>,
        @ColorInt val polylineColor: Int,
        val origin: ItineraryPointExtra,
        val destination: ItineraryPointExtra,
        val distance: DistanceExtra?,
        val durationInMinutes: Long?
    ) : MicromobilityOriginFlowExtra() {

        /**
         * Callers can read `polyline` from any segment without casting; the subtype only marks it
         * as walking or micromobility.
         */
        sealed class ItineraryPolylineExtra : Parcelable {

            abstract val polyline: List<LatLng>

            @Parcelize
            data class WalkPolyline(override val polyline: List<LatLng>) : ItineraryPolylineExtra()

            @Parcelize
            data class MicromobilityPolyline(override val polyline: List<LatLng>) : ItineraryPolylineExtra()
        }

        /**
         * Only the address may be null; position is always required.
         */
        @Parcelize
        data class ItineraryPointExtra(val address: String?, val position: LatLng) : Parcelable

        /**
         * Unit is free text, so no unit conversion is implied here.
         */
        @Parcelize
        data class DistanceExtra(val value: Double, val unit: String) : Parcelable
    }

    @Parcelize
    data class FromBannerFlow(@ColorInt val polylineColor: Int) : MicromobilityOriginFlowExtra()

    @Parcelize
    data class FromAroundMeFlow(
        val mapCenter: LatLng,
        val mapZoomLevelInGoogleScale: Float
    ) : MicromobilityOriginFlowExtra()

    companion object {
        /**
         * The key holds no type information; whoever reads the value must know it is this sealed
         * type.
         */
        const val EXTRA_MICROMOBILITY_FROM_ORIGIN_FLOW = "extra_micromobility_from_origin_flow"
    }
}
