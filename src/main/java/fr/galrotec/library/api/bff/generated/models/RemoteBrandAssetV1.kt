/*
 * Kotlinx-serializable model pairing light and dark brand asset variants, each holding one
 * required PNG string.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteBrandAssetV1(
    val light: Light,
    val dark: Dark,
) {
    @Serializable
    public data class Light(
        val png: String,
    )

    @Serializable
    public data class Dark(
        val png: String,
    )
}
