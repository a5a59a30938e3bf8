package fr.galrotec.library.api.bff.generated.models

/** Deprecated in OpenAPI */
@Deprecated(message = "Deprecated in OpenAPI")
@kotlinx.serialization.Serializable
data class RemoteItineraryMetadataV2 (
    val groups: kotlin.collections.List<fr.galrotec.library.api.bff.generated.models.RemoteItineraryMetadataGroupV1>,
    val qualificationIndexes: fr.galrotec.library.api.bff.generated.models.RemoteItineraryQualificationIndexesV1,
    val uuid: kotlin.String,
    val mediaId: kotlin.String? = null,
    val transactionId: kotlin.String? = null,
    val userId: kotlin.String? = null
)
