/*
 * Two serializable profile names; kotlinx serialization encodes each by its constant name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteItineraryStreamVtcCostProfileNameV1 {
    MIN,
    MAX,
}
