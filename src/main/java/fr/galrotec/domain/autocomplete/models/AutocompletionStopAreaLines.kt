/*
 * Pairs one line group with the lines listed under it.
 */
package fr.galrotec.domain.autocomplete.models

data class AutocompletionStopAreaLines(
    val autocompletionStopAreaGroupOfLine: AutocompletionStopAreaGroupOfLine,
    val lines: List<AutocompletionStopAreaLine>
)
