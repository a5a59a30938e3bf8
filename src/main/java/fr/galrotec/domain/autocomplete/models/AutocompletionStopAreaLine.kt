/*
 * Single line in autocomplete results: id, code and optional image.
 */
package fr.galrotec.domain.autocomplete.models

data class AutocompletionStopAreaLine(
    val lineId: String,
    val lineCode: String,
    val image: AutoCompletionStopAreaImage?
)
