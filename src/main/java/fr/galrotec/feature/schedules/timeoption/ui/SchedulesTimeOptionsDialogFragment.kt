/*
 * Shows a dialog for choosing how schedules are timed: immediate, deferred to a picked time, first
 * departures or last departures, with stepping between days. Two view models work together. The
 * activity-scoped one holds the committed options and seeds the dialog-scoped one. The
 * dialog-scoped one owns the in-progress choice and emits UI models, validated options or a
 * past-time error. Row listeners forward input to the dialog view model, its UI model stream
 * redraws which row is selected, and a validated result is copied back to the activity view model
 * before the dialog closes.
 */
package fr.galrotec.feature.schedules.timeoption.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.timeoption.ui.model.SchedulesTimeOptions
import fr.galrotec.feature.schedules.timeoption.ui.model.SchedulesTimeOptionsUiModel
import fr.galrotec.feature.schedules.timeoption.viewmodel.SchedulesTimeOptionsDialogViewModel
import fr.galrotec.feature.schedules.timeoption.viewmodel.SchedulesTimeOptionsViewModel
import fr.galrotec.library.core.android.utils.Notifications
import fr.galrotec.library.core.android.utils.Views
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.LoadableButton
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget

@AndroidEntryPoint
class SchedulesTimeOptionsDialogFragment : Hilt_SchedulesTimeOptionsDialogFragment() {

    /**
     * Parent of the option rows; a delayed transition on it animates row changes whenever the
     * selection changes.
     */
    private lateinit var optionsContainer: ViewGroup
    /**
     * The immediate row is a plain TextView whose selection is shown only by its text tint, while
     * the other three rows toggle their own selected state and display dates.
     */
    private lateinit var immediateDeparturesOptionView: TextView
    private lateinit var deferredDeparturesOptionView: SchedulesTimeOptionsLayout
    private lateinit var firstDeparturesOptionView: SchedulesTimeOptionsLayout
    private lateinit var lastDeparturesOptionView: SchedulesTimeOptionsLayout
    private lateinit var actionBar: ActionBarWidget
    private lateinit var validateButton: LoadableButton

    /**
     * Shared with the host activity, so the committed options outlive this dialog and are read
     * again the next time it opens.
     */
    private val activityViewModel: SchedulesTimeOptionsViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so an unvalidated selection is dropped when the fragment is
     * destroyed.
     */
    private val dialogViewModel: SchedulesTimeOptionsDialogViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(
            R.layout.schedules_time_options_dialog, container, false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before onCreateDialog builds the dialog, or the theme
        // would not apply to its window.
        setStyle(STYLE_NORMAL, R.style.Theme_Ratp_Blue)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, in which case the dialog shows without the slide animation.
        dialog.window?.let { it.attributes.windowAnimations = R.style.DialogSlideUpDownAnimation }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBar = view.findViewById(R.id.schedules_time_options_action_bar)
        optionsContainer = view.findViewById(R.id.schedules_time_options_container)
        immediateDeparturesOptionView = view.findViewById(R.id.schedules_time_options_immediate_departures)
        deferredDeparturesOptionView = view.findViewById(R.id.schedules_time_options_deferred_departures)
        firstDeparturesOptionView = view.findViewById(R.id.schedules_time_options_first_departures)
        lastDeparturesOptionView = view.findViewById(R.id.schedules_time_options_last_departures)
        validateButton = view.findViewById(R.id.schedules_time_options_validate_button)

        // Seeds the working selection from the committed options; this runs on every view
        // creation, before the observers below attach.
        dialogViewModel.init(activityViewModel.timeOptions.value)

        // The non-null assertion throws if the view model ever posts null.
        dialogViewModel.timeOptionsUiModelLiveData.observe(viewLifecycleOwner) { timeOptionsUiModel: SchedulesTimeOptionsUiModel? ->
            onDateChanged(
                timeOptionsUiModel!!
            )
        }
        // Fires only after validateDate accepts the selection; a rejected time goes to the error
        // stream instead.
        dialogViewModel.validatedTimeOptionsLiveData.observe(viewLifecycleOwner) { timeOptions: SchedulesTimeOptions? ->
            onTimeOptionValidated(
                timeOptions!!
            )
        }
        // The payload is ignored; each emission just shows the past-time message anchored to the
        // dialog's root view.
        dialogViewModel.invalidDepartureTimeLiveData.observe(viewLifecycleOwner) {
            Notifications.info(
                view, this.getString(R.string.schedules_time_options_validation_error_past_time)
            )
        }

        immediateDeparturesOptionView.setDebouncedOnClickListener {
            onOptionViewSelected(immediateDeparturesOptionView)
        }
        // Only the deferred row receives a time-picker callback, which forwards the hour and
        // minute to the view model.
        deferredDeparturesOptionView.setListeners(
            this::onOptionViewSelected,
            { hourOfDay, minute ->
                dialogViewModel.selectTime(
                    hourOfDay, minute
                )
            },
            this::onNextDayClicked,
            this::onPreviousDayClicked
        )
        // The first and last rows take only selection and day-stepping callbacks, with no time
        // picking.
        firstDeparturesOptionView.setListeners(
            this::onOptionViewSelected, this::onNextDayClicked, this::onPreviousDayClicked
        )
        lastDeparturesOptionView.setListeners(
            this::onOptionViewSelected, this::onNextDayClicked, this::onPreviousDayClicked
        )
        // Closing dismisses without touching the activity view model, so the committed options
        // stay as they were.
        actionBar.setCloseAction { dismiss() }
        // Debounced so that rapid taps do not trigger several validations.
        validateButton.setDebouncedOnClickListener { onValidateClicked() }
    }

