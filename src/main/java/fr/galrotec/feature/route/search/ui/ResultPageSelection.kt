/*
 * Pairs a result page index with an isDragged flag, compared by value.
 */
package fr.galrotec.feature.route.search.ui

data class ResultPageSelection(
    val pageIndex: Int,
    val isDragged: Boolean
)
