/*
 * Maps micromobility zone kinds to what the map draws: two marker builders for parking spots,
 * either a half-transparent icon pin or a colored dot, and four polygon builders for restricted
 * zones. Each object is a MicromobilityZoneViewBuilder and also implements either
 * IsMarkerViewBuilder or IsPolygonViewBuilder. That second interface shows whether it yields a
 * MarkerView or a PolygonView. Polygon colors come from per-zone fill and stroke resources, while
 * all four share one opacity from the companion.
 */
package fr.galrotec.feature.map.pois.ui.builder

import android.content.Context

import fr.galrotec.domain.poi.usecases.IsMapPoiViewBuilder
import fr.galrotec.feature.map.pois.R
import fr.galrotec.feature.map.pois.ui.marker.MarkerView
import fr.galrotec.feature.map.pois.ui.marker.circle.DiscMarkerView
import fr.galrotec.feature.map.pois.ui.marker.circle.RoundIconMarkerView
import fr.galrotec.feature.map.pois.ui.polygon.PolygonView
import fr.galrotec.library.design.extension.getColorCompat

/** Implements the data objects according to the polygon properties. */
sealed class MicromobilityZoneViewBuilder : IsMapPoiViewBuilder {

    object GenericParkingPin : MicromobilityZoneViewBuilder(), IsMarkerViewBuilder {

        override fun toMarkerView(context: Context, selected: Boolean): MarkerView {
            return RoundIconMarkerView(context = context).apply {
                setIcon(R.drawable.ic_micromobility_parking)
                // Alpha 0.5 draws the parking icon at half opacity.
                setAlpha(0.5f)
            }
        }
    }

    object GenericParkingDot : MicromobilityZoneViewBuilder(), IsMarkerViewBuilder {

        override fun toMarkerView(context: Context, selected: Boolean): MarkerView {
            return DiscMarkerView(context = context).apply {
                // The dot color comes from a resource rather than from data, unlike DynamicDot,
                // which takes a color int.
                setColor(context.getColorCompat(R.color.micromobility_parking_dot))
            }
        }
    }

    object NoBusinessPolygon : MicromobilityZoneViewBuilder(), IsPolygonViewBuilder {

        override fun toPolygonView(context: Context): PolygonView {
            return PolygonView(
                fillColor = context.getColorCompat(R.color.micromobility_no_business_zone_fill_color),
                strokeColor = context.getColorCompat(R.color.micromobility_no_business_zone_stroke_color),
                alpha = polygonAlpha,
            )
        }
    }

    object NoParkingPolygon : MicromobilityZoneViewBuilder(), IsPolygonViewBuilder {

        override fun toPolygonView(context: Context): PolygonView {
            return PolygonView(
                fillColor =  context.getColorCompat(R.color.micromobility_no_parking_zone_fill_color),
                strokeColor = context.getColorCompat(R.color.micromobility_no_parking_zone_stroke_color),
                alpha = polygonAlpha,
            )
        }
    }

    /**
     * The combined zone has its own fill and stroke pair, separate from the no-parking and
     * speed-reduction pairs.
     */
    object NoParkingAndSpeedReductionPolygon : MicromobilityZoneViewBuilder(), IsPolygonViewBuilder {

        override fun toPolygonView(context: Context): PolygonView {
            return PolygonView(
                fillColor = context.getColorCompat(R.color.micromobility_no_parking_and_speed_reduction_zone_fill_color),
                strokeColor = context.getColorCompat(R.color.micromobility_no_parking_and_speed_reduction_zone_stroke_color),
                alpha = polygonAlpha,
            )
        }
    }

    object SpeedReductionPolygon : MicromobilityZoneViewBuilder(), IsPolygonViewBuilder {

        override fun toPolygonView(context: Context): PolygonView {
            return PolygonView(
                fillColor = context.getColorCompat(R.color.micromobility_speed_reduction_zone_fill_color),
                strokeColor = context.getColorCompat(R.color.micromobility_speed_reduction_zone_stroke_color),
                alpha = polygonAlpha,
            )
        }
    }

    companion object {

        /**
         * Passed unchanged as every polygon's alpha, so raising it from 0.3 makes all four
         * restricted zone types more opaque at once.
         */
        private const val polygonAlpha = 0.3f
    }
}
