/*
 * Sends JSON reading and writing to an injected Jackson ObjectMapper. When these calls throw, the
 * exception is logged through Timber and null is returned instead of being thrown.
 */
package fr.galrotec.library.core.utils

import com.fasterxml.jackson.databind.ObjectMapper
import timber.log.Timber
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Wraps part of [ObjectMapper] API to fail safely.
 */
@Singleton
class AppMapper @Inject constructor(private val mapper: ObjectMapper) {

    fun <T> readValue(content: InputStream, type: Class<T>): T? {
        return try {
            mapper.readValue(content, type)
        } catch (e: Exception) {
            Timber.e(e, "${type.name} mapping failed")
            null
        }
    }

    fun <T> readValue(bytes: ByteArray, type: Class<T>): T? {
        return try {
            mapper.readValue(bytes, type)
        } catch (e: Exception) {
            Timber.e(e, "${type.name} mapping failed")
            null
        }
    }

    /**
     * Unlike the other methods, this one has no try/catch, so any conversion exception reaches the
     * caller.
     */
    fun <T : Any> convertValue(data: Map<String, Any>?, type: Class<T>): T {
        return mapper.convertValue(data, type)
    }

    /**
     * The log names only the value's simple class name, never its content.
     */
    fun <T : Any> writeValueAsString(value: T): String? {
        return try {
            mapper.writeValueAsString(value)
        } catch (e: Exception) {
            Timber.e(e, "${value.javaClass.simpleName} mapping failed")
            null
        }
    }
}
