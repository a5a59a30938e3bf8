/*
 * Turns JSON text into typed values and back through the injected Json, resolving the serializer
 * for the reified type from its serializers module, and logs failures instead of throwing them.
 */
package fr.galrotec.library.core.utils

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import timber.log.Timber

@Singleton
class JsonConverter @Inject constructor(
    val json: Json
) {

    /**
     * Null text and text that fails to decode both give null, but only a decoding failure is
     * logged.
     */
    inline fun <reified T> decodeOrNull(text: String?): T? =
        if (text != null) {
            try {
                json.decodeFromString(json.serializersModule.serializer<T>(), text)
            } catch (e: Exception) {
                Timber.e(e, "Deserialization of ${T::class.simpleName} failed")
                null
            }
        } else {
            null
        }

    /**
     * The action runs only when encoding succeeds, so a failure just logs and skips it.
     */
    inline fun <reified T : Any> encode(value: T, action: (string: String) -> Unit) {
        runCatching { json.encodeToString(json.serializersModule.serializer<T>(), value) }
            .onFailure { Timber.e(it, "Serialization of ${T::class.simpleName} failed") }
            .onSuccess(action)
    }
}
