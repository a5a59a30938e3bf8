/*
 * Reads typed values from Firebase Remote Config by key, clamping numbers to caller-given bounds
 * and decoding JSON strings into any serializable type. fromJson builds on getString, so a blank
 * value yields null before any parsing starts.
 */
package fr.galrotec.library.remote.config.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import javax.inject.Inject

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import timber.log.Timber

class RemoteConfigReader @Inject constructor(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    @PublishedApi internal val json: Json
) {

    /**
     * Returns null for a blank value or invalid JSON. Serialization errors are
     * IllegalArgumentException subclasses, so they are logged with the key. Other exceptions
     * propagate.
     */
    inline fun <reified T> fromJson(key: String): T? {
        val jsonString = getString(key = key)

        if (jsonString.isBlank()) return null

        return try {
            val json2 = json

            json2.decodeFromString(deserializer = json2.serializersModule.serializer<T>(), jsonString)
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "Format JSON invalide pour le paramètre Firebase `$key`")
            null
        }
    }

    fun getBoolean(key: String): Boolean =
        firebaseRemoteConfig.getBoolean(key)

    /**
     * The defaults span the whole finite range, so clamping only matters when a bound is passed.
     * For example, max = 5.0 turns a fetched 7.2 into 5.0.
     */
    fun getDouble(key: String, min: Double = -Double.MAX_VALUE, max: Double = Double.MAX_VALUE): Double =
        firebaseRemoteConfig.getDouble(key).coerceIn(min, max)

    fun getFloat(key: String, min: Float = -Float.MAX_VALUE, max: Float = Float.MAX_VALUE): Float =
        firebaseRemoteConfig.getDouble(key).toFloat().coerceIn(min, max)

    fun getInt(key: String, min: Int = Int.MIN_VALUE, max: Int = Int.MAX_VALUE): Int =
        firebaseRemoteConfig.getLong(key).toInt().coerceIn(min, max)

    fun getLong(key: String, min: Long = Long.MIN_VALUE, max: Long = Long.MAX_VALUE): Long =
        firebaseRemoteConfig.getLong(key).coerceIn(min, max)

    fun getString(key: String): String =
        firebaseRemoteConfig.getString(key)
}
