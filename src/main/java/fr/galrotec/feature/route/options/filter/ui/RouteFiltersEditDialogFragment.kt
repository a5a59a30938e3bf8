/*
 * Lets the user turn route filters on and off with switches in a full-screen dialog, reporting
 * each toggle to a dialog-scoped edit view model and redrawing the switches, reset action and
 * validate button from that view model's editState. Each switch carries its RouteFilter as its
 * view tag, and that tag is the only link the change listener and onStatesChange use between a
 * switch and its filter. initViews runs before the observers are attached, so the tags exist when
 * the first state arrives. When saveComplete fires, the activity-scoped route options view model
 * is told to refresh its filters and resubmit, and then the dialog closes.
 */
package fr.galrotec.feature.route.options.filter.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.databinding.DialogRouteOptionsFilterBinding
import fr.galrotec.feature.route.options.RouteOptionsViewModel
import fr.galrotec.feature.route.options.filter.model.RouteFilter
import fr.galrotec.feature.route.options.filter.model.RouteFilterEditStateUiModel
import fr.galrotec.feature.route.options.filter.tracker.RouteFiltersEditTracker
import fr.galrotec.feature.route.options.filter.viewmodel.RouteFiltersEditViewModel
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import javax.inject.Inject

@AndroidEntryPoint
class RouteFiltersEditDialogFragment : Hilt_RouteFiltersEditDialogFragment() {

    /**
     * onDisplay runs from onCreate, so it fires again whenever the fragment is recreated.
     */
    @Inject lateinit var routeFiltersEditTracker: RouteFiltersEditTracker

    private val editViewModel: RouteFiltersEditViewModel by viewModels()
    /**
     * Shared with the host activity, so it outlives this dialog and is the one that receives the
     * saved filters.
     */
    private val routeOptionsViewModel: RouteOptionsViewModel by activityViewModels()

    /**
     * Inflated on first access, which is onCreateView, and then reused as the dialog's root view.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { DialogRouteOptionsFilterBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Ratp_Blue)
        routeFiltersEditTracker.onDisplay()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // The window can be null, and in that case the slide animation is simply not set.
            window?.let { it.attributes.windowAnimations = fr.galrotec.feature.route.R.style.DialogSlideUpDownAnimation }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        with(viewBinding.routeOptionsFilterActionBar) {
            setCloseAction { closeDialog() }
            setAction(R.string.route_options_filter_reset) { editViewModel.onReset() }
        }

        viewBinding.routeOptionsFilterValidateButton.setDebouncedOnClickListener { editViewModel.onValidate() }

        editViewModel.editState.observe(viewLifecycleOwner, ::onStatesChange)
        // Refreshes the filters before resubmitting, and dismisses only after both calls have run.
        editViewModel.saveComplete.observe(viewLifecycleOwner) {
            routeOptionsViewModel.updateRouteFilterOptions()
            routeOptionsViewModel.onSubmitRouteOptions()
            dismiss()
        }
    }

    private fun initViews() {
        // Only direct children of parentWithConstraint are scanned, so a switch nested in another
        // layout gets no tag and no listener.
        viewBinding.parentWithConstraint.children.filterIsInstance<SwitchCompat>().forEach {
            assignTag(it)
            setOnChangeListenerEnabled(it, true)
        }
    }

    private fun assignTag(switchCompat: SwitchCompat) {
        // With no else branch, a switch not listed here keeps a null tag, and the safe cast in its
        // listener then drops its changes.
        when (switchCompat) {
            viewBinding.routeOptionsFilterAccessibility -> switchCompat.tag = RouteFilter.ACCESSIBILITY
            viewBinding.routeOptionsFilterTrain -> switchCompat.tag = RouteFilter.TRANSPORT_TRAIN
            viewBinding.routeOptionsFilterMetro -> switchCompat.tag = RouteFilter.TRANSPORT_METRO
            viewBinding.routeOptionsFilterBus -> switchCompat.tag = RouteFilter.TRANSPORT_BUS
            viewBinding.routeOptionsFilterTram -> switchCompat.tag = RouteFilter.TRANSPORT_TRAM
            viewBinding.routeOptionsFilterBicycle -> switchCompat.tag = RouteFilter.TRANSPORT_BICYCLE
            viewBinding.routeOptionsFilterKickscooter -> switchCompat.tag = RouteFilter.TRANSPORT_KICKSCOOTER
            viewBinding.routeOptionsFilterVtc -> switchCompat.tag = RouteFilter.TRANSPORT_VTC
        }
    }

    private fun closeDialog() {
        // The view model is notified before the dialog goes away.
        editViewModel.onClose()
        dismiss()
    }

    private fun setOnChangeListenerEnabled(switchCompat: SwitchCompat, enabled: Boolean) {
        if (enabled) {
            switchCompat.setOnCheckedChangeListener { _, isChecked ->
                (switchCompat.tag as? RouteFilter)?.let { filter -> editViewModel.onSwitchFilter(filter, isChecked) }
            }
        } else {
            switchCompat.setOnCheckedChangeListener(null)
        }
    }

    internal fun onStatesChange(states: RouteFilterEditStateUiModel) {
        viewBinding.routeOptionsFilterActionBar.setActionButtonEnabled(states.isResetEnabled)
        // For example, an entry TRANSPORT_BUS to false unchecks the switch tagged TRANSPORT_BUS
        // without calling onSwitchFilter, while keys with no matching switch are skipped.
        states.filterStates.forEach { (key, value) ->
            viewBinding.parentWithConstraint.children
                .filterIsInstance<SwitchCompat>()
                .firstOrNull { it.tag == key }
                ?.apply {
                    // Detach the listener so the programmatic update is not reported back to the view model
                    setOnChangeListenerEnabled(switchCompat = this, enabled = false)
                    isChecked = value
                    setOnChangeListenerEnabled(switchCompat = this, enabled = true)
                }
        }
        viewBinding.routeOptionsFilterValidateButton.isEnabled = states.isValidationEnabled
    }
}
