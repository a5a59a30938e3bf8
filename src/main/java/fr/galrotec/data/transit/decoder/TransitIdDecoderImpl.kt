/*
 * Turns an opaque transit id into a TransitId by Base64-decoding it to text and parsing that text
 * as JSON; a failure in either step is logged and yields null.
 */
package fr.galrotec.data.transit.decoder

import fr.galrotec.domain.transit.decoder.TransitIdDecoder
import fr.galrotec.domain.transit.models.TransitId
import javax.inject.Inject
import kotlin.io.encoding.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString
import timber.log.Timber

class TransitIdDecoderImpl @Inject constructor(
    private val json: Json,
) : TransitIdDecoder {
    override fun decode(transitId: String): TransitId? = try {
        val decodedString = Base64.decode(transitId).decodeToString()
        json.decodeFromString<TransitId>(decodedString)
    } catch (e: Exception) {
        Timber.e(e, "Decode of ${TransitId::class.simpleName} failed")
        null
    }
}
