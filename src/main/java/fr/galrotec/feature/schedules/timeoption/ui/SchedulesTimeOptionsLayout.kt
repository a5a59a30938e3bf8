/*
 * A ConstraintLayout that shows a title, a date label between previous-day and next-day buttons,
 * and an optional 24-hour time picker, and that collapses to the title's height when not selected.
 * Setup reads the styled attributes, then records the laid-out height on the first pre-draw and
 * reapplies any selection made before it. Callers wire callbacks with setListeners, push state
 * with update, and expand or collapse with toggleSelected. setTime writes to the picker without
 * echoing the change back to the time callback.
 */
package fr.galrotec.feature.schedules.timeoption.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.timeoption.ui.model.SchedulesTimeOptionsUiModel
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.tintText

class SchedulesTimeOptionsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    // Inflated before the views below are looked up
    init {
        inflate(context, R.layout.schedules_time_options_layout, this)
    }

    // View
    private val titleView: TextView = findViewById(R.id.schedules_time_options_layout_title)
    private val previousButton: ImageView = findViewById(R.id.schedules_time_options_layout_previous)
    private val nextButton: ImageView = findViewById(R.id.schedules_time_options_layout_next)
    private val dateView: TextView = findViewById(R.id.schedules_time_options_layout_date)
    private val timePicker: TimePicker = findViewById(R.id.schedules_time_options_time_picker)

    // Data
    private var selected: Boolean? = null
    /**
     * Stays null until the first pre-draw; until then toggleSelected only tints the title.
     */
    private var expandedHeight: Int? = null
    /**
     * Cleared only during setTime, so time changes that setTime makes are not forwarded to the
     * caller.
     */
    private var timeListenerEnabled: Boolean = true
    /**
     * Fixed at construction from displayMode; toggleSelected shows the picker on selection only
     * when this is true.
     */
    private var timePickerDisplayed: Boolean = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SchedulesTimeOptionsLayout).apply {
            titleView.text = getString(R.styleable.SchedulesTimeOptionsLayout_title)
            // A missing attribute falls back to hidden; any other value leaves the picker's
            // visibility as the inflated layout set it.
            when (getInt(R.styleable.SchedulesTimeOptionsLayout_displayMode, DISPLAY_MODE_HIDDEN)) {
                DISPLAY_MODE_HIDDEN -> {
                    timePicker.visibility = View.GONE
                }
                DISPLAY_MODE_TIME_PICKER -> {
                    timePicker.visibility = View.VISIBLE
                    timePicker.setIs24HourView(true)
                }
            }
            timePickerDisplayed = timePicker.visibility == View.VISIBLE
            // Runs once, before the first draw, when every child is still in its construction-time
            // visibility, so the recorded height is the full expanded height. If toggleSelected
            // was never called, selected is null and nothing is replayed.
            doOnPreDraw {
                // remember the laid out height before the first draw
                expandedHeight = height
                // then calls toggleSelected(...)
                selected?.let(::toggleSelected)
            }
            // The pre-draw lambda reads no attributes, so recycling the TypedArray before it runs
            // does not affect it.
            recycle()
        }
    }

    /**
     * This overload sets no time listener, so picker changes never reach the caller.
     */
    fun setListeners(
        onTitleClickListener: (View) -> Unit,
        onNextClickListener: () -> Unit,
        onPreviousClickListener: () -> Unit
    ) {
        // The title callback receives this whole layout, not the title view.
        titleView.setDebouncedOnClickListener { onTitleClickListener(this) }
        nextButton.setOnClickListener { onNextClicked(onNextClickListener, it) }
        previousButton.setOnClickListener { onPreviousClicked(onPreviousClickListener, it) }
    }

    fun setListeners(
        onTitleClickListener: (View) -> Unit,
        onTimeChangedListener: (Int, Int) -> Unit,
        onNextClickListener: () -> Unit,
        onPreviousClickListener: () -> Unit
    ) {
        titleView.setDebouncedOnClickListener { onTitleClickListener(this) }
        timePicker.setOnTimeChangedListener { view, hour, minute ->
            onTimeChanged(onTimeChangedListener, view, hour, minute)
        }
        nextButton.setOnClickListener { onNextClicked(onNextClickListener, it) }
        previousButton.setOnClickListener { onPreviousClicked(onPreviousClickListener, it) }
    }

    /**
     * Only this model carries a time, so only it moves the picker.
     */
    fun update(uiModel: SchedulesTimeOptionsUiModel.DeferredDeparture) {
        setDateLabel(uiModel.dateLabel)
        setNavigationEnabled(uiModel.isPreviousDayEnabled, uiModel.isNextDayEnabled)
        setTime(uiModel.hour, uiModel.minute)
    }

    fun update(uiModel: SchedulesTimeOptionsUiModel.HasDateSelection) {
        setDateLabel(uiModel.dateLabel)
        setNavigationEnabled(uiModel.isPreviousDayEnabled, uiModel.isNextDayEnabled)
    }

    private fun setDateLabel(dateLabel: String) {
        dateView.text = dateLabel
    }

    private fun setNavigationEnabled(isPreviousDayEnabled: Boolean, isNextDayEnabled: Boolean) {
        previousButton.isEnabled = isPreviousDayEnabled
        nextButton.isEnabled = isNextDayEnabled
    }

    /**
     * The clicked view is not used; the callback is called with no arguments.
     */
    private fun onNextClicked(onNextClickListener: () -> Unit, view: View) {
        onNextClickListener()
    }

    private fun onPreviousClicked(onPreviousClickListener: () -> Unit, view: View) {
        onPreviousClickListener()
    }

    private fun onTimeChanged(
        onTimeChangedListener: (Int, Int) -> Unit,
        view: TimePicker,
        hour: Int,
        minute: Int,
    ) {
        if (timeListenerEnabled) {
            onTimeChangedListener(hour, minute)
        }
    }

    /**
     * If setTime is called before setListeners, the flag has no effect because no listener is
     * attached yet.
     */
    private fun setTime(hour: Int, minute: Int) {
        timeListenerEnabled = false
        timePicker.hour = hour
        timePicker.minute = minute
        timeListenerEnabled = true
    }

    /**
     * Example: expandedHeight recorded as 320 and the title 48 px tall; toggleSelected(false)
     * hides the date row and picker and sets the height to 48, and toggleSelected(true) restores
     * 320.
     */
    fun toggleSelected(isSelected: Boolean) {
        selected = isSelected
        titleView.tintText(
            context.getThemeColorCompat(
                if (isSelected) {
                    android.R.attr.textColorPrimary
                } else {
                    android.R.attr.textColorHint
                }
            )
        )
        // Before measurement there is no height to restore, so layout changes wait for the
        // doOnPreDraw replay.
        if (expandedHeight == null) {
            return
        }
        listOf(previousButton, nextButton, dateView).forEach {
            it.visibility = if (isSelected) View.VISIBLE else View.GONE
        }
        // A picker hidden by displayMode stays hidden even when selected.
        timePicker.visibility = if (isSelected && timePickerDisplayed) View.VISIBLE else View.GONE
        layoutParams.height = if (isSelected && expandedHeight != null) {
            expandedHeight!!
        } else {
            // The title's current measured height becomes the collapsed height of the whole
            // layout.
            titleView.height
        }
        // Changing layoutParams.height alone does not re-measure the view, so a layout pass is
        // requested.
        requestLayout()
    }

    companion object {

        /**
         * Values of the displayMode styleable attribute read in init.
         */
        private const val DISPLAY_MODE_HIDDEN = 0
        private const val DISPLAY_MODE_TIME_PICKER = 1
    }
}
