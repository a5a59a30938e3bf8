/*
 * Shows a cancelable dialog asking the user to confirm leaving the ticketing setup, and forwards
 * the choice to the setup view model. The view model lives in the back stack entry of the setup
 * navigation graph, so the dialog acts on the same instance as the setup screens. Each button
 * records its own tracking event, sends Quit or CancelQuit, and then hides the dialog.
 */
package fr.galrotec.feature.tickets.setup.ui

import fr.galrotec.feature.tickets.common.ui.BaseLayoutFragment
import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.tickets.models.DeviceInstallStatusCompatDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.setup.viewmodel.TicketsSetupInitProcessViewModel

/**
 * Dialog to confirm user quit the ticketing setup
 */
@AndroidEntryPoint
class TicketsQuitDialogFragment : BaseLayoutFragment() {

    /**
     * This is lazy because findNavController works only once the fragment is attached.
     * getBackStackEntry throws if tickets_setup_graph is not on the back stack.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.tickets_setup_graph)
    }

    private val viewModel by createViewModelLazy(
        TicketsSetupInitProcessViewModel::class,
        { backStackEntry.viewModelStore }
    ) {
        // Shared with the setup nav graph back stack entry, built by the Hilt factory
        HiltViewModelFactory(requireActivity(), backStackEntry)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setTitle(getString(R.string.tickets_setup_quit_dialog_title))
        setOkText(getString(R.string.common_quit))
        setOkClick { _, _ ->
            viewModel.trackInstallServiceConfirmationQuitClickOnQuitEvent()
            // Quit passes INSTALLATION_NOT_DONE as the install status.
            viewModel.sendIntent(
                TicketsSetupInitProcessViewModel.UiAction.Quit(DeviceInstallStatusCompatDomain.INSTALLATION_NOT_DONE)
            )
            hide()
        }
        setNoText(getString(R.string.common_cancel))
        setNoClick { _, _ ->
            viewModel.trackInstallServiceConfirmationQuitClickOnCancelEvent()
            viewModel.sendIntent(TicketsSetupInitProcessViewModel.UiAction.CancelQuit)
            hide()
        }
    }

}
