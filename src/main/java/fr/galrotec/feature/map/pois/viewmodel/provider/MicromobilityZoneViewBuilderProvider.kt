/*
 * Maps a micromobility zone to its view builder. The four restricted zone kinds become fixed
 * polygons whatever the zoom, and only parking centroids depend on the zoom.
 */
package fr.galrotec.feature.map.pois.viewmodel.provider

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.usecases.IsMapPoiViewBuilder
import fr.galrotec.feature.map.pois.ui.builder.MicromobilityZoneViewBuilder
import javax.inject.Inject

class MicromobilityZoneViewBuilderProvider @Inject constructor() {

    @Suppress("MagicNumber")
    internal fun getZoneViewBuilder(
        zonePoi: MapPoi.MicromobilityZone<*>,
        zoom: Float
    ): IsMapPoiViewBuilder {
        // The when has no else branch, so a new MicromobilityZone subtype will not compile until
        // it is handled here.
        return when (zonePoi) {
            is MapPoi.MicromobilityZone.NoBusiness ->
                MicromobilityZoneViewBuilder.NoBusinessPolygon
            is MapPoi.MicromobilityZone.NoParking ->
                MicromobilityZoneViewBuilder.NoParkingPolygon
            is MapPoi.MicromobilityZone.SpeedReduction ->
                MicromobilityZoneViewBuilder.SpeedReductionPolygon
            is MapPoi.MicromobilityZone.NoParkingAndSpeedReduction ->
                MicromobilityZoneViewBuilder.NoParkingAndSpeedReductionPolygon
            is MapPoi.MicromobilityZone.ParkingCentroid -> {
                // Zoom 16.9 gives a dot, and 17 and above gives a pin.
                if (zoom < 17f) MicromobilityZoneViewBuilder.GenericParkingDot
                else MicromobilityZoneViewBuilder.GenericParkingPin
            }
        }
    }
}
