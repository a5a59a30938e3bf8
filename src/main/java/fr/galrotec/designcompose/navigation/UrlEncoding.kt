package fr.galrotec.designcompose.navigation

import fr.galrotec.library.core.utils.encodeUrl

/**
 * URL-encodes a route argument (UTF-8), the reverse of library.core.utils.decode.
 */
fun String.encode(): String = encodeUrl()
