/*
 * A confirmation screen for logging out. bindViews wires the close, cancel and confirm buttons:
 * close and cancel pop the back stack, and confirm sends LogoutWithRemote to the view model.
 * observeUiState collects UiState and passes each value to render. render shows a spinner on the
 * confirm button while loading, pops the screen on success, and on error shows a dialog whose
 * button also pops it. onViewCreated must bind the views before observing, because render touches
 * the button fields.
 */
package fr.galrotec.feature.account.management.ui.logout

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.account.R
import fr.galrotec.feature.account.management.tracker.AccountAuthenticationTracker
import fr.galrotec.feature.account.management.viewmodel.AccountLogoutViewModel
import fr.galrotec.feature.account.management.viewmodel.AccountLogoutViewModel.UiAction
import fr.galrotec.feature.account.management.viewmodel.AccountLogoutViewModel.UiState
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.LoadableButton
import fr.galrotec.library.navigation.NavigationManager
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class AccountLogoutFragment :
    Hilt_AccountLogoutFragment(R.layout.fragment_account_logout) {

    /**
     * These lateinit fields are assigned only in bindViews, so reading one before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var closeButton: ImageView
    private lateinit var logoutConfirmBtn: LoadableButton
    private lateinit var logoutCancelBtn: LoadableButton

    @Inject
    lateinit var accountAuthenticationTracker: AccountAuthenticationTracker

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * viewModels() scopes the view model to this fragment, so its state outlives configuration
     * changes while the fragment stays.
     */
    private val viewModel: AccountLogoutViewModel by viewModels()

    private fun bindViews(view: View) {
        closeButton = view.findViewById(R.id.account_deletion_close_btn)
        closeButton.setDebouncedOnClickListener(block = ::onCloseClick)
        logoutCancelBtn = view.findViewById(R.id.account_logout_btn_cancel)
        logoutCancelBtn.setDebouncedOnClickListener(block = ::onCancelClick)
        logoutConfirmBtn = view.findViewById(R.id.account_logout_btn_confirm)
        logoutConfirmBtn.setDebouncedOnClickListener(block = ::onConfirmClick)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClick(view: View) {
        navigateBack()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClick(view: View) {
        navigateBack()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onConfirmClick(view: View) {
        viewModel.sendIntent(intent = UiAction.LogoutWithRemote)
    }

    private fun navigateBack() {
        // activity is null once the fragment is detached, and then the click does nothing.
        activity?.let { activity ->
            navigationManager.popFragmentBackStack(activity = activity)
        }
    }

    private fun render(uiState: UiState) {
        // The flags are nullable, and "== true" treats null as false. Loading is checked first, so
        // a state with isLoading and isSuccess both true only shows the spinner. A state with no
        // true flag leaves the UI unchanged.
        if (uiState.isLoading == true) {
            logoutConfirmBtn.setLoading(isLoading = true)
        } else if (uiState.isSuccess == true) {
            logoutConfirmBtn.setLoading(isLoading = false)
            activity?.let { activity ->
                navigationManager.popFragmentBackStack(activity = activity)
            }
        } else if (uiState.isError == true) {
            logoutConfirmBtn.setLoading(isLoading = false)
            activity?.let { activity ->
                showErrorDialog(activity)
            }
        }
    }

    /**
     * The dialog is built on the activity rather than the fragment. Its only button pops the
     * fragment, so an error also ends this screen.
     */
    private fun showErrorDialog(activity: FragmentActivity) {
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.account_logout_dialog_error_title)
            .setMessage(R.string.account_logout_dialog_error_content)
            .setPositiveButton(R.string.common_close) { dialog, which ->
                onErrorDialogOk(activity, dialog, which)
            }
            .show()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onErrorDialogOk(
        activity: FragmentActivity,
        dialog: DialogInterface,
        interfaceId: Int
    ) {
        navigationManager.popFragmentBackStack(activity = activity)
    }

    private fun observeUiState() {
        launchWhenStarted {
            // Every emitted state, including the current one on start, goes through render.
            viewModel.uiState.collectLatest { uiState ->
                render(uiState = uiState)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come before observeUiState, since render reads logoutConfirmBtn.
        bindViews(view)
        observeUiState()
        // Runs on every view creation, so a recreated view is tracked again.
        accountAuthenticationTracker.trackLogOutScreen()
    }
}
