/*
 * Confirmation dialog for signing out of the tickets account, built on a three-button dialog base.
 * The OK button sends a Logout action to a view model shared across the tickets_menu_account_graph
 * navigation graph, and cancel only closes the dialog. Once the view exists, the view model's UI
 * state is collected, and its logout state drives the dialog. Loading disables touch and shows a
 * spinner on the OK button, and both success and error leave for the menu graph.
 */
package fr.galrotec.feature.tickets.account.ui.logout

import android.os.Bundle
import com.calvevel.account.service.AuthenticationService
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth
import javax.inject.Inject
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuAccountGraphDirections
import fr.galrotec.feature.tickets.account.viewmodel.TicketsAccountManagementViewModel
import fr.galrotec.feature.tickets.account.viewmodel.TicketsAccountManagementViewModel.AccountManagementUiState
import fr.galrotec.feature.tickets.account.viewmodel.TicketsAccountManagementViewModel.LogoutState
import fr.galrotec.feature.tickets.account.viewmodel.TicketsAccountManagementViewModel.UiAction
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.ui.Abstract3ButtonsDialogFragment
import fr.galrotec.library.core.android.utils.Views
import kotlinx.coroutines.flow.FlowCollector

@AndroidEntryPoint
internal class TicketsAccountLogoutDialogFragment : Hilt_TicketsAccountLogoutDialogFragment() {

    /**
     * Scoped to the navigation graph, so this dialog shares the view model instance with the
     * graph's other destinations rather than owning it.
     */
    private val viewModel: TicketsAccountManagementViewModel by hiltNavGraphViewModels(R.id.tickets_menu_account_graph)

    @Inject
    @IdfmAppAuth
    lateinit var authenticationService: AuthenticationService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setThemeResId(R.style.Theme_Idfm)
        setCancelable(true)

        setTitle(getString(R.string.tickets_account_logout_popup_title))
        setDescription(getString(R.string.tickets_account_logout_popup_content))

        setOkText(getString(R.string.account_logout_btn_logout))
        setOkClick { _, _ -> onLogoutConfirmed() }

        setNoText(getString(R.string.common_cancel))
        setNoClick { dialog, _ -> onCancelClicked(dialog) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is tied to the view, so state changes made after the OK click reach handle.
        launchWhenStarted {
            viewModel.uiState.collect(LogoutStateCollector())
        }
    }

    private fun onCancelClicked(dialog: Abstract3ButtonsDialogFragment) {
        Views.closeDialog(dialog)
    }

    private fun onLogoutConfirmed() {
        val action = UiAction.Logout
        viewModel.processAction(action)
    }

    private inner class LogoutStateCollector : FlowCollector<AccountManagementUiState> {
        /**
         * Each emitted state is handled at once on the collecting coroutine.
         */
        override suspend fun emit(value: AccountManagementUiState) {
            this.handle(value)
        }

        fun handle(state: AccountManagementUiState) {
            when (state.logoutState) {
                // The idle state turns touch back on and clears the spinner, undoing Loading.
                LogoutState.Init -> {
                    touchable(true)
                    dialogOkBtn.setLoading(false)
                }
                LogoutState.Loading -> {
                    // Turning touch off during the request keeps the dialog from taking further
                    // input until an outcome arrives.
                    touchable(false)
                    dialogOkBtn.setLoading(true)
                }
                // Error and Success end alike: the spinner stops and the dialog pops out to the
                // menu graph, so a failed logout shows no message here.
                LogoutState.Error,
                LogoutState.Success -> {
                    dialogOkBtn.setLoading(false)
                    val directions = TicketsMenuAccountGraphDirections.popOutToMenuGraph()
                    navigate(directions)
                }
            }
        }
    }
}
