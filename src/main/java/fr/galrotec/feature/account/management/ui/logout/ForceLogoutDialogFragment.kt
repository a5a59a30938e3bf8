/*
 * Shows a dialog that the user cannot cancel, explaining why they must log out, and drives it from
 * a view model's state stream. newInstance stores the logout reason in the arguments, and onCreate
 * passes it to the view model. The view model answers with states that renderState turns into the
 * dialog's content, a loading button, an error popup or a login launch. Tapping OK sends a logout
 * request, and on success the authentication screen opens and the dialog hides. Every dismissal
 * posts an empty fragment result so the host can react.
 */
package fr.galrotec.feature.account.management.ui.logout

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.account.R
import fr.galrotec.feature.account.management.model.ForceLogoutReasonUiModel
import fr.galrotec.feature.account.management.tracker.AccountAuthenticationTracker
import fr.galrotec.feature.account.management.viewmodel.AccountForceLogoutViewModel
import fr.galrotec.feature.account.management.viewmodel.AccountForceLogoutViewModel.UiAction
import fr.galrotec.feature.account.management.viewmodel.AccountForceLogoutViewModel.UiState
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.navigation.account.model.ForceLogoutReason
import fr.galrotec.library.navigation.contract.BonjourAuthenticationContract
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.galrotec.library.navigation.extras.BonjourAuthenticationExtras
import fr.galrotec.library.navigation.extras.BonjourAuthenticationResult
import fr.galrotec.library.navigation.extras.BonjourAuthenticationStep
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class ForceLogoutDialogFragment : Hilt_ForceLogoutDialogFragment() {

    @Inject lateinit var accountAuthenticationTracker : AccountAuthenticationTracker
    private val viewModel : AccountForceLogoutViewModel by viewModels()

    /**
     * The launcher must be registered before the fragment is created, so it is set up here as a
     * property initializer rather than inside a callback.
     */
    private val loginLauncher = registerForActivityResult(BonjourAuthenticationContract()) { onAuthenticationResult(it) }
    /**
     * The same extras are reused on every launch: an incentive step with no feature, followed by
     * the login profile completion flow.
     */
    private val loginExtras =
        BonjourAuthenticationExtras(
            BonjourAuthenticationStep.Incentive(
                AccountIncentiveFeatureExtra.NoFeature,
                AccountCompletionFlowExtra.LoginProfile
            )
        )
    private fun onAuthenticationResult(result: BonjourAuthenticationResult) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside taps cannot close the dialog, so the user leaves through the OK
        // flow or the error popup.
        isCancelable = false
        // If the arguments or the reason are absent, Init receives null.
        viewModel.sendIntent(UiAction.Init(arguments?.getParcelable(ARG_LOGOUT_REASON)))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The key is the runtime class name and the bundle is empty, so listeners learn only that
        // the dialog closed, not why.
        setFragmentResult(this::class.java.name, bundleOf())
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWhenStarted {
            // renderState runs once for each state the view model emits.
            viewModel.uiState.collectLatest { state -> renderState(state) }
        }
    }

    private fun showReason(model: ForceLogoutReasonUiModel){
        // The reason's image is built in code and set as the dialog's custom view.
        AppCompatImageView(requireContext()).also { view ->
            view.setImageResource(model.imageRes)
            customView = view
        }
        title = getString(model.titleRes)
        description = getString(model.descriptionRes)
        okText = getString(model.loginRes)

        // OK only sends a request; its outcome arrives later through uiState.
        okClick = { _, _ ->
            viewModel.sendIntent(UiAction.LogoutIfNecessary)
        }

        updateLayout()
    }

    private fun showErrorDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.account_logout_dialog_error_title)
            .setMessage(R.string.account_logout_dialog_error_content)
            .setPositiveButton(R.string.common_close) { _, _ -> onErrorDismissed() }
            .show()
    }

    private fun onErrorDismissed() = hide()

    private fun renderState(state: UiState) {
        when (state) {
            // Undoes what Loading did, restoring touch and stopping the spinner, before showing
            // the error popup.
            UiState.Error -> {
                touchable(true)
                dialogOkBtn.setLoading(false)
                showErrorDialog()
            }
            is UiState.InitialState -> showReason(state.initialState)
            // Blocks input and shows a spinner on OK while the logout request runs.
            UiState.Loading -> {
                touchable(false)
                dialogOkBtn.setLoading(true)
            }
            UiState.NoState -> {}
            UiState.Success -> {
                accountAuthenticationTracker.trackAccountAuthenticationBtnClickEvent()
                loginLauncher.launch(loginExtras)
                hide()
            }
        }
    }

    companion object {
        /**
         * Both newInstance and onCreate use this key, so they stay in step if it changes.
         */
        private const val ARG_LOGOUT_REASON = "arg_Logout_reason"

        /**
         * Helper method to create the fragment.
         */
        fun newInstance(logoutReason: ForceLogoutReason) =
            ForceLogoutDialogFragment().apply {
                // onCreate reads this value back with getParcelable, so the reason must be
                // Parcelable.
                arguments = bundleOf(
                    ARG_LOGOUT_REASON to logoutReason
                )
            }
    }
}
