package fr.galrotec.library.maas.data.micromobility.information.repository

import fr.galrotec.domain.booking.common.models.VehicleTypeDomain
import fr.galrotec.domain.booking.micromobility.information.models.MicromobilityInformation
import fr.galrotec.domain.booking.micromobility.information.repositories.MicromobilityInformationRepository
import fr.galrotec.domain.booking.micromobility.unlock.models.MicromobilityOffersResult
import fr.galrotec.domain.booking.micromobility.unlock.repositories.MicromobilityUnlockRepository

import javax.inject.Inject

internal class MicromobilityInformationRepositoryImpl @Inject constructor(
    private val micromobilityUnlockRepository: MicromobilityUnlockRepository
) : MicromobilityInformationRepository {

    /**
     * codeRange plays no part in the search; it is only carried into the success result.
     */
    override suspend fun getMicromobilityVehicleInformation(
        serviceIdNetwork: String,
        vehicleCode: String,
        vehicleType: VehicleTypeDomain?,
        codeRange: Int?,
        providerCode: String?,
        accessToken: String?
    ): MicromobilityInformation {
        // The vehicle's code is searched as the unlock searches it, with the user's access token; vehicleType is sent
        // by its enum name or as null. Any result other than success or network error becomes the generic error.
        return when (
            val result = micromobilityUnlockRepository.searchOffers(
                accessToken = accessToken,
                reservationId = vehicleCode,
                vehicleType = vehicleType?.name
            )
        ) {
            is MicromobilityOffersResult.Success -> MicromobilityInformation.Success(vehicleCode, codeRange, result.offer)
            is MicromobilityOffersResult.NetworkError -> MicromobilityInformation.NetworkError
            else -> MicromobilityInformation.Error
        }
    }
}
