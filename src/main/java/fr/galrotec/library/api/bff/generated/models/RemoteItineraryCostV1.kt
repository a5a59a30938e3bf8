package fr.galrotec.library.api.bff.generated.models

/**
 * Describes the way prices are determined.
 */
@kotlinx.serialization.Serializable(with = RemoteItineraryCostV1Serializer::class)
public sealed interface RemoteItineraryCostV1 {
    /**
     * The serialization plugin gives this companion serializer(), which returns the content-based
     * RemoteItineraryCostV1Serializer, so decoding picks the subtype from the JSON.
     */
    public companion object
}
