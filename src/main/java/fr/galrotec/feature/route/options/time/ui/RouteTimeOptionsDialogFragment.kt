/*
 * Dialog for choosing when a route should be planned: leave now, leave at a given time or arrive
 * by a given time, with day and time adjustment. User actions go to a fragment-scoped time options
 * view model, and the UI model it publishes is rendered back onto the three option views. When
 * validation yields options, they are written into the activity-scoped route options view model,
 * which other screens share, then submitted, and the dialog closes. Observers are registered
 * before the time view model is seeded with the current shared options, so that initial state
 * reaches the UI.
 */
package fr.galrotec.feature.route.options.time.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.databinding.DialogRouteOptionsTimeBinding
import fr.galrotec.feature.route.options.RouteOptionsViewModel
import fr.galrotec.feature.route.options.time.model.RouteTimeOptions
import fr.galrotec.feature.route.options.time.model.RouteTimeOptionsUiModel
import fr.galrotec.feature.route.options.time.tracker.RouteTimeOptionsTracker
import fr.galrotec.feature.route.options.time.viewmodel.RouteTimeOptionsViewModel
import fr.galrotec.library.core.android.utils.Notifications
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import javax.inject.Inject

@AndroidEntryPoint
class RouteTimeOptionsDialogFragment : Hilt_RouteTimeOptionsDialogFragment() {

    /**
     * Hilt injects this before onCreate runs, where onDisplay is first called.
     */
    @Inject
    lateinit var routeTimeOptionsTracker: RouteTimeOptionsTracker

    private val routeOptionsViewModel: RouteOptionsViewModel by activityViewModels()

    private val timeOptionsViewModel: RouteTimeOptionsViewModel by viewModels()

    /**
     * Inflated on first access, which happens in onCreateView; the same binding is then reused for
     * the fragment instance.
     */
    private val binding: DialogRouteOptionsTimeBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogRouteOptionsTimeBinding.inflate(
            layoutInflater
        )
    }

    /**
     * setStyle has to run here, before onCreateDialog builds the dialog, for the theme to apply;
     * the display event fires on every fragment creation, including re-creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set custom style.
        setStyle(STYLE_NORMAL, R.style.Theme_Ratp_Blue)

        // Track display.
        routeTimeOptionsTracker.onDisplay()
    }

    /**
     * The window can be null, so the animation override is skipped in that case.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                // Force slide-up-down animation of dialog windows.
                attributes.run {
                    windowAnimations = R.style.DialogSlideUpDownAnimation
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observe ViewModel data.
        timeOptionsViewModel.run {

            // Time options rich model (labels, selection, etc.).
            routeTimeOptionsUiModelLiveData.observe(viewLifecycleOwner, ::onTimeOptionsChanged)

            // Validated route time options.
            validatedRouteTimeOptionsLiveData.observe(viewLifecycleOwner, ::onTimeOptionsValidated)

            // Shows a "not before" message anchored on the dialog view when the time view model
            // rejects the departure date.
            invalidDepartureDateLiveData.observe(viewLifecycleOwner) {
                Notifications.info(
                    view,
                    getString(R.string.route_options_dialog_error_not_before)
                )
            }
        }

        /* Init UI */
        binding.run {
            // Set "leave at" / "arrive at" labels.
            routeOptionLeaveAtLayout.setTitle(R.string.route_options_dialog_option_tab_leave_at)
            routeOptionArriveAtLayout.setTitle(R.string.route_options_dialog_option_tab_arrive_at)

            // On option selected listeners.
            routeOptionNow.setDebouncedOnClickListener { onTimeOptionSelection(routeOptionNow) }
            // Both deferred layouts share one set of listeners; onTimeOptionSelection tells them
            // apart by view identity.
            listOf(routeOptionLeaveAtLayout, routeOptionArriveAtLayout).forEach { option ->
                option.setListeners(
                    onTitleClickListener = ::onTimeOptionSelection,
                    onTimeChangedListener = { hour: Int, minute: Int -> timeOptionsViewModel.selectTime(hour, minute) },
                    onNextClickListener = ::onNextDayClicked,
                    onPreviousClickListener = ::onPreviousDayClicked
                )
            }

            // Init time options model, which updates UI accordingly.
            timeOptionsViewModel.init(routeOptionsViewModel.routeTimeOptions.value)

            // On close action clicked.
            routeOptionsActionBar.setCloseAction { dismiss() }

            // On validate action clicked.
            routeOptionValidateButton.setDebouncedOnClickListener { onValidateClicked() }
        }
    }

    /**
     * Selection styling follows the model's subtype; only deferred models carry a date and time.
     */
    private fun onTimeOptionsChanged(timeOptionsUiModel: RouteTimeOptionsUiModel) {
        binding.run {
            // "now" option.
            RouteTimeOptionsLayout.tintOptionTitle(
                context = routeOptionNow.context,
                optionView = routeOptionNow,
                isSelected = timeOptionsUiModel is RouteTimeOptionsUiModel.ImmediateDeparture
            )

            // "leave at" option.
            routeOptionLeaveAtLayout.toggleSelected(timeOptionsUiModel is RouteTimeOptionsUiModel.DeferredDeparture)

            // "arrive at" option.
            routeOptionArriveAtLayout.toggleSelected(timeOptionsUiModel is RouteTimeOptionsUiModel.DeferredArrival)

            // Date/time for leave/arrive.
            if (timeOptionsUiModel is RouteTimeOptionsUiModel.IsDeferredOption) {
                // Both layouts get the same deferred model, so the unselected one also shows the
                // current date and time.
                routeOptionLeaveAtLayout.update(timeOptionsUiModel)
                routeOptionArriveAtLayout.update(timeOptionsUiModel)
            }
        }
    }

    /**
     * A null result still closes the dialog, but leaves the shared route options untouched and
     * submits nothing.
     */
    private fun onTimeOptionsValidated(routeTimeOptions: RouteTimeOptions?) {
        routeTimeOptions?.let { options ->
            // Update route options model.
            routeOptionsViewModel.updateRouteTimeOptions(options)

            // Submit route options.
            routeOptionsViewModel.onSubmitRouteOptions()
        }

        // Close dialog.
        dismiss()
    }

    /**
     * No value is returned here; the outcome arrives through the validated or invalid date
     * LiveData observed in onViewCreated.
     */
    private fun onValidateClicked() {
        timeOptionsViewModel.validateDate()
    }

    private fun onNextDayClicked()  {
        timeOptionsViewModel.selectNextDay()
    }

    private fun onPreviousDayClicked()  {
        timeOptionsViewModel.selectPreviousDay()
    }

    /**
     * A view matching none of the three options changes no selection but still starts the
     * transition.
     */
    private fun onTimeOptionSelection(timeOptionTitleView: View) {
        when (timeOptionTitleView) {
            binding.routeOptionNow -> {
                timeOptionsViewModel.selectImmediateDepartureOption()
            }
            binding.routeOptionLeaveAtLayout -> {
                timeOptionsViewModel.selectDeferredDepartureOption()
            }
            binding.routeOptionArriveAtLayout -> {
                timeOptionsViewModel.selectDeferredArrivalOption()
            }
        }
        // Captures the current layout so the option changes rendered after the selection are
        // animated instead of jumping.
        TransitionManager.beginDelayedTransition(binding.parentWithConstraint)
    }
}
