/*
 * Reads the claims of a JWT: the second dot-separated segment is URL-safe Base64 decoded, read as
 * UTF-8 and mapped onto JsonWebToken with Gson, and every failure surfaces as MalformedJWT.
 */
package com.calvevel.account.utils.jwt

import android.util.Base64
import com.google.gson.Gson
import com.calvevel.account.network.jwt.JsonWebToken
import com.calvevel.account.utils.exception.MalformedJWT
import java.nio.charset.StandardCharsets
import kotlin.jvm.JvmStatic

object JsonWebTokenUtils {

    /**
     * Decode jwt into JsonWebToken object
     *
     * @throws MalformedJWT : throws an exception if jwt format is invalid
     */
    @JvmStatic
    fun decodeJwt(jwt: String): JsonWebToken {
        val chunks = jwt.split(".")

        // Only the payload segment is used, so a two-segment string such as "a.b" passes this
        // check.
        if (chunks.size < 2) {
            throw MalformedJWT("Chunks size is less than 2")
        } else {
            try {
                val payload = Base64.decode(chunks[1], Base64.URL_SAFE)
                val decodedPayload = String(payload, StandardCharsets.UTF_8)
                // A payload of JSON null makes Gson return null, which !! turns into an exception
                // that the catch rewraps.
                return Gson().fromJson(decodedPayload, JsonWebToken::class.java)!!
            } catch (e: Exception) {
                throw MalformedJWT(e.message)
            }
        }
    }
}
