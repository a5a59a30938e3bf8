package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Kind of micromobility to search
 *
 * Values: BICYCLE,KICKSCOOTER
 */
@Serializable
enum class RemoteMicromobilityPoisQueryModeV1 {
    /**
     * Constant names are the serialized values, so renaming one changes what is sent.
     */
    BICYCLE,
    KICKSCOOTER
}
