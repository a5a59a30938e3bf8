/*
 * Holds offer and order details as immutable data classes, with every field defaulted to an empty
 * string, null or false so an instance can be built without arguments.
 */
package fr.galrotec.library.maas.data.common.model

sealed class LocalDataModel {

    data class LocalOfferDataModel(
        val offerReference: String = "",
        val quoteId: String = "",
        val originGeoloc: RideAddress? = null,
        val destinationGeoloc: RideAddress? = null
    )

    /**
     * Extends the sealed LocalDataModel, so a when over LocalDataModel can match this case.
     */
    data class LocalOrderDataModel(
        val orderReference: String = "",
        val providerName: String = "",
        val vehicleType: VehicleType? = null,
        val hasPhysicalLock: Boolean = false,
        val rideMaxDurationInMinute: Long? = null,
        val termsUrl: String = "",
        val endOfRidePictureUploadUrl: String = ""
    ): LocalDataModel()
}
