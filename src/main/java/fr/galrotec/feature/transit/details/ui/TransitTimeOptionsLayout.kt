/*
 * Builds a collapsible time-options row from an inflated layout: a title, previous/next day
 * buttons, a date label and an optional 24-hour time picker. The displayMode attribute picks
 * whether the picker is part of the row at all. The full height is measured just before the first
 * draw and becomes the expanded height. toggleSelected then switches between that height and the
 * title's height while showing or hiding the extra views. update pushes model values into the
 * views, and the picker's time is set silently so the callback from setListeners fires only for
 * user changes.
 */
package fr.galrotec.feature.transit.details.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptionsUiModel
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.tintText

class TransitTimeOptionsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val titleView: TextView
    private val previousButton: ImageView
    private val nextButton: ImageView
    private val dateLabelView: TextView
    private val timePicker: TimePicker

    /**
     * Gate for the time-changed callback; it stays false while setTimeSilently writes the picker
     * so programmatic updates are not reported as user input.
     */
    private var timeChangeEnabled = false

    /**
     * Null until the first pre-draw pass; while null, toggleSelected only tints the title and
     * skips resizing.
     */
    internal var expandedHeight: Int? = null
    /**
     * Remembers a selection requested before measuring so the pre-draw block can apply it once
     * expandedHeight is known.
     */
    internal var selected: Boolean? = null
    private var timePickerDisplayed: Boolean = false

    init {
        inflate(context, R.layout.transit_time_options_layout, this)

        titleView = findViewById(R.id.transit_time_options_layout_title)
        previousButton = findViewById(R.id.transit_time_options_layout_previous)
        nextButton = findViewById(R.id.transit_time_options_layout_next)
        dateLabelView = findViewById(R.id.transit_time_options_layout_date)
        timePicker = findViewById(R.id.transit_time_options_time_picker)
        timeChangeEnabled = true

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TransitTimeOptionsLayout)
        titleView.text = typedArray.getString(R.styleable.TransitTimeOptionsLayout_title)
        // An absent displayMode falls back to MODE_HIDDEN, so the picker is gone; value 1 shows it
        // in 24-hour format.
        when (typedArray.getInt(R.styleable.TransitTimeOptionsLayout_displayMode, MODE_HIDDEN)) {
            MODE_HIDDEN -> timePicker.visibility = GONE
            MODE_TIME_PICKER -> {
                timePicker.visibility = VISIBLE
                timePicker.setIs24HourView(true)
            }
        }
        timePickerDisplayed = timePicker.visibility == VISIBLE
        // Runs before any collapse, so height here is the full height with all children shown,
        // which toggleSelected later restores when selected.
        doOnPreDraw {
            expandedHeight = height
            selected?.let(::toggleSelected)
        }

        typedArray.recycle()
    }

    private fun setNavigationEnabled(previous: Boolean, next: Boolean) {
        previousButton.isEnabled = previous
        nextButton.isEnabled = next
    }

    private fun setDateLabel(value: String) {
        dateLabelView.text = value
    }

    /**
     * Setting hour and minute separately can each trigger the time-changed listener; disabling the
     * flag around both writes suppresses those calls.
     */
    private fun setTimeSilently(hour: Int, minute: Int) {
        timeChangeEnabled = false
        timePicker.hour = hour
        timePicker.minute = minute
        timeChangeEnabled = true
    }

    /**
     * Variant for rows without a time picker; the title click hands back this layout rather than
     * the clicked text view.
     */
    fun setListeners(
        onTitleClickListener: (View) -> Unit,
        onNextClickListener: () -> Unit,
        onPreviousClickListener: () -> Unit,
    ) {
        titleView.setDebouncedOnClickListener { onTitleClickListener(this) }
        nextButton.setOnClickListener { onNextClickListener() }
        previousButton.setOnClickListener { onPreviousClickListener() }
    }

    fun setListeners(
        onTitleClickListener: (View) -> Unit,
        onTimeChangedListener: (hour: Int, minute: Int) -> Unit,
        onNextClickListener: () -> Unit,
        onPreviousClickListener: () -> Unit,
    ) {
        titleView.setDebouncedOnClickListener { onTitleClickListener(this) }
        timePicker.setOnTimeChangedListener { _, hour, minute ->
            if (timeChangeEnabled) {
                onTimeChangedListener(hour, minute)
            }
        }
        nextButton.setOnClickListener { onNextClickListener() }
        previousButton.setOnClickListener { onPreviousClickListener() }
    }

    /**
     * Collapsing sets the row's height to the title's height, hiding the buttons, date label and
     * picker; expanding restores expandedHeight, and the picker reappears only if displayMode made
     * it visible at inflation.
     */
    fun toggleSelected(isSelected: Boolean) {
        selected = isSelected
        titleView.tintText(
            if (isSelected) {
                context.getThemeColorCompat(android.R.attr.textColorPrimary)
            } else {
                context.getThemeColorCompat(android.R.attr.textColorHint)
            },
        )

        val height = expandedHeight ?: return
        listOf(previousButton, nextButton, dateLabelView).forEach { view ->
            view.visibility = if (isSelected) VISIBLE else GONE
        }
        timePicker.visibility = if (isSelected && timePickerDisplayed) VISIBLE else GONE
        with(layoutParams) {
            this.height = if (isSelected) height else titleView.height
        }
        requestLayout()
    }

    fun update(uiModel: TransitTimeOptionsUiModel.DeferredDeparture) {
        setDateLabel(uiModel.dateLabel)
        setNavigationEnabled(uiModel.isPreviousDayEnabled, uiModel.isNextDayEnabled)
        setTimeSilently(uiModel.hour, uiModel.minute)
    }

    /**
     * Date-only update: leaves the time picker untouched.
     */
    fun update(uiModel: TransitTimeOptionsUiModel.HasDateSelection) {
        setDateLabel(uiModel.dateLabel)
        setNavigationEnabled(uiModel.isPreviousDayEnabled, uiModel.isNextDayEnabled)
    }

    companion object {
        private const val MODE_HIDDEN = 0
        private const val MODE_TIME_PICKER = 1
    }
}
