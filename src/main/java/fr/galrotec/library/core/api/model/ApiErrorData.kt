/*
 * Holds nullable message and parameter lists; the secondary constructor wraps a single message
 * into a one-element list.
 */
package fr.galrotec.library.core.api.model

data class ApiErrorData(
    val messages: List<String>? = null,
    val parameters: List<String>? = null
) {

    constructor(message: String? = null) : this(messages = message?.let(::listOf))
}
