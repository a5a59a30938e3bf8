/*
 * Displays one alert period row: an optional title, seven day labels enabled for the days the
 * period covers, and the start and end times, or an "always" marker when no period is given. Day
 * labels are set once in onFinishInflate, so they only appear when the view is inflated from XML.
 * bind is then called for each row.
 */
package fr.galrotec.feature.user.alerts.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.galrotec.feature.user.alerts.R
import fr.galrotec.library.alert.model.AlertPeriodUiModel
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.model.WeekDay

internal class LineAlertPeriodView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // region Variables
    private val dayIdToWeekDay =  mapOf(
        R.id.alert_period_day1 to WeekDay.MONDAY,
        R.id.alert_period_day2 to WeekDay.TUESDAY,
        R.id.alert_period_day3 to WeekDay.WEDNESDAY,
        R.id.alert_period_day4 to WeekDay.THURSDAY,
        R.id.alert_period_day5 to WeekDay.FRIDAY,
        R.id.alert_period_day6 to WeekDay.SATURDAY,
        R.id.alert_period_day7 to WeekDay.SUNDAY
    )
    // endregion

    fun bind(period: AlertPeriodUiModel?, hasTitle: Boolean) {
        findViewById<View>(R.id.alert_period_title).visibility = if (hasTitle) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (period == null) {
            // A null period means notified at any time: the day and time block is hidden in favour
            // of the "always" view.
            findViewById<View>(R.id.alert_period_period_elements_content).visibility = View.GONE
            findViewById<View>(R.id.alert_period_always).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.alert_period_period_elements_content).visibility = View.VISIBLE
            findViewById<View>(R.id.alert_period_always).visibility = View.GONE
            dayIdToWeekDay.forEach { (idView, day) ->
                val textView = findViewById<TextView>(idView)
                // Days outside the period are shown disabled rather than hidden.
                textView.isEnabled = period.days.contains(day)
            }

            findViewById<TextView>(R.id.alert_period_start).text = period.startTime.formatToTime()
            findViewById<TextView>(R.id.alert_period_end).text = period.endTime.formatToTime()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        dayIdToWeekDay.forEach { (idView, day) ->
            findViewById<TextView>(idView).setDayLabel(day)
        }
    }

    private fun TextView.setDayLabel(day: WeekDay) {
        // Keeps the first three characters of the localized day name; a name shorter than three
        // characters would throw.
        text = resources.getString(day.nameId).subSequence(0, 3)
    }
}
