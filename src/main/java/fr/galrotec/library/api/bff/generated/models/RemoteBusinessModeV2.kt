/*
 * Serializable transport modes encoded by name: RemoteBusinessModeV1's constants plus CABLE.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteBusinessModeV2 {
    BUS,
    NOCTILIEN,
    METRO,
    RER,
    TRAM,
    TRANSILIEN,
    TER,
    CABLE,
}
