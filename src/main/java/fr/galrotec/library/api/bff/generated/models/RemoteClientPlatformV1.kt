/*
 * Maps each client platform to the lowercase wire name that kotlinx.serialization writes and
 * reads.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Client platform supported by the API.
 *
 */
@Deprecated("Deprecated in OpenAPI")
@Serializable
public enum class RemoteClientPlatformV1 {
    @SerialName("ios")
    IOS,

    @SerialName("android")
    ANDROID,

    /**
     * Decoding any string other than these four wire names fails.
     */
    @SerialName("ratp_web")
    RATP_WEB,

    @SerialName("bff")
    BFF,
}
