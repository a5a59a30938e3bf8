package fr.galrotec.library.core.extension

/**
 * Temporary helpers related to the migration from APIX IDs to ACIV IDs
 */

@Deprecated("Temporary hack while we use APIX IDs we BFF call already compliant with ACIV IDs", ReplaceWith("this"))
fun Int.fromApixToBff(): String = this.toString()

/**
 * Returns null when the string is not a plain integer, for example "12a".
 */
@Deprecated("Temporary hack while BFF stills returns old APIX IDs", ReplaceWith("this"))
fun String.toApixId(): Int? = this.toIntOrNull()
