/*
 * Holds a push payload as string key-value pairs, with a sender that may be null.
 */
package fr.galrotec.domain.smartalert.models

data class PushMessage(
    val data: Map<String, String>,
    val from: String?,
)
