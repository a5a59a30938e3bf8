/*
 * Lists the three sub-section ids; kotlinx.serialization encodes each by its constant name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItineraryStreamMetadataSubSectionIdV1 {

    WHEEL_TC,

    MSP,

    JOP;
}
