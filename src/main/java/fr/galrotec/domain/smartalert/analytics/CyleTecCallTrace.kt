/*
 * Records one call's outcome; only result is required, while stackTrace and vid default to null.
 */
package fr.galrotec.domain.smartalert.analytics

data class CyleTecCallTrace(
    val function: String?,
    val result: String,
    val stackTrace: String? = null,
    val vid: String? = null
)
