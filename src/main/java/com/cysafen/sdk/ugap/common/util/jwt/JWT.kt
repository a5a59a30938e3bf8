package com.cysafen.sdk.ugap.common.util.jwt

import android.util.Base64
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Date

/**
 * A JSON Web Token read without checking its signature: header.payload.signature, each part
 * base64url encoded.
 *
 * @throws DecodeException when the token cannot be read.
 */
class JWT(private val token: String) {

    private val payload: JsonObject

    init {
        val parts = token.split(".")
        if (parts.size != 3) {
            throw DecodeException("The token was expected to have 3 parts, but got ${parts.size}.")
        }
        payload = try {
            val json = String(
                Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING),
                Charsets.UTF_8
            )
            JsonParser.parseString(json).asJsonObject
        } catch (e: Exception) {
            throw DecodeException("The token's payload could not be decoded.", e)
        }
    }

    /** "exp" claim, or null when absent. */
    val expiresAt: Date?
        get() = payload.get("exp")?.takeUnless { it.isJsonNull }?.let { Date(it.asLong * 1000) }

    /** "iat" claim, or null when absent. */
    val issuedAt: Date?
        get() = payload.get("iat")?.takeUnless { it.isJsonNull }?.let { Date(it.asLong * 1000) }

    /**
     * True when now, give or take [leeway] seconds, is past "exp" or before "iat". A token without
     * these claims never expires.
     */
    fun isExpired(leeway: Long): Boolean {
        require(leeway >= 0) { "The leeway must be a positive value." }
        val now = System.currentTimeMillis() / 1000 * 1000
        val exp = expiresAt?.time
        val iat = issuedAt?.time
        val expValid = exp == null || now <= exp + leeway * 1000
        val iatValid = iat == null || now >= iat - leeway * 1000
        return !expValid || !iatValid
    }

    override fun toString(): String = token
}
