/*
 * Kotlinx-serializable data model holding a PDF link and a PNG link, each paired with a checksum
 * string.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteLineMapAssetV1(
    val pdfLink: String,
    val pdfChecksum: String,
    val pngLink: String,
    val pngChecksum: String,
)
