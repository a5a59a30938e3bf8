/*
 * Picto types for an address point step, serialized under the names arrival_point and pin.
 */
package fr.galrotec.library.api.bff.generated.models

@kotlinx.serialization.Serializable
enum class RemoteItineraryStreamAddressPointStepPictoTypeV1 {
    @kotlinx.serialization.SerialName("arrival_point")
    ARRIVAL_POINT,
    @kotlinx.serialization.SerialName("pin")
    PIN,
}
