package fr.galrotec.domain.booking.micromobility.unlock.repositories

import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityItinerary
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityOrderSummaryResult
import fr.galrotec.domain.booking.micromobility.unlock.models.MicromobilityOffersResult
import fr.galrotec.library.core.geo.LatLng

/**
 * Micromobility Unlock Repository Interface
 *
 * Repository interface to manage tasks related to unlocking a vehicle
 *
 */
interface MicromobilityUnlockRepository {

    /**
     * Search Micromobility Offers
     *
     * Searches and returns the micromobility offers matching the given criteria.
     */
    suspend fun searchOffers(
        vehicleType: String? = null,
        accessToken: String? = null,
        zoneId: String? = null,
        reservationId: String? = null,
        sortOrder: String? = null,
        promoCode: String? = null,
        originAddress: String? = null,
        originCoordinates: LatLng? = null,
        destinationAddress: String? = null,
        destinationCoordinates: LatLng? = null,
    ): MicromobilityOffersResult

    /**
     * Create Micromobility Order
     *
     * Creates an order and returns its summary.
     *
     * @param vehicleId the vehicle id to unlock
     * @param providerId the provider id this vehicle belongs to
     */
    suspend fun initOrder(
        vehicleId: String,
        providerId: String,
        vehicle: String? = null,
        provider: String? = null,
        unlockAttempt: String? = null,
        itinerary: MicromobilityItinerary? = null,
    ): MicromobilityOrderSummaryResult
}
