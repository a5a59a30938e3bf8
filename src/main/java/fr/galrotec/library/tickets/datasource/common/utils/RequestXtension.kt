/*
 * Helpers for HTTP headers: one copies a request with an identification header, the other maps a
 * source type to a header value.
 */
package fr.galrotec.library.tickets.datasource.common.utils

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import okhttp3.Request

fun Request.addIdentificationHeader(accessToken: String) =
    newBuilder().header("X-IDFM-Identification", accessToken).build()

/**
 * EXTERNAL_CARD is sent as "EXT"; any other constant is sent as its enum name.
 */
fun SourceType.toHeaderValue() = if (this == SourceType.EXTERNAL_CARD) "EXT" else this.name
