/*
 * Line group in autocomplete results: integer code, name, optional image.
 */
package fr.galrotec.domain.autocomplete.models

data class AutocompletionStopAreaGroupOfLine(
    val code: Int,
    val name: String,
    val image: AutoCompletionStopAreaImage?
)