    /**
     * The options are pushed before dismissing, so the activity view model already holds them
     * while the dialog closes.
     */
    private fun onTimeOptionValidated(timeOptions: SchedulesTimeOptions) {
        activityViewModel.updateTimeOptions(timeOptions)
        dismiss()
    }

    /**
     * Views are matched by identity. A view that matches none of the rows changes nothing, but the
     * transition still starts.
     */
    private fun onOptionViewSelected(selectedOptionView: View) {
        if (selectedOptionView == immediateDeparturesOptionView) {
            dialogViewModel.selectImmediateDepartureOption()
        } else if (selectedOptionView == deferredDeparturesOptionView) {
            dialogViewModel.selectDeferredDepartureOption()
        } else if (selectedOptionView == firstDeparturesOptionView) {
            dialogViewModel.selectFirstDepartureOption()
        } else if (selectedOptionView == lastDeparturesOptionView) {
            dialogViewModel.selectLastDepartureOption()
        }
        TransitionManager.beginDelayedTransition(optionsContainer)
    }

    private fun onNextDayClicked() {
        dialogViewModel.selectNextDay()
    }

    private fun onPreviousDayClicked() {
        dialogViewModel.selectPreviousDay()
    }

    private fun onValidateClicked() {
        dialogViewModel.validateDate()
    }

    /**
     * Resolves a theme color attribute: primary text when the immediate row is chosen, hint color
     * when it is not.
     */
    private fun highlightImmediateOption(selectedOptionView: Boolean) {
        val color: Int =
            if (selectedOptionView) android.R.attr.textColorPrimary else android.R.attr.textColorHint
        Views.tintText(
            immediateDeparturesOptionView, immediateDeparturesOptionView.context.getThemeColorCompat(
                color
            )
        )
    }

    /**
     * Each branch marks exactly one row as selected and refreshes only that row. For example, a
     * FirstDeparture model tints the immediate row with the hint color, deselects the deferred and
     * last rows, and selects and updates the first row. A model of any other type leaves the views
     * untouched.
     */
    private fun onDateChanged(uiModel: SchedulesTimeOptionsUiModel) {
        if (uiModel is SchedulesTimeOptionsUiModel.ImmediateDeparture) {
            highlightImmediateOption(true)
            deferredDeparturesOptionView.toggleSelected(false)
            firstDeparturesOptionView.toggleSelected(false)
            lastDeparturesOptionView.toggleSelected(false)
        } else if (uiModel is SchedulesTimeOptionsUiModel.DeferredDeparture) {
            highlightImmediateOption(false)
            deferredDeparturesOptionView.toggleSelected(true)
            deferredDeparturesOptionView.update(uiModel)
            firstDeparturesOptionView.toggleSelected(false)
            lastDeparturesOptionView.toggleSelected(false)
        } else if (uiModel is SchedulesTimeOptionsUiModel.FirstDeparture) {
            highlightImmediateOption(false)
            deferredDeparturesOptionView.toggleSelected(false)
            firstDeparturesOptionView.toggleSelected(true)
            // The cast is to the shared date-selection type that update accepts, whereas the
            // deferred branch passes its smart-cast model directly.
            firstDeparturesOptionView.update(uiModel as SchedulesTimeOptionsUiModel.HasDateSelection)
            lastDeparturesOptionView.toggleSelected(false)
        } else if (uiModel is SchedulesTimeOptionsUiModel.LastDeparture) {
            highlightImmediateOption(false)
            deferredDeparturesOptionView.toggleSelected(false)
            firstDeparturesOptionView.toggleSelected(false)
            lastDeparturesOptionView.toggleSelected(true)
            lastDeparturesOptionView.update(uiModel as SchedulesTimeOptionsUiModel.HasDateSelection)
        }
    }
}
