/*
 * Fetches a micromobility order by reference from the provider, converts a valid response body
 * into an order, stores its key fields in the local repository, and maps each outcome to a
 * success, network-error or error result. There are two paths. getLastMicromobilityOrder is a
 * one-shot call that leaves the shared state untouched. getMicromobilityOrderFlow maps every
 * provider emission and also writes the result into the state exposed as orderResultFlow.
 * getMicromobilityOrder takes only the first result of that flow.
 */
package fr.galrotec.library.maas.data.micromobility.orders.repository

import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.isResponseBodyValid
import fr.galrotec.library.maas.data.common.model.VehicleType
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository
import fr.galrotec.library.maas.data.micromobility.orders.model.MicromobilityGetOrderByReferenceResult

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import timber.log.Timber

@Singleton
class MicromobilityOrdersRepository @Inject constructor(
    private val micromobilityOrderProvider: MicromobilityOrderProvider,
    private val maasDataLocalRepository: MaasDataLocalRepository,
    private val remoteOrderV6ToOrderConverter: MicromobilityOrderToOrderConverter,
) {

    /**
     * Starts as Empty and is written only inside the map of getMicromobilityOrderFlow, so it
     * changes only while that flow is being collected.
     */
    private val _orderResultState: MutableStateFlow<MicromobilityGetOrderByReferenceResult> =
        MutableStateFlow(MicromobilityGetOrderByReferenceResult.Empty)

    /**
     * Read-only view of the state, so callers can observe results but cannot set them.
     */
    val orderResultFlow: Flow<MicromobilityGetOrderByReferenceResult>
        get() = _orderResultState

    /**
     * One-shot lookup; unlike the flow path, it never updates the shared result state.
     */
    suspend fun getLastMicromobilityOrder(orderReference: String): MicromobilityGetOrderByReferenceResult {
        val result = micromobilityOrderProvider.getLastMicromobilityOrder(orderReference)
        return when (result) {
            is ApiResult.Response -> {
                // An invalid body returns Error early, before anything is written locally.
                val responseBody = result.isResponseBodyValid() ?: return MicromobilityGetOrderByReferenceResult.Error
                // A body that fails conversion also returns Error, again with nothing saved.
                val orderConverted = remoteOrderV6ToOrderConverter.convertOrNull(responseBody) ?: return MicromobilityGetOrderByReferenceResult.Error

                // save the order to local storage
                orderConverted.apply {
                    // Local writes happen before Success is returned. A vehicle type label that
                    // VehicleType.fromLabel does not recognise skips that single write, so this
                    // call leaves any stored vehicle type as it was.
                    maasDataLocalRepository.setOrderReference(orderConverted.orderReference)
                    maasDataLocalRepository.setOfferReference(orderConverted.offerReference)

                    // save the vehicle type
                    VehicleType.fromLabel(orderConverted.vehicle.vehicleType)?.let {
                        maasDataLocalRepository.setOrderVehicleType(it)
                    }

                    // save the micromobility provider name
                    maasDataLocalRepository.setOrderProviderName(orderConverted.providerAssets.name)

                    // A missing lock flag is stored as false rather than skipped.
                    maasDataLocalRepository.setOrderHasPhysicalLock(orderConverted.vehicle.hasPhysicalLock ?: false)

                    maasDataLocalRepository.setEndOfRidePictureUploadUrl(orderConverted.endRidePhotoUploadUrl)
                }

                return MicromobilityGetOrderByReferenceResult.Success(orderConverted)
            }
            is ApiResult.Failure -> {
                // The exception is logged before the failure is classified.
                Timber.e(result.exception)
                // Any IOException, including subclasses, is reported as NetworkError; every other
                // failure becomes Error.
                if (result.exception is IOException) MicromobilityGetOrderByReferenceResult.NetworkError
                else MicromobilityGetOrderByReferenceResult.Error
            }
        }
    }

    suspend fun getMicromobilityOrder(orderReference: String): MicromobilityGetOrderByReferenceResult {
        // first() suspends until the flow emits, then stops collecting; that first result has
        // still passed through the map, so it is saved and written to the shared state.
        return getMicromobilityOrderFlow(orderReference).first()
    }

    fun getMicromobilityOrderFlow(orderReference: String): Flow<MicromobilityGetOrderByReferenceResult> {
        return micromobilityOrderProvider.getMicromobilityOrderFlow(orderReference)
            .map { result ->
                val microMobilityOrderByReferenceResult = when (result) {
                    is ApiResult.Response -> {
                        val responseBody = result.isResponseBodyValid()
                        val orderConverted =
                            responseBody?.let { remoteOrderV6ToOrderConverter.convertOrNull(it) }

                        // Null here covers both an invalid body and a failed conversion, and both
                        // end as Error.
                        if (orderConverted != null) {
                            // save the order to local storage
                            orderConverted.apply {
                                maasDataLocalRepository.setOrderReference(orderConverted.orderReference)
                                maasDataLocalRepository.setOfferReference(orderConverted.offerReference)

                                // save the vehicle type
                                VehicleType.fromLabel(orderConverted.vehicle.vehicleType)?.let {
                                    maasDataLocalRepository.setOrderVehicleType(it)
                                }

                                // save the micromobility provider name
                                maasDataLocalRepository.setOrderProviderName(orderConverted.providerAssets.name)

                                maasDataLocalRepository.setOrderHasPhysicalLock(orderConverted.vehicle.hasPhysicalLock ?: false)

                                maasDataLocalRepository.setEndOfRidePictureUploadUrl(orderConverted.endRidePhotoUploadUrl)
                            }

                            MicromobilityGetOrderByReferenceResult.Success(orderConverted)
                        } else {
                            MicromobilityGetOrderByReferenceResult.Error
                        }
                    }
                    is ApiResult.Failure -> {
                        Timber.e(result.exception)
                        if (result.exception is IOException) MicromobilityGetOrderByReferenceResult.NetworkError
                        else MicromobilityGetOrderByReferenceResult.Error
                    }
                }
                // Every mapped result, errors included, replaces the shared state before it is
                // emitted downstream.
                _orderResultState.value = microMobilityOrderByReferenceResult

                microMobilityOrderByReferenceResult
            }
    }
}
