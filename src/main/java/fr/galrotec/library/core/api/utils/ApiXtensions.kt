/*
 * Attaches an access token to OkHttp requests, either as an access_token form field added to a
 * copy of the request's form body or as a Bearer Authorization header that replaces any existing
 * one.
 */
package fr.galrotec.library.core.api.utils

import java.io.IOException

import okhttp3.FormBody
import okhttp3.Request

@Throws(IOException::class)
internal fun Request.addAccessToken(token: String): Request {
    // Missing or zero-length bodies start a fresh form, while any other body is cast to FormBody.
    val body = body?.takeIf { it.contentLength() != 0L }?.let {
        (it as FormBody).newBuilder()
    } ?: FormBody.Builder()

    val tokenRequestBody = body.add("access_token", token).build()

    return newBuilder().method(method, tokenRequestBody).build()
}

internal fun Request.addAuthorizationHeader(token: String): Request = newBuilder()
    .header("Authorization", "Bearer $token").build()

internal fun FormBody.newBuilder(): FormBody.Builder {
    val builder = FormBody.Builder()
    repeat(size) {
        builder.add(name(it), value(it))
    }
    return builder
}
