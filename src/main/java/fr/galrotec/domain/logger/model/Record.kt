/*
 * Pairs a throwable with optional string-keyed extra data, null by default.
 */
package fr.galrotec.domain.logger.model

data class Record(
    val throwable: Throwable,
    val customData: Map<String, String>? = null
)
