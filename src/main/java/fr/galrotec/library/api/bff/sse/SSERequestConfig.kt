/*
 * Groups the URL, headers and body needed to open one event-stream request.
 */
package fr.galrotec.library.api.bff.sse

import okhttp3.Headers
import okhttp3.RequestBody

data class SSERequestConfig(
    val url: String,
    val headers: Headers,
    val body: RequestBody
)
