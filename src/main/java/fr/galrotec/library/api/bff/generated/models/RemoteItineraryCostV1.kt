package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.KSerializer

/**
 * Describes the way prices are determined.
 */
@kotlinx.serialization.Serializable(with = RemoteItineraryCostV1Serializer::class)
public sealed interface RemoteItineraryCostV1 {
    public companion object {
        /**
         * Returns the content-based serializer, so decoding picks the subtype from the JSON.
         */
        public fun serializer(): KSerializer<RemoteItineraryCostV1> =
            RemoteItineraryCostV1Serializer
    }
}
