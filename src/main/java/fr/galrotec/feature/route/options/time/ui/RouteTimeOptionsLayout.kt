/*
 * Shows one route time option as a clickable title. When the option is selected, it also shows
 * previous and next day buttons, a date label and a 24-hour time picker. Callers attach callbacks
 * through setListeners, push deferred models through update, and expand or collapse the option
 * with toggleSelected. Collapsing needs the full height recorded on the first pre-draw. A
 * selection requested before then is stored and applied once that height is known.
 */
package fr.galrotec.feature.route.options.time.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.options.time.model.RouteTimeOptionsUiModel
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.tintText

internal class RouteTimeOptionsLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

  private val titleView: TextView
  private val previousButton: ImageView
  private val nextButton: ImageView
  private val dateView: TextView
  private val timePicker: TimePicker
  // When true, the picker's changes reach the caller's listener. setTime clears the flag while it
  // writes values, so a model update does not come back as a user change.
  private var ignoreTimeChanges = false

  private var expandedHeight: Int? = null
  private var selectedState: Boolean? = null

  init {
    inflate(context, R.layout.layout_route_options_time, this)
    // Get views
    titleView = findViewById(R.id.route_options_layout_title)
    previousButton = findViewById(R.id.route_options_layout_previous)
    nextButton = findViewById(R.id.route_options_layout_next)
    dateView = findViewById(R.id.route_options_layout_date)
    timePicker = findViewById(R.id.route_option_time_picker)
    ignoreTimeChanges = true

    // Setup time picker
    timePicker.setIs24HourView(true)
    // Runs once before the first draw, while every child is still visible, so height is the full
    // expanded size. Any selection stored earlier is then applied now that the height exists.
    doOnPreDraw {
      expandedHeight = height
      selectedState?.let { toggleSelected(it) }
    }
  }

  private fun setDayNavigationEnabled(isPreviousDayEnabled: Boolean, isNextDayEnabled: Boolean) {
    previousButton.isEnabled = isPreviousDayEnabled
    nextButton.isEnabled = isNextDayEnabled
  }

  private fun setDateLabel(dateLabel: String) {
    dateView.text = dateLabel
  }

  private fun setTime(hour: Int, minute: Int) {
    ignoreTimeChanges = false
    timePicker.hour = hour
    timePicker.minute = minute
    ignoreTimeChanges = true
  }

  fun setListeners(
      onTitleClickListener: (view: View) -> Unit,
      onTimeChangedListener: (hour: Int, minute: Int) -> Unit,
      onNextClickListener: () -> Unit,
      onPreviousClickListener: () -> Unit
  ) {
    // Navigation
    titleView.setDebouncedOnClickListener { onTitleClickListener(this@RouteTimeOptionsLayout) }
    // Picker
    timePicker.setOnTimeChangedListener { _, hour, minute ->
      if (ignoreTimeChanges) onTimeChangedListener(hour, minute)
    }
    // Date navigation
    nextButton.setOnClickListener { onNextClickListener() }
    previousButton.setOnClickListener { onPreviousClickListener() }
  }

  fun setTitle(@StringRes titleRes: Int) {
    titleView.setText(titleRes)
  }

  fun toggleSelected(isSelected: Boolean) {
    selectedState = isSelected
    context.tintOptionTitle(titleView, isSelected)
    // Before the first pre-draw only the title tint changes. The visibility and height change
    // waits until the doOnPreDraw block applies selectedState.
    if (expandedHeight == null) return
    listOf(previousButton, nextButton, dateView, timePicker).forEach { view ->
      view.visibility = if (isSelected) View.VISIBLE else View.GONE
    }
    // A collapsed option is exactly as tall as its title. An expanded option returns to the height
    // recorded at pre-draw.
    layoutParams.height =
        if (isSelected) expandedHeight ?: titleView.height else titleView.height
    requestLayout()
  }

  // For a model with hour 14 and minute 30, the picker moves to 14:30 without calling
  // onTimeChangedListener. The label and button states are then replaced directly.
  fun update(model: RouteTimeOptionsUiModel.IsDeferredOption) {
    setTime(model.hour, model.minute)
    setDateLabel(model.dateLabel)
    setDayNavigationEnabled(model.isPreviousDayEnabled, model.isNextDayEnabled)
  }

  companion object {
    /**
     * A selected option's title is tinted with the theme's primary text colour. An unselected
     * option's title uses the theme's hint colour.
     */
    fun Context.tintOptionTitle(optionTitleView: TextView, isSelected: Boolean) {
      optionTitleView.tintText(
          getThemeColorCompat(
              when {
                isSelected -> android.R.attr.textColorPrimary
                else -> android.R.attr.textColorHint
              }))
    }
  }
}
