/*
 * Shows a cancelable confirmation popup for logging out of the ticketing account. Confirming asks
 * the graph-scoped view model to log out, and the dialog then follows the view model's logout
 * state. Loading turns touch off and puts the confirm button into its loading state. Success or
 * error both stop that loading state and leave the dialog by popping out to the menu graph. The
 * logout launcher is registered in onViewCreated and handed to the authentication service in
 * onResume, so this relies on onViewCreated running first.
 */
package fr.galrotec.feature.tickets.account.ui.logout

import fr.galrotec.feature.tickets.common.ui.BaseLayoutFragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.calvevel.account.service.AuthenticationService
import com.calvevel.account.utils.extension.prepareForLogout
import com.calvevel.account.utils.extension.registerForLogout
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuAccountGraphDirections
import fr.galrotec.feature.tickets.account.model.LogoutUiModel
import fr.galrotec.feature.tickets.account.viewmodel.TicketingAccountManagementViewModel
import fr.galrotec.library.core.android.extension.navigate
import javax.inject.Inject

@AndroidEntryPoint
class TicketingAccountLogoutDialogFragment : BaseLayoutFragment() {
    /**
     * Scoped to the account navigation graph, so screens in that graph share this instance and its
     * logout state.
     */
    private val viewModel: TicketingAccountManagementViewModel by hiltNavGraphViewModels(R.id.tickets_menu_account_graph)

    /**
     * Lateinit: reading it before onViewCreated assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var logoutLauncher: ActivityResultLauncher<Intent>
    @Inject
    lateinit var authenticationService: AuthenticationService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setThemeResId(R.style.Theme_Idfm)
        setCancelable(true)
        setTitle(getString(R.string.tickets_account_logout_popup_title))
        setDescription(getString(R.string.tickets_account_logout_popup_content))
        setOkText(getString(R.string.account_logout_btn_logout))
        setOkClick { _, _ ->
            viewModel.logoutUserAccount()
        }
        setNoText(getString(R.string.common_cancel))
        setNoClick(CloseDialogClick)
    }

    override fun onResume() {
        super.onResume()

        authenticationService.prepareForLogout(logoutLauncher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.logoutUiModelLiveData.observe(viewLifecycleOwner) { model ->
            when (model) {
                is LogoutUiModel.Loading -> {
                    touchable(false)
                    dialogOkBtn.setLoading(true)
                }
                is LogoutUiModel.Error,
                is LogoutUiModel.Success -> {
                    dialogOkBtn.setLoading(false)
                    navigate(TicketsMenuAccountGraphDirections.popOutToMenuGraph())
                }
            }
        }

        logoutLauncher = authenticationService.registerForLogout(this)
    }
}
