package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Fiche horaires PDF associée à une ligne.
 */
@Serializable
public data class RemoteNextLineTimetableAssetV2(
    public val pdfLink: String,
    public val pdfChecksum: String,
    public val validFrom: Instant? = null,
)
