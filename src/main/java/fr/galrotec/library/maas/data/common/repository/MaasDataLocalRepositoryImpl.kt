/*
 * Keeps the current offer and order data in memory and exposes them through two getters and one
 * setter per field. Each setter builds a copy of the stored model that differs in one field and
 * swaps the reference. An instance handed out earlier by a getter is therefore never changed by
 * these setters, and callers must read again to see new values. Offer setters touch only offerData
 * and order setters only orderData, and this class has no reset.
 */
package fr.galrotec.library.maas.data.common.repository

import fr.galrotec.library.maas.data.common.model.LocalDataModel
import fr.galrotec.library.maas.data.common.model.RideAddress
import fr.galrotec.library.maas.data.common.model.VehicleType
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Being a singleton, one instance is shared by every consumer in the component, so values set by
 * one use case are seen by the others.
 */
@Singleton
class MaasDataLocalRepositoryImpl @Inject constructor() : MaasDataLocalRepository {

    /**
     * Both models start from their no-argument defaults until a setter replaces them.
     */
    private var offerData = LocalDataModel.LocalOfferDataModel()
    private var orderData = LocalDataModel.LocalOrderDataModel()

    override fun getLocalOfferData() = offerData
    override fun getLocalOrderData() = orderData

    override fun setEndOfRidePictureUploadUrl(endOfRidePictureUploadUrl: String) {
        orderData = orderData.copy(endOfRidePictureUploadUrl = endOfRidePictureUploadUrl)
    }

    /**
     * Passing null clears any previous limit, because the copy stores null in
     * rideMaxDurationInMinute.
     */
    override fun setMaxRideDurationInMinutes(maxRideDurationInMinutes: Long?) {
        orderData = orderData.copy(rideMaxDurationInMinute = maxRideDurationInMinutes)
    }

    override fun setOfferOriginGeoloc(originGeoloc: RideAddress) {
        offerData = offerData.copy(originGeoloc = originGeoloc)
    }

    override fun setOfferDestinationGeoloc(destinationGeoloc: RideAddress) {
        offerData = offerData.copy(destinationGeoloc = destinationGeoloc)
    }

    override fun setOfferQuoteId(quoteId: String) {
        offerData = offerData.copy(quoteId = quoteId)
    }

    override fun setOfferReference(offerReference: String) {
        offerData = offerData.copy(offerReference = offerReference)
    }

    override fun setOrderHasPhysicalLock(hasPhysicalLock: Boolean) {
        orderData = orderData.copy(hasPhysicalLock = hasPhysicalLock)
    }

    override fun setOrderProviderName(providerName: String) {
        orderData = orderData.copy(providerName = providerName)
    }

    override fun setOrderReference(orderReference: String) {
        orderData = orderData.copy(orderReference = orderReference)
    }

    override fun setOrderVehicleType(vehicleType: VehicleType) {
        orderData = orderData.copy(vehicleType = vehicleType)
    }

    override fun setTermsUrl(termsUrl: String) {
        orderData = orderData.copy(termsUrl = termsUrl)
    }
}
