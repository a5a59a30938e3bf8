/*
 * Counts a result as empty only when both line lists are empty.
 */
@file:JvmName("AllLinesResultKt")

package fr.galrotec.domains.lines.models

fun AllLinesResult.isEmpty(): Boolean {
    return lastSelectedLines.isEmpty() && allLines.isEmpty()
}
