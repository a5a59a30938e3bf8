/*
 * Drives a dialog in which the user associates a card with their account, showing one of five
 * included layouts at a time. onViewCreated fills the list of layouts, sends Init to the view
 * model and collects its state and event flows while the fragment is started. handleUiState maps
 * each state to a show method, which makes one layout visible through showScreen and wires that
 * layout's buttons to send UiActions back to the view model. One-time events leave the navigation
 * graph. A logout launcher is registered in onViewCreated and handed to the authentication helper
 * on each resume.
 */
package fr.galrotec.feature.tickets.backup.ui

import fr.galrotec.library.core.android.ui.BaseDialogFragment2
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.calvevel.account.service.AuthenticationService
import com.calvevel.account.utils.extension.AuthenticationServiceUtils
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.backup.AssociateRedirection
import fr.galrotec.feature.tickets.backup.viewmodel.TicketsAssociateViewModel
import fr.galrotec.feature.tickets.databinding.TicketsAssociateCardFragmentBinding
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

@AndroidEntryPoint
class TicketsAssociateCardFragment : BaseDialogFragment2(R.layout.tickets_associate_card_fragment) {

    /**
     * The binding is built from the fragment's view, so it can only be read while that view
     * exists.
     */
    private val binding by FragmentViewBindingDelegate(this) { TicketsAssociateCardFragmentBinding.bind(it.requireView()) }
    private val viewModel by viewModels<TicketsAssociateViewModel>()
    private val args by navArgs<TicketsAssociateCardFragmentArgs>()
    private lateinit var logoutLauncher: ActivityResultLauncher<Intent>
    /**
     * showScreen only toggles this list, which is filled in onViewCreated before state collection
     * starts, so no handler can run against an unassigned list.
     */
    private lateinit var screens: List<ViewBinding>
    @Inject lateinit var authenticationService: AuthenticationService

