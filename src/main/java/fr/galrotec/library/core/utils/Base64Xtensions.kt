/*
 * Decodes a Base64 string to UTF-8 JSON text and deserializes it into T with the given Json;
 * invalid Base64 or JSON is logged and yields null instead of throwing.
 */
package fr.galrotec.library.core.utils

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import timber.log.Timber

@OptIn(ExperimentalEncodingApi::class)
inline fun <reified T> String.decodeBase64ToObject(json: Json): T? {
    return try {
        val bytes = Base64.decode(this)
        json.decodeFromString<T>(bytes.decodeToString())
    } catch (e: Exception) {
        Timber.e(e, "Decode of ${T::class.simpleName} failed")
        null
    }
}
