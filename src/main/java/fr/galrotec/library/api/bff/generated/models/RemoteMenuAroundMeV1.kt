/*
 * Serializable menu payload pairing thematics with brands; both lists lack defaults, so decoding
 * requires them.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteMenuAroundMeV1(
    public val thematics: List<RemoteThematicV1>,
    public val brands: List<fr.galrotec.library.api.bff.generated.models.RemoteBrandV1>,
)
