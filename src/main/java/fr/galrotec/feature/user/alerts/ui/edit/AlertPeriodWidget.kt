/*
 * A compound view that edits one alert period: seven weekday toggles, plus start and end time rows
 * that each switch between a text label and an inline time picker. bind loads a period into the
 * views and installs the listeners. After that, every toggle or picker change rebuilds a full
 * AlertPeriodUiModel from the current view state in emitPeriod and posts it on the LiveData for
 * that kind of change. The host observes these three streams and can also push a new end time,
 * recolor the start-time row and reveal a delete button.
 */
package fr.galrotec.feature.user.alerts.ui.edit

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.TimePicker
import android.widget.ToggleButton
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import fr.galrotec.feature.user.alerts.R
import fr.galrotec.feature.user.alerts.databinding.WidgetAlertPeriodBinding
import fr.galrotec.feature.user.alerts.util.getTime
import fr.galrotec.feature.user.alerts.util.setTime
import fr.galrotec.library.alert.model.AlertPeriodUiModel
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.model.WeekDay
import java.util.Calendar

class AlertPeriodWidget : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        // Duration of the animation that opens and closes a time picker row, used for both
        // directions.
        private const val TRANSITION_DURATION_MS = 150L
    }

    //region Properties
    private val dayByButtonId = mapOf(
        R.id.alert_period_btn_day1 to WeekDay.MONDAY,
        R.id.alert_period_btn_day2 to WeekDay.TUESDAY,
        R.id.alert_period_btn_day3 to WeekDay.WEDNESDAY,
        R.id.alert_period_btn_day4 to WeekDay.THURSDAY,
        R.id.alert_period_btn_day5 to WeekDay.FRIDAY,
        R.id.alert_period_btn_day6 to WeekDay.SATURDAY,
        R.id.alert_period_btn_day7 to WeekDay.SUNDAY
    )

    /**
     * Inflates the layout into this view itself, so findViewById on the widget reaches the day
     * buttons; it must stay declared before the init block, which runs after it and looks those
     * buttons up.
     */
    private val binding: WidgetAlertPeriodBinding = WidgetAlertPeriodBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read once from the inflated layout, before any setStartTimeTextColor call, so
     * resetStartTimeTextColor can restore them.
     */
    private val startTimeLabelColors: ColorStateList = binding.alertPeriodStartTimeLabel.textColors
    private val startTimeColors: ColorStateList = binding.alertPeriodStartTime.textColors

    /**
     * Set by bind and copied into every emitted model; stays null until bind is called.
     */
    private var periodId: String? = null

    /**
     * One stream per kind of user change, yet each value carries the whole period, not only the
     * changed field.
     */
    private val onChangeDays: MutableLiveData<AlertPeriodUiModel> = MutableLiveData()
    private val onChangeStartTime: MutableLiveData<AlertPeriodUiModel> = MutableLiveData()
    private val onChangeEndTime: MutableLiveData<AlertPeriodUiModel> = MutableLiveData()
    //endregion

    //region Init
    init {
        // Gives each toggle its day label once at construction; the checked state and listeners
        // come later from bind.
        dayByButtonId.forEach { (buttonId, weekDay) ->
            val toggleBtn: ToggleButton = findViewById(buttonId)
            toggleBtn.setDayLabel(weekDay)
        }
    }

    /**
     * Uses the first two characters of the localized day name for every toggle state, so the label
     * does not change when toggled, e.g. "Lundi" gives "Lu"; a name shorter than two characters
     * makes subSequence throw.
     */
    private fun ToggleButton.setDayLabel(day: WeekDay) = resources.getString(day.nameId).subSequence(0, 2).let {
        text = it
        textOn = it
        textOff = it
    }

    /**
     * Wires one time row: tapping the text hides it and opens the picker with its validate button,
     * each picker change refreshes the text and emits, and validate collapses the row back to the
     * text.
     */
    private fun setupTimeRow(
        timeView: TextView,
        timePicker: TimePicker,
        validateBtn: TextView,
        changeLiveData: MutableLiveData<AlertPeriodUiModel>
    ) {
        timePicker.setIs24HourView(true)
        timeView.setOnClickListener {
            // The transition targets the parent so that sibling views shifted by the row also
            // animate; the cast throws if the widget has no ViewGroup parent at click time.
            TransitionManager.beginDelayedTransition(this.parent as ViewGroup, AutoTransition().apply {
                duration = TRANSITION_DURATION_MS
                ordering = TransitionSet.ORDERING_TOGETHER
            })
            timeView.visibility = View.GONE
            timePicker.visibility = View.VISIBLE
            validateBtn.visibility = View.VISIBLE
        }
        // Emits on every change of the picker, not only on validate, so observers see each
        // intermediate time.
        timePicker.setOnTimeChangedListener { _, _, _ ->
            timeView.text = timePicker.getTime().formatToTime()
            emitPeriod(changeLiveData)
        }
        // Validate only collapses the row; the value was already emitted while the picker changed.
        validateBtn.setOnClickListener {
            TransitionManager.beginDelayedTransition(this.parent as ViewGroup, AutoTransition().apply {
                duration = TRANSITION_DURATION_MS
                ordering = TransitionSet.ORDERING_TOGETHER
            })
            timeView.visibility = View.VISIBLE
            timePicker.visibility = View.GONE
            validateBtn.visibility = View.GONE
        }
    }
    //endregion

    //region Methods
    private fun emitPeriod(changeLiveData: MutableLiveData<AlertPeriodUiModel>) {
        // Reads all seven toggles and both pickers at call time; e.g. with Monday and Friday
        // checked, days is {MONDAY, FRIDAY}, in map order.
        val days = dayByButtonId.filter { findViewById<ToggleButton>(it.key).isChecked }.values.toSet()
        val startTime = binding.alertPeriodStartTimeSpinner.getTime()
        val endTime = binding.alertPeriodEndTimeSpinner.getTime()
        changeLiveData.value = AlertPeriodUiModel(periodId, days, startTime, endTime)
    }

    /**
     * Hydrate les vues de la période.
     * @param period Période à afficher.
     */
    fun bind(period: AlertPeriodUiModel) {
        // Kept so that emitted models refer to the same period.
        periodId = period.id

        dayByButtonId.forEach { (buttonId, weekDay) ->
            findViewById<ToggleButton>(buttonId).apply {
                isChecked = period.days.contains(weekDay)
                // Any toggle change emits the full current period on onChangeDays.
                setOnCheckedChangeListener { _, _ ->
                    emitPeriod(onChangeDays)
                }
            }
        }

        period.startTime.apply {
            binding.alertPeriodStartTime.text = formatToTime()
            // Label and picker are set from the same Calendar so the collapsed text matches the
            // picker.
            binding.alertPeriodStartTimeSpinner.setTime(this)
        }

        period.endTime.apply {
            binding.alertPeriodEndTime.text = formatToTime()
            binding.alertPeriodEndTimeSpinner.setTime(this)
        }
        // Both rows share the same wiring and differ only in their views and target stream.
        setupTimeRow(binding.alertPeriodStartTime, binding.alertPeriodStartTimeSpinner, binding.alertPeriodStartTimeBtnValidate, onChangeStartTime)
        setupTimeRow(binding.alertPeriodEndTime, binding.alertPeriodEndTimeSpinner, binding.alertPeriodEndTimeBtnValidate, onChangeEndTime)
    }

    /** @return LiveData observable qui contient la période mise à jour suite à un changement de jours par l'utilisateur */
    fun getOnChangeDays(): LiveData<AlertPeriodUiModel> = onChangeDays

    /** @return LiveData observable qui contient la période mise à jour suite à un changement de l'heure de fin par l'utilisateur */
    fun getOnChangeEndTime(): LiveData<AlertPeriodUiModel> = onChangeEndTime

    /** @return LiveData observable qui contient la période mise à jour suite à un changement de l'heure de début par l'utilisateur */
    fun getOnChangeStartTime(): LiveData<AlertPeriodUiModel> = onChangeStartTime

    /** Remet les couleurs d'origine du label et du texte de l'heure de début. */
    fun resetStartTimeTextColor() {
        binding.alertPeriodStartTimeLabel.setTextColor(startTimeLabelColors)
        binding.alertPeriodStartTime.setTextColor(startTimeColors)
    }

    /** Définit l'heure de fin de période */
    fun setEndTime(endTime: Calendar) {
        // Updates picker and label together, keeping them in step as bind does.
        binding.alertPeriodEndTimeSpinner.setTime(endTime)
        binding.alertPeriodEndTime.text = endTime.formatToTime()
    }

    /** Définit la même couleur d'un seul coup pour le label et le texte de l'heure début */
    fun setStartTimeTextColor(@ColorInt color: Int) {
        // Label and value get the same color; resetStartTimeTextColor undoes this.
        binding.alertPeriodStartTimeLabel.setTextColor(color)
        binding.alertPeriodStartTime.setTextColor(color)
    }

    /**
     * The delete button stays as the layout defines it unless this is called; the handler receives
     * the button itself.
     */
    fun showDeleteButton(clickHandler: (View) -> Unit) {
        binding.alertPeriodBtnDelete.visibility = View.VISIBLE
        binding.alertPeriodBtnDelete.setOnClickListener { clickHandler(binding.alertPeriodBtnDelete) }
    }
    //endregion
}
