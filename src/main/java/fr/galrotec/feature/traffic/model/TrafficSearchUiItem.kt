/*
 * Rows for the line search list: section headers, line entries and loading placeholders, each with
 * a string id.
 */
package fr.galrotec.feature.traffic.model

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import fr.galrotec.domain.lines.models.LineMode
import fr.galrotec.library.tracking.linesearch.LineSearchTracker

sealed class TrafficSearchUiItem(open val id: String) {

    /**
     * The id is the title resource number as text, so a title of 42 gives the id "42", and two
     * sections with the same title share an id.
     */
    data class Section(
        @StringRes
        val title: Int
    ) : TrafficSearchUiItem(title.toString())

    data class Line(
        val groupLinesId: Int,
        @StringRes
        val groupLinesName: Int,
        val groupLinesNameNormalized: String,
        override val id: String,
        val name: String,
        val code: String,
        val lineMode: LineMode,
        val directions: List<String>,
        val iconSvgUrl: String,
        val groupOfLinesIcon: Drawable?,
        val searchLineStatus: LineSearchTracker.SearchLineStatus
    ) : TrafficSearchUiItem(id)

    /**
     * Loading placeholders take their id from the caller, unlike Section.
     */
    data class LoadingSection(override val id: String) : TrafficSearchUiItem(id)

    data class LoadingLine(override val id: String) : TrafficSearchUiItem(id)
}