    override fun onResume() {
        super.onResume()
        // onResume comes after onViewCreated, so logoutLauncher has already been assigned here.
        AuthenticationServiceUtils.prepareForLogout(authenticationService, logoutLauncher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ticketsNotAssociatedCardActionBar.setCloseAction {
            findNavController().navigateUp()
        }
        screens = listOf(
            binding.ticketsAssociateIncludeLoadingLayout,
            binding.ticketsAssociateIncludeNotAssociatedLayout,
            binding.ticketsAssociateIncludeErrorLayout,
            binding.ticketsAssociateIncludeSuccessLayout,
            binding.ticketsAssociateIncludeAnotherLayout
        )
        // Init is sent before the flows are collected, so the first rendered state may already
        // reflect it.
        viewModel.sendIntent(TicketsAssociateViewModel.UiAction.Init)
        launchWhenStarted(
            { viewModel.uiState.collectLatest(::handleUiState) },
            { viewModel.uiEvent.collectLatest(::handleUiEvent) }
        )

        logoutLauncher = AuthenticationServiceUtils.registerForLogout(authenticationService, this)
    }

    private fun showNotAssociatedScreen() {
        showScreen(binding.ticketsAssociateIncludeNotAssociatedLayout)
        // The listener is reassigned each time this state is rendered, and the spinner is cleared
        // because showLoadingState may have left it running.
        binding.ticketsAssociateIncludeNotAssociatedLayout.ticketsNotAssociatedCardBtn.setDebouncedOnClickListener {
            viewModel.sendIntent(TicketsAssociateViewModel.UiAction.AssociateClicked)
        }
        binding.ticketsAssociateIncludeNotAssociatedLayout.ticketsNotAssociatedCardBtn.setLoading(false)
    }

    private fun showSuccessScreen() {
        showScreen(binding.ticketsAssociateIncludeSuccessLayout)
        binding.ticketsAssociateIncludeSuccessLayout.ticketsSuccessfullyAssociatedCardBtn.setDebouncedOnClickListener {
            // The redirection comes from the navigation arguments and decides where the success
            // button leads, with SAVE opening the save-contracts screen.
            when (args.redirection) {
                AssociateRedirection.SAVE -> navigate(TicketsAssociateCardFragmentDirections.toCsSaveContractsFragment())
                AssociateRedirection.STOLEN -> TODO()
                AssociateRedirection.RESTORE -> TODO()
            }
        }
    }

    private fun showLoadingScreen() {
        showScreen(binding.ticketsAssociateIncludeLoadingLayout)
    }

    private fun showAssociateError() {
        showErrorState { viewModel.sendIntent(TicketsAssociateViewModel.UiAction.AssociateClicked) }
    }

    private fun showChangeAccountError() {
        showErrorState { viewModel.sendIntent(TicketsAssociateViewModel.UiAction.ChangeAccountClicked) }
    }

    private fun showAssociatedToOtherAccountScreen() {
        showScreen(binding.ticketsAssociateIncludeAnotherLayout)
        binding.ticketsAssociateIncludeAnotherLayout.ticketsAssociatedToAnotherAccountCardBtn.setDebouncedOnClickListener {
            viewModel.sendIntent(TicketsAssociateViewModel.UiAction.ChangeAccountClicked)
        }
    }

    /**
     * Only button spinners change and showScreen is not called, so in the NOT_ASSOCIATED loading
     * state whichever layout was visible (not-associated or error) stays on screen with its button
     * spinning.
     */
    private fun showLoadingState() {
        binding.ticketsAssociateIncludeNotAssociatedLayout.ticketsNotAssociatedCardBtn.setLoading(true)
        binding.ticketsAssociateIncludeErrorLayout.errorRetryButton.setLoading(true)
    }

    /**
     * The caller supplies the retry action: association errors resend AssociateClicked and
     * change-account errors resend ChangeAccountClicked. Both spinners are reset so a retry
     * started from either layout stops spinning.
     */
    private fun showErrorState(retryAction: () -> Unit) {
        showScreen(binding.ticketsAssociateIncludeErrorLayout)
        binding.ticketsAssociateIncludeErrorLayout.errorRetryButton.setLoading(false)
        binding.ticketsAssociateIncludeNotAssociatedLayout.ticketsNotAssociatedCardBtn.setLoading(false)
        binding.ticketsAssociateIncludeErrorLayout.apply {
            errorRetryButton.setDebouncedOnClickListener { retryAction() }
            errorCancelButton.setDebouncedOnClickListener { findNavController().navigateUp() }
        }
    }

    // Shows only the given screen and hides all the others
    private fun showScreen(screen: ViewBinding) {
        // Example: passing the error layout leaves only the third entry visible, and the other
        // four become gone.
        screens.forEach { it.root.isVisible = it == screen }
    }

    private fun handleUiEvent(uiEvent: TicketsAssociateViewModel.UiEvent) {
        when (uiEvent) {
            // Navigating with popOutOfCsGraph closes this dialog along with the rest of that
            // graph.
            TicketsAssociateViewModel.UiEvent.NavigateToMenu -> navigate(TicketsAssociateCardFragmentDirections.popOutOfCsGraph())
        }
    }


    private fun handleUiState(uiState: TicketsAssociateViewModel.UiState) {
        // isError is checked before isLoading, so a state with both flags set shows the error. For
        // CARD_ASSOCIATED_TO_OTHER_ACCOUNT, loading switches to the full loading layout, while
        // NOT_ASSOCIATED loading only spins buttons.
        when (uiState.state) {
            TicketsAssociateViewModel.AssociateState.INIT ->
                showLoadingScreen()
            TicketsAssociateViewModel.AssociateState.SUCCESSFULLY_ASSOCIATED -> showSuccessScreen()
            TicketsAssociateViewModel.AssociateState.NOT_ASSOCIATED -> {
                when {
                    uiState.isError -> showAssociateError()
                    uiState.isLoading -> showLoadingState()
                    else -> showNotAssociatedScreen()
                }
            }
            TicketsAssociateViewModel.AssociateState.CARD_ASSOCIATED_TO_OTHER_ACCOUNT -> {
                when {
                    uiState.isError -> showChangeAccountError()
                    uiState.isLoading -> showLoadingScreen()
                    else -> showAssociatedToOtherAccountScreen()
                }
            }
        }
    }
}
