/*
 * Request rewrites for interceptors: replaceHeader sets one header and replaces same-named values,
 * while replaceHost swaps only the scheme, host and port and keeps the path and query.
 */
package fr.galrotec.library.core.api.utils

import okhttp3.HttpUrl
import okhttp3.Request

internal fun Request.replaceHeader(headerKey: String, headerValue: String): Request =
    newBuilder()
        .header(headerKey, headerValue)
        .method(method, body)
        .build()

internal fun Request.replaceHost(newHostUrl: HttpUrl): Request {
    val newUrl = url.newBuilder()
        .scheme(newHostUrl.scheme)
        .host(newHostUrl.host)
        .port(newHostUrl.port)
        .build()
    return newBuilder().url(newUrl).build()
}
