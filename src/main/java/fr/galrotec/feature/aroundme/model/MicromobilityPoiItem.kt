/*
 * Describes one shared micromobility vehicle shown around the user, and exposes its id and
 * coordinates through the point-of-interest interface.
 */
package fr.galrotec.feature.aroundme.model

import fr.galrotec.domain.booking.common.models.Provider
import fr.galrotec.library.maas.data.common.model.VehicleType

data class MicromobilityPoiItem(
    val id: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    override val providerName: String,
    val batteryLevel: Int,
    val displayName: String,
    val vehicleType: VehicleType,
    val provider: Provider,
    val offerReference: String
) : IsMicromobilityTransportItem {

    override val poiItemId: String get() = id

    /**
     * Always false, so these vehicles never show as bookmarked, whatever data they carry.
     */
    override val isBookmark: Boolean get() = false

    override val geoLatitude: Double get() = latitude

    override val geoLongitude: Double get() = longitude
}
