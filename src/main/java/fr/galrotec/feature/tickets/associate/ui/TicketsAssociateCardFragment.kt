/*
 * Runs a card-association flow in a fragment that sends Init to TicketsAssociateViewModel when its
 * view is created, then collects uiState and uiEvent while started. Each state is rendered by
 * making one of five included layouts visible, hiding the rest, and binding that layout's buttons
 * to view-model intents. The processing case is the exception: it only turns on button spinners
 * and leaves the current layout visible. On success, the navigation argument `redirection` picks
 * the next destination, and the NavigateToMenu event pops out of the graph.
 */
package fr.galrotec.feature.tickets.associate.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.associate.AssociateRedirection
import fr.galrotec.feature.tickets.associate.viewmodel.TicketsAssociateViewModel
import fr.galrotec.feature.tickets.databinding.TicketsAssociateCardFragmentBinding
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
internal class TicketsAssociateCardFragment : AssociateCardFragmentHiltBase(R.layout.tickets_associate_card_fragment){

    /**
     * Bound lazily from requireView(), so it must only be read after the view exists, from
     * onViewCreated onward.
     */
    private val binding: TicketsAssociateCardFragmentBinding by FragmentViewBindingDelegate(this) {
        TicketsAssociateCardFragmentBinding.bind(requireView())
    }
    private val viewModel: TicketsAssociateViewModel by viewModels()
    /**
     * Supplies `redirection`, which is read only when the success button is clicked.
     */
    private val args: TicketsAssociateCardFragmentArgs by navArgs()
    /**
     * Assigned in onViewCreated before the state collector starts, so showOnlyScreen never reads
     * it uninitialised.
     */
    private lateinit var screens: List<ViewBinding>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarAndAppearanceLightStyle(binding.ticketsNotAssociatedCardStatusBar, StatusBarStyle.RSS)

        binding.ticketsNotAssociatedCardActionBar.setCloseAction {
            closeScreen()
        }

        // Every layout that the state can switch between must be in this list, or showOnlyScreen
        // will leave it visible alongside the chosen one.
        screens = listOf(
            binding.ticketsAssociateIncludeLoadingLayout,
            binding.ticketsAssociateIncludeNotAssociatedLayout,
            binding.ticketsAssociateIncludeErrorLayout,
            binding.ticketsAssociateIncludeSuccessLayout,
            binding.ticketsAssociateIncludeAnotherLayout,
        )

        // Initialize the flow
        viewModel.sendIntent(TicketsAssociateViewModel.UiAction.Init)

