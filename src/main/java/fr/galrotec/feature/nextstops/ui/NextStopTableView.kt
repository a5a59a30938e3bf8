/*
 * Table of up to three next-stop rows with loading and error states. bindNextTimes, showError and
 * showLoading each switch the loader, the error text and the rows so that one state shows at a
 * time. Child views are looked up in onFinishInflate, and before that every field is null, so the
 * safe calls do nothing. Scheduled times get outlined rows in rowColor, while live times alternate
 * between two background colors.
 */
package fr.galrotec.feature.nextstops.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.apix.model.NextTimeErrorUiModel
import fr.galrotec.feature.nextstops.apix.model.RouteNextTimeUiModel
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.getString

/**
 * Composant "liste de prochains passages"
 */
class NextStopTableView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private var firstRow: NextStopView? = null
    private var secondRow: NextStopView? = null
    private var thirdRow: NextStopView? = null
    private var errorView: TextView? = null
    private var loader: View? = null
    private var loaderBackground: View? = null
    private val alternateRowColor: Int = ContextCompat.getColor(context, R.color.lighter_grey)
    /**
     * Background for scheduled rows and for odd-indexed live rows. Its value of 0 is a fully
     * transparent color.
     */
    private var rowColor: Int = 0

    init {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        inflate(context, R.layout.next_stop_table_view, this)
        // Clips children to this view's outline so row backgrounds follow its shape.
        clipToOutline = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        loaderBackground = findViewById(R.id.loader_bg)
        loader = findViewById(R.id.loader)
        errorView = findViewById(R.id.error)
        firstRow = findViewById(R.id.row_1)
        secondRow = findViewById(R.id.row_2)
        thirdRow = findViewById(R.id.row_3)
    }

    /**
     * Affichage de la liste des prochains passages.
     */
    fun bindNextTimes(routeNextTimeUiModel: RouteNextTimeUiModel?, playAnimation: Boolean = false) {
        loaderBackground?.isVisible = false
        loader?.isVisible = false
        errorView?.isVisible = false

        // Rows are kept in display order, and a row's index here is its index into nextTimes.
        val rows = listOf(firstRow, secondRow, thirdRow)

        // A null model hides all three rows but leaves this view's own visibility unchanged.
        if (routeNextTimeUiModel == null) {
            val count = 3
            repeat(count) { i ->
                rows[i]?.isVisible = false
            }
            return
        }

        visibility = VISIBLE
        // filterNotNull matches times only to rows that were found. For example, with two times
        // rows 0 and 1 show and row 2 is hidden.
        rows.filterNotNull().forEachIndexed { index, row: NextStopView ->
            if (index < routeNextTimeUiModel.nextTimes.size) {
                row.isVisible = true
                if (routeNextTimeUiModel.isScheduled) {
                    row.bindNextTimeScheduled(routeNextTimeUiModel.nextTimes[index])
                    row.setBackgroundColor(rowColor)
                    // isLast marks the last visible row, so with two times the second row gets the
                    // bottom outline.
                    applyOutline(
                        row,
                        index == 0,
                        index == minOf(routeNextTimeUiModel.nextTimes.size, rows.size) - 1
                    )
                } else {
                    row.bindNextStop(routeNextTimeUiModel.nextTimes[index])
                    // Even indices get light grey, so live rows alternate: rows 0 and 2 are grey
                    // and row 1 uses rowColor.
                    row.setBackgroundColor(if (index % 2 == 0) alternateRowColor else rowColor)
                }
                if (playAnimation) {
                    // Passing the index makes each row's fade start 200 ms after the row above it.
                    row.playFadeAnimation(index)
                }
            } else {
                row.isVisible = false
            }
        }
    }

    /**
     * Affichage du message d'erreur
     */
    fun showError(nextTimeErrorUiModel: NextTimeErrorUiModel) {
        // Shows the error text and, when an icon is given, places it at the start. Without an
        // icon, a drawable set by an earlier call stays in place.
        errorView?.let { errorView: TextView ->
            errorView.isVisible = true
            errorView.text = errorView.getString(nextTimeErrorUiModel.errorTextId)
            nextTimeErrorUiModel.iconId?.let {
                errorView.setCompoundDrawablesWithIntrinsicBounds(
                    it, 0, 0, 0
                )
            }
        }
        // Hides the loader and all rows so the error is the only content.
        loaderBackground?.isVisible = false
        loader?.isVisible = false
        firstRow?.isVisible = false
        secondRow?.isVisible = false
        thirdRow?.isVisible = false
    }

    /**
     * Shows only the loader; a later bindNextTimes or showError call hides it again.
     */
    fun showLoading() {
        loaderBackground?.isVisible = true
        loader?.isVisible = true
        errorView?.isVisible = false
        firstRow?.isVisible = false
        secondRow?.isVisible = false
        thirdRow?.isVisible = false
    }

    /**
     * isFirst is checked before isLast, so a single scheduled time gets only the top outline.
     */
    private fun applyOutline(view: View, isFirst: Boolean, isLast: Boolean) {
        val drawableId: Int = when {
            isFirst -> {
                R.drawable.outline_bg_top
            }

            isLast -> {
                R.drawable.outline_bg_bottom
            }

            else -> {
                R.drawable.outline_bg_middle
            }
        }
        view.foreground = view.context.getDrawableCompat(drawableId)
    }
}
