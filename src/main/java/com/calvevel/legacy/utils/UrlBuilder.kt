/*
 * Builds a URL string from a base path plus query parameters that are URL-encoded as UTF-8 when
 * added and joined only when toString is called. Every append method returns the same builder, so
 * calls can be chained.
 */
package com.calvevel.legacy.utils

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlin.text.Charsets

class UrlBuilder(encodedPath: String) {
    private var path: String = encodedPath
    /**
     * Insertion order sets the output order. Adding a key again replaces its value but keeps its
     * first position.
     */
    private val queryParams = LinkedHashMap<String, String>()

    fun appendPath(append: String): UrlBuilder {
        path += append
        return this
    }

    @Throws(UnsupportedEncodingException::class)
    fun appendQueryParameter(key: String, o: Any?): UrlBuilder {
        // Null or empty values are dropped, so appendQueryParameterEmpty is the way to send a key
        // with no value.
        if (o == null || o.toString().isEmpty()) return this
        queryParams[key] = URLEncoder.encode(o.toString(), ENCODING)
        return this
    }

    @Throws(UnsupportedEncodingException::class)
    fun appendQueryParameterEmpty(key: String): UrlBuilder {
        queryParams[key] = URLEncoder.encode("", ENCODING)
        return this
    }

    @Throws(UnsupportedEncodingException::class)
    fun appendQueryParameters(parameters: Map<String, Any?>?): UrlBuilder {
        if (parameters != null) {
            for ((key, value) in parameters) {
                appendQueryParameter(key, value)
            }
        }
        return this
    }

    override fun toString(): String {
        val url = StringBuilder(path)
        for ((key, value) in queryParams) {
            // A path that already holds a query joins its first parameter with & instead of ?.
            if (url.contains("?")) {
                url.append("&")
            } else {
                url.append("?")
            }
            url.append(key)
            url.append("=")
            url.append(value)
        }
        return url.toString()
    }

    @Throws(UnsupportedEncodingException::class)
    fun appendQueryParameter(key: String, d: Double): UrlBuilder {
        // A value of exactly 0.0 is skipped like an absent value.
        if (d == 0.0) return this
        queryParams[key] = URLEncoder.encode(d.toString(), ENCODING)
        return this
    }

    companion object {
        private val ENCODING = Charsets.UTF_8.displayName()
    }
}
