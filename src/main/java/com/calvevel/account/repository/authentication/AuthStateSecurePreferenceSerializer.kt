/*
 * Stores an AuthStateSecurePreference on disk for DataStore as Base64 text of encrypted JSON.
 * Writing encodes to JSON, encrypts with Crypto2025, Base64-encodes and writes; reading reverses
 * these steps in the opposite order. A failure on either path is absorbed into a preference
 * flagged isCryptoError instead of propagating as an exception.
 */
package com.calvevel.account.repository.authentication

import androidx.datastore.core.Serializer
import com.calvevel.utils.Crypto2025
import java.io.InputStream
import java.io.OutputStream
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal object AuthStateSecurePreferenceSerializer : Serializer<AuthStateSecurePreference> {

    /**
     * Called when encryption or writing fails; it writes Base64 of the unencrypted JSON for a
     * flagged preference, then closes the stream.
     */
    private fun OutputStream.writeDefaultPreference() {
        val baseString: String =
            Json.encodeToString<AuthStateSecurePreference>(
                AuthStateSecurePreference(isCryptoError = true)
            )
        val byteArray = baseString.toByteArray()
        use {
            it.write(java.util.Base64.getEncoder().encode(byteArray))
        }
    }

    override suspend fun readFrom(input: InputStream): AuthStateSecurePreference = try {
        val byteArray: ByteArray = withContext(Dispatchers.IO) {
            input.use { it.readBytes() }
        }
        // The decode order mirrors writeTo: Base64 is undone first, then decryption, then JSON
        // parsing.
        val base64Offline = java.util.Base64.getDecoder().decode(byteArray)
        val decrypted = Crypto2025.decrypt(base64Offline).decodeToString()
        Json.decodeFromString(AuthStateSecurePreference.serializer(), decrypted)
    } catch (error: Exception) {
        // the stored file can be corrupted so we use a default preference
//        DataStore problem -> fallback to default preference
        AuthStateSecurePreference(isCryptoError = true)
    }

    /**
     * DataStore uses this when no file exists yet, so a fresh store starts unflagged, unlike the
     * error fallbacks.
     */
    override val defaultValue: AuthStateSecurePreference
        get() = AuthStateSecurePreference()

    override suspend fun writeTo(
        t: AuthStateSecurePreference,
        output: OutputStream
    ) {
        val baseString: String =
            Json.encodeToString<AuthStateSecurePreference>(t)
        val byteArray = baseString.toByteArray()
        try {
            val encrypted = Crypto2025.encrypt(byteArray)
            val encoded = java.util.Base64.getEncoder().encode(encrypted)
            withContext(Dispatchers.IO) {
                output.use { it.write(encoded) }
            }
        } catch (error: Exception) {
            output.writeDefaultPreference()
        }

    }
}
