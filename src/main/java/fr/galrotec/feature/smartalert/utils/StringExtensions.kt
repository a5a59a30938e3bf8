/*
 * Appends the current language as a locale query parameter to non-blank URLs; blank strings are
 * returned unchanged.
 */
package fr.galrotec.feature.smartalert.utils

import android.net.Uri
import fr.galrotec.library.core.manager.Locales

fun String.parseUrl(): String = if (isNotBlank()) {
    val uri = Uri.parse(this)
    val builder = uri.buildUpon()
    builder.appendQueryParameter("locale", Locales.current.language)
    builder.toString()
} else {
    this
}
