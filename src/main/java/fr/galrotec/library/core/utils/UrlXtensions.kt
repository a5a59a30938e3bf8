/*
 * URL-encodes and decodes strings as UTF-8 in form style, so spaces become plus signs and back.
 */
package fr.galrotec.library.core.utils

import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

fun String.decode(): String = URLDecoder.decode(this, StandardCharsets.UTF_8.toString())
fun String.encodeUrl(): String = URLEncoder.encode(this, StandardCharsets.UTF_8.toString())
