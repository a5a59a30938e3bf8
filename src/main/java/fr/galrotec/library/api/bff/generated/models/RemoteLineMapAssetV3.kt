/*
 * Serializable line map asset holding an id and PDF, PNG and WebP links, without the validFrom
 * instant.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteLineMapAssetV3(
    val id: String,
    val pdfLink: String,
    val pngLink: String,
    val webpLink: String,
) {
    companion object
}