        // Set up observers
        launchWhenStarted(
            { viewModel.uiState.collectLatest(::renderState) },
            { viewModel.uiEvent.collectLatest(::handleUiEvent) }
        )
    }

    private fun renderState(state: TicketsAssociateViewModel.UiState) {
        when (state.state) {
            TicketsAssociateViewModel.AssociateState.INIT -> {
                // Loading screen - first render
                showLoadingScreen()
            }
            TicketsAssociateViewModel.AssociateState.NOT_ASSOCIATED -> {
                // Error is checked before loading, so a state with both flags set shows the error
                // screen rather than the spinners.
                if (state.isError) {
                    // Fallback error screen
                    showErrorScreen()
                } else if (state.isLoading) {
                    // Loading in the associate and retry buttons
                    showProcessingState()
                } else {
                    // Not associated screen
                    showNotAssociatedScreen()
                }
            }
            TicketsAssociateViewModel.AssociateState.CARD_ASSOCIATED_TO_OTHER_ACCOUNT -> {
                // Unlike NOT_ASSOCIATED, loading here replaces the content with the full-screen
                // loader instead of putting spinners on the buttons.
                if (state.isError) {
                    showErrorForOtherAccount()
                } else if (state.isLoading) showLoadingScreen()
                else {
                    showAnotherAccountScreen()
                }
            }
            TicketsAssociateViewModel.AssociateState.SUCCESSFULLY_ASSOCIATED -> {
                // Success screen
                showSuccessScreen()
            }
        }
    }

    private fun showAnotherAccountScreen() {
        showOnlyScreen(binding.ticketsAssociateIncludeAnotherLayout)

        // The listener is set again on every render of this state.
        binding.ticketsAssociateIncludeAnotherLayout.ticketsAssociatedToAnotherAccountCardBtn.setDebouncedOnClickListener {
            viewModel.sendIntent(TicketsAssociateViewModel.UiAction.ChangeAccountClicked)
        }
    }

    private fun showErrorScreen() {
        showErrorScreenWithRetry {
            viewModel.sendIntent(TicketsAssociateViewModel.UiAction.AssociateClicked)
        }
    }

    /**
     * showOnlyScreen is not called, so the layout already showing stays visible. Both buttons get
     * a spinner because the request may come from either the not-associated screen or the error
     * screen's retry.
     */
    private fun showProcessingState() {
        binding.ticketsAssociateIncludeNotAssociatedLayout.ticketsNotAssociatedCardBtn.setLoading(true)
        binding.ticketsAssociateIncludeErrorLayout.errorRetryButton.setLoading(true)
    }

    /**
     * Shared by both error states; the caller passes the intent to resend on retry. That is
     * AssociateClicked for NOT_ASSOCIATED and ChangeAccountClicked for
     * CARD_ASSOCIATED_TO_OTHER_ACCOUNT.
     */
    private fun showErrorScreenWithRetry(onRetry: () -> Unit) {
        showOnlyScreen(binding.ticketsAssociateIncludeErrorLayout)

        // Clears any spinners left on by showProcessingState once a request has failed.
        binding.ticketsAssociateIncludeErrorLayout.errorRetryButton.setLoading(false)
        binding.ticketsAssociateIncludeNotAssociatedLayout.ticketsNotAssociatedCardBtn.setLoading(false)



        this.binding.ticketsAssociateIncludeErrorLayout.run {
            errorRetryButton.setDebouncedOnClickListener {
                onRetry.invoke()
            }

            errorCancelButton.setDebouncedOnClickListener {
                // Cancel leaves the flow the same way as the action bar's close button.
                findNavController().navigateUp()
            }
        }
    }


    private fun showLoadingScreen() {
        showOnlyScreen(binding.ticketsAssociateIncludeLoadingLayout)
    }

    /**
     * Matches by equality against each entry, so passing a binding outside `screens` hides every
     * layout.
     */
    private fun showOnlyScreen(view: ViewBinding) {
        screens.forEach {
            it.root.visibility = if (it == view) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun showNotAssociatedScreen() {
        showOnlyScreen(binding.ticketsAssociateIncludeNotAssociatedLayout)

        binding.ticketsAssociateIncludeNotAssociatedLayout.run {
            ticketsNotAssociatedCardBtn.setDebouncedOnClickListener {
                viewModel.sendIntent(TicketsAssociateViewModel.UiAction.AssociateClicked)
            }
        }

        // Resets the spinner for the case where a loading state is followed by a plain
        // not-associated state.
        binding.ticketsAssociateIncludeNotAssociatedLayout.ticketsNotAssociatedCardBtn.setLoading(false)
    }



    private fun showErrorForOtherAccount() {
        showErrorScreenWithRetry {
            viewModel.sendIntent(TicketsAssociateViewModel.UiAction.ChangeAccountClicked)
        }
    }

    private fun showSuccessScreen() {
        showOnlyScreen(binding.ticketsAssociateIncludeSuccessLayout)

        binding.ticketsAssociateIncludeSuccessLayout.ticketsSuccessfullyAssociatedCardBtn.setDebouncedOnClickListener {
            // The `when` covers all three redirection values: SAVE goes to saving contracts,
            // RECOVER_STOLEN to restoring from a stolen phone, and RECOVER_OTHER to restoring from
            // another phone.
            when (args.redirection) {
                AssociateRedirection.SAVE -> {
                    navigate(TicketsAssociateCardFragmentDirections.toCsSaveContractsFragment())
                }
                AssociateRedirection.RECOVER_STOLEN -> {
                    navigate(TicketsAssociateCardFragmentDirections.toCsRestoreFromStolenPhoneFragment())
                }
                AssociateRedirection.RECOVER_OTHER -> {
                    navigate(TicketsAssociateCardFragmentDirections.toCsRestoreFromAnotherPhoneFragment())
                }
            }
        }

    }

    private fun handleUiEvent(event: TicketsAssociateViewModel.UiEvent) {
        when (event) {
            TicketsAssociateViewModel.UiEvent.NavigateToMenu -> {
                // Leaves the whole flow rather than returning to the previous screen.
                navigate(TicketsAssociateCardFragmentDirections.popOutOfCsGraph())
            }
        }
    }

    private fun closeScreen() {
        findNavController().navigateUp()
    }
}
