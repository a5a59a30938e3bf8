/*
 * Serializable line map asset: an id, PDF, PNG and WebP links, plus a validFrom Instant, with
 * every field required.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class RemoteLineMapAssetNextV3(
    val id: String,
    val pdfLink: String,
    val pngLink: String,
    val webpLink: String,
    val validFrom: Instant,
) {
    companion object
}
