/*
 * Pairs the full list of lines with the last selected lines.
 */
package fr.galrotec.domains.lines.models

data class AllLinesResult(
    val allLines: List<Line>,
    val lastSelectedLines: List<Line>,
)
