/*
 * Serializable record of one line map asset: an id plus PDF and PNG links.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteLineMapAssetV2(
    public val id: String,
    public val pdfLink: String,
    public val pngLink: String,
)
