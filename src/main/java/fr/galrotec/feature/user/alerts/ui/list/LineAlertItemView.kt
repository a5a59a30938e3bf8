/*
 * Renders one line alert: header icons, an overflow menu that runs the caller's callback, and a
 * vertical list of period rows rebuilt on each bind. Each row is a LineAlertPeriodView inflated
 * from line_alert_period_view. An always-notified alert gets a single row; otherwise there is one
 * row per period.
 */
package fr.galrotec.feature.user.alerts.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import fr.galrotec.feature.user.alerts.R
import fr.galrotec.library.alert.model.LineAlert
import fr.galrotec.library.design.extension.setTransportIconDrawable

internal class LineAlertItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // region View
    fun bind(line: LineAlert, menuClickAction: () -> Unit) {
        groupOfLineLineIcon.setImageDrawable(line.groupOfLinesIcon)
        lineIcon.setTransportIconDrawable(line.lineIcon)
        overflowMenu.setOnClickListener {
            menuClickAction()
        }
        // Cleared first so that rebinding a recycled view does not pile up rows from a previous
        // alert.
        alertPeriodsContent.removeAllViews()
        if (line.alwaysNotified) {
            LayoutInflater.from(context)
                .inflate(R.layout.line_alert_period_view, alertPeriodsContent, false)
                .let { it as LineAlertPeriodView }
                .apply {
                    // A null period makes the row show its "always" state, with the title visible.
                    bind(null, true)
                    findViewById<View>(R.id.alert_period_separator).visibility = View.GONE
                    alertPeriodsContent.addView(this)
                }
        } else {
            line.periods.forEachIndexed { index, period ->
                LayoutInflater.from(context)
                    .inflate(R.layout.line_alert_period_view, alertPeriodsContent, false)
                    .let { it as LineAlertPeriodView }
                    .apply {
                        // Only the first row shows the title, and every row but the last shows a
                        // separator. With three periods, the title is on row 0 and separators are
                        // on rows 0 and 1. An empty periods list leaves the content empty.
                        bind(period, index == 0)
                        findViewById<View>(R.id.alert_period_separator).apply {
                            visibility = if (index == line.periods.lastIndex) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        }
                        alertPeriodsContent.addView(this)
                    }
            }
        }
    }

    /**
     * These getters call findViewById on each access instead of caching the views.
     */
    private val groupOfLineLineIcon: ImageView
        get() = findViewById(R.id.header_group_of_line_icon)

    private val lineIcon: ImageView
        get() = findViewById(R.id.header_line_icon)

    private val overflowMenu: ImageView
        get() = findViewById(R.id.header_menu)

    private val alertPeriodsContent: LinearLayout
        get() = findViewById(R.id.line_alerts_period_content)
    // endregion
}
