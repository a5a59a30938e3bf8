/*
 * Groups every line with the recently selected lines.
 */
package fr.galrotec.domain.lines.models

data class AllLinesResult(
    val allLines: List<Line>,
    val lastSelectedLines: List<Line>)
{
}

/**
 * True only when both lists are empty.
 */
fun AllLinesResult.isEmpty(): Boolean {
    return lastSelectedLines.isEmpty() && allLines.isEmpty()
}
