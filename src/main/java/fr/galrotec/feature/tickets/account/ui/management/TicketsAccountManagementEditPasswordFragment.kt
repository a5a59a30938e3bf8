/*
 * Screen for changing the account password: three text fields push each edit into the view model
 * and ask it to re-verify, and the view model's verification stream turns the validate button on
 * or off. Submitting, from the button or from the enter key on the confirmation field, hides the
 * keyboard and calls changePassword. The change-password stream then shows a loading state,
 * navigates back on success, or scrolls to the top and shows errors on failure. Both streams are
 * observed with the view lifecycle, so updates stop once the view is destroyed.
 */
package fr.galrotec.feature.tickets.account.ui.management

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.viewmodel.TicketsAccountChangePasswordViewModel
import fr.galrotec.feature.tickets.databinding.TicketsAccountManagementEditPassswordFragmentBinding
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.design.extension.bindText
import fr.galrotec.library.design.extension.disableSelectionActionMode
import fr.galrotec.library.design.extension.hideKeyboard
import fr.galrotec.library.design.model.ErrorViewData
import fr.galrotec.library.design.model.ErrorsViewData
import fr.galrotec.library.design.ui.widget.actionbar.setupBackAction

@AndroidEntryPoint
class TicketsAccountManagementEditPasswordFragment :
    BaseFragment(R.layout.tickets_account_management_edit_passsword_fragment) {

    /**
     * The binding is built from requireView(), which throws before the view exists, so it can only
     * be read from onViewCreated onward.
     */
    private val binding by FragmentViewBindingDelegate(this) { TicketsAccountManagementEditPassswordFragmentBinding.bind(requireView()) }
    private val viewModel by viewModels<TicketsAccountChangePasswordViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ticketsAccountPasswordActionBar.setupBackAction(findNavController())

        binding.ticketsAccountEditPasswordValidateBtn.setOnClickListener { submitPasswordChange() }
        binding.ticketsAccountEditOldPassword.run {
            disableSelectionActionMode()
            // Each keystroke stores the text in the view model (null when the editable is null)
            // and re-runs verification, so the button state follows all three fields; enter moves
            // focus to the next field.
            bindText(
                textWatcher = {
                    viewModel.oldPassword = it?.toString()
                    requestPasswordVerification()
                },
                onEnterAction = { binding.ticketsAccountEditNewPassword.requestFocus() }
            )
        }
        binding.ticketsAccountEditNewPassword.run {
            disableSelectionActionMode()
            bindText(
                textWatcher = {
                    viewModel.newPassword = it?.toString()
                    requestPasswordVerification()
                },
                onEnterAction = { binding.ticketsAccountEditConfirmPassword.requestFocus() }
            )
        }
        binding.ticketsAccountEditConfirmPassword.run {
            disableSelectionActionMode()
            // Enter on the last field submits directly, the same as tapping the validate button.
            bindText(
                textWatcher = {
                    viewModel.passwordConfirmation = it?.toString()
                    requestPasswordVerification()
                },
                onEnterAction = { submitPasswordChange() }
            )
        }

        // Observing with viewLifecycleOwner ties both observers to the view, not the fragment, so
        // nothing touches the binding after the view is gone.
        viewModel.changePasswordResource.observe(viewLifecycleOwner, ::onPasswordChange)
        viewModel.verifyPasswordLiveDate.observe(viewLifecycleOwner, ::onValidateButtonStateChanged)
    }

    private fun submitPasswordChange() {
        binding.ticketsAccountEditConfirmPassword.hideKeyboard()
        viewModel.changePassword()
    }

    private fun requestPasswordVerification() = viewModel.verifyPassword()

    private fun onPasswordChange(loadState: LoadStateData<List<String>>?) {
        if (loadState == null) return
        // Loading is checked first, so it wins if several flags are set; a state with none of the
        // three flags set leaves the UI unchanged.
        when {
            loadState.loading -> showLoading()
            loadState.success -> {
                hideLoading()
                // On success the screen leaves itself by popping the back stack.
                findNavController().navigateUp()
            }
            loadState.error -> {
                hideLoading()
                showErrors(loadState.data)
            }
        }
    }

    private fun onValidateButtonStateChanged(enabled: Boolean) {
        binding.ticketsAccountEditPasswordValidateBtn.isEnabled = enabled
    }

    private fun showLoading() {
        // isInvisible keeps the button's layout space while the progress bar shows in its place.
        binding.ticketsAccountEditPasswordValidateBtn.isInvisible = true
        binding.ticketsAccountEditPasswordProgressBar.isVisible = true
    }

    private fun hideLoading() {
        binding.ticketsAccountEditPasswordValidateBtn.isVisible = true
        binding.ticketsAccountEditPasswordProgressBar.isInvisible = true
    }

    private fun showErrors(errors: List<String>?) {
        // fullScroll moves toward the top and smoothScrollTo(0, 0) scrolls to the very top before
        // errors are shown.
        binding.ticketsAccountScrollableContent.run {
            fullScroll(View.FOCUS_UP)
            smoothScrollTo(0, 0)
        }

        // Null error data shows one default message; any non-null list, even an empty one, is
        // passed whole to ErrorsViewData.
        when (errors) {
            null -> {
                binding.ticketsAccountEditPasswordError.bindData(
                    ErrorViewData(
                        R.color.ratp_alert_orange_faded,
                        R.drawable.ic_perturbation_alert,
                        errorTitle = R.string.common_error,
                        contentColor = R.color.ratp_alert_orange,
                        errorMessage = R.string.tickets_account_password_modification_error_default_message
                    )
                )
            }
            else -> {
                binding.ticketsAccountEditPasswordError.bindData(
                    ErrorsViewData(
                        R.color.ratp_alert_orange_faded,
                        R.drawable.ic_perturbation_alert,
                        R.string.common_error,
                        R.color.ratp_alert_orange,
                        errors
                    )
                )
            }
        }
    }
}
