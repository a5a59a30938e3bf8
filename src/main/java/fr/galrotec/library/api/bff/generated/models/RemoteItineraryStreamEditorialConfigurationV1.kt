package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/** @property body Corps du message. */
@Serializable
data class RemoteItineraryStreamEditorialConfigurationV1(
    val body: String,
    /** URL de redirection. */
    val redirectUrl: String,
)
