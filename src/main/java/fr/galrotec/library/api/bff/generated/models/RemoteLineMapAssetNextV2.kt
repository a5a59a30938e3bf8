/*
 * Kotlinx-serializable data model of a map asset: a PDF link and a PNG link, each paired with a
 * checksum string, plus a validity start time.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * validFrom is encoded and decoded as an ISO-8601 text timestamp through InstantIso8601Serializer.
 */
@Serializable
public data class RemoteLineMapAssetNextV2(
    val pdfLink: String,
    val pdfChecksum: String,
    val pngLink: String,
    val pngChecksum: String,
    @Serializable(with = InstantIso8601Serializer::class) val validFrom: Instant,
)
