/*
 * Serializable transport modes, each encoded by its constant name, so renaming one changes the
 * wire value.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteBusinessModeV1 {
    BUS,
    NOCTILIEN,
    METRO,
    RER,
    TRAM,
    TRANSILIEN,
    TER,
}
