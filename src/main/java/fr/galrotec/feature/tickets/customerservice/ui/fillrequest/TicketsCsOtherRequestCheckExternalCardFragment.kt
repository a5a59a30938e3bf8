/*
 * Shows a yes/no choice in the ticket customer-service flow and sends the user either straight to
 * the request form or to a card-reading screen first. Radio selections and continue taps go to the
 * view model as intents. The fragment only renders the view model's Validation state by enabling
 * or disabling the continue button, and it follows the view model's navigation events. A result
 * from the card reader, registered in onCreate, moves the user on to the form when the read
 * succeeded.
 */
package fr.galrotec.feature.tickets.customerservice.ui.fillrequest

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.viewmodel.fillrequest.TicketsCsOtherRequestCheckExternalViewModel
import fr.galrotec.feature.tickets.databinding.TicketsCsOtherRequestCheckExternalCardFragmentBinding
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.actionbar.setupBackAction
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
internal class TicketsCsOtherRequestCheckExternalCardFragment :
    TicketsCsOtherRequestCheckExternalCardFragmentBase(R.layout.tickets_cs_other_request_check_external_card_fragment) {

    /**
     * The binding is built from requireView(), so reading it before the view exists throws.
     */
    private val binding by FragmentViewBindingDelegate(this) {
        TicketsCsOtherRequestCheckExternalCardFragmentBinding.bind(requireView())
    }

    private val viewModel by viewModels<TicketsCsOtherRequestCheckExternalViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the listener already exists when the reader screen returns.
        // Only a true flag navigates; a missing key reads as false, which leaves the user on this
        // screen.
        setFragmentResultListener("TicketsReadCardFragment") { _, bundle ->
            if (bundle.getBoolean("TICKETS_EXTRA_SIMPLE_READ_CARD_RESULT")) {
                navigateToCsForm()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarAndAppearanceLightStyle(binding.statusBar, StatusBarStyle.IDFM)
        binding.actionBar.setupBackAction(findNavController())

        // Every checked-id change is mapped through toSelectionOption, so the view model always
        // receives an option, even for an unrecognised id.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.sendIntent(
                TicketsCsOtherRequestCheckExternalViewModel.UiAction.OptionSelected(checkedId.toSelectionOption())
            )
        }

        binding.continueButton.setDebouncedOnClickListener {
            viewModel.sendIntent(TicketsCsOtherRequestCheckExternalViewModel.UiAction.UserConfirmSelectedItem)
        }

        // Both flows use collectLatest, so a newer state or event cancels any handling of the
        // previous one that is still running.
        launchWhenStarted(
            { viewModel.eventFlow.collectLatest(::handleUiEvent) },
            { viewModel.stateFlow.collectLatest(::handleUiState) },
        )
    }

    /**
     * Because this when is used as an expression, it must be exhaustive. Adding a UiEvent subtype
     * breaks compilation here until it is handled.
     */
    private fun handleUiEvent(event: TicketsCsOtherRequestCheckExternalViewModel.UiEvent) = when (event) {
        TicketsCsOtherRequestCheckExternalViewModel.UiEvent.NavigateToForm -> navigateToCsForm()
        TicketsCsOtherRequestCheckExternalViewModel.UiEvent.NavigateToReadExternalCard -> navigateToReadCard()
    }

    private fun handleUiState(state: TicketsCsOtherRequestCheckExternalViewModel.UiState) = when (state) {
        is TicketsCsOtherRequestCheckExternalViewModel.UiState.Validation -> setContinueEnabled(state.isEnabled)
    }

    private fun setContinueEnabled(isEnabled: Boolean) {
        binding.continueButton.isEnabled = isEnabled
    }

    private fun navigateToCsForm() {
        navigate(TicketsCsOtherRequestCheckExternalCardFragmentDirections.toCsFormFragment())
    }

    private fun navigateToReadCard() {
        // Passes the same status bar style this screen applies in onViewCreated.
        navigate(
            TicketsCsOtherRequestCheckExternalCardFragmentDirections.toReadCardFragment(
                StatusBarStyle.IDFM,
            ),
        )
    }

    /**
     * For example, clearCheck() reports -1, which matches neither option id and so maps to
     * UNKNOWN.
     */
    private fun Int.toSelectionOption(): TicketsCsOtherRequestCheckExternalViewModel.SelectionOption {
        return when (this) {
            binding.optionYes.id -> TicketsCsOtherRequestCheckExternalViewModel.SelectionOption.YES
            binding.optionNo.id -> TicketsCsOtherRequestCheckExternalViewModel.SelectionOption.NO
            else -> TicketsCsOtherRequestCheckExternalViewModel.SelectionOption.UNKNOWN
        }
    }

}
