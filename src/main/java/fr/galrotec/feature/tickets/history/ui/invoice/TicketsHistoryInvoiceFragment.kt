/*
 * Shows a dialog where the user checks or edits an email address and asks for an order's invoice
 * to be sent to it, using the email, orderId and price from the navigation arguments. Input goes
 * one way into TicketsHistoryInvoiceViewModel as UiAction intents. Results come back on two
 * streams: stateLiveData drives the validate button's loading state, and eventSingleLiveEvent
 * delivers one-shot events that fill the field, show an error banner, or confirm success and
 * close. InitData is sent before any listener or observer is attached, and both observers are
 * bound to viewLifecycleOwner.
 */
package fr.galrotec.feature.tickets.history.ui.invoice

import fr.galrotec.library.core.android.ui.BaseDialogFragment2

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.databinding.TicketsHistoryInvoiceFragmentBinding
import fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryInvoiceViewModel
import fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryInvoiceViewModel.UiAction
import fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryInvoiceViewModel.UiEvent
import fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryInvoiceViewModel.UiState
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.extension.afterTextChanges
import fr.galrotec.library.design.model.ErrorsViewData
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class TicketsHistoryInvoiceFragment : BaseDialogFragment2() {

    private val args: TicketsHistoryInvoiceFragmentArgs by navArgs()
    private val viewModel: TicketsHistoryInvoiceViewModel by viewModels()
    /**
     * The binding is inflated from the fragment's own layoutInflater, not from the inflater passed
     * to onCreateView, and onCreateView only hands back its root.
     */
    private val binding:
        TicketsHistoryInvoiceFragmentBinding by FragmentViewBindingDelegate(this) {
            TicketsHistoryInvoiceFragmentBinding.inflate(layoutInflater)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The email and orderId go to the view model first, so it can answer with a SetData event
        // once the observers below are attached.
        viewModel.sendIntent(UiAction.InitData(args.email, args.orderId))

        binding.ticketsHistoryInvoiceActionBar.setCloseAction {
            findNavController().navigateUp()
        }
        binding.ticketsHistoryInvoiceEmailLayout.apply {
            endIconDrawable = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.design_ic_clear
            )
            setStartIconTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.ratp_blue)
                )
            )
            // The clear icon's visibility is controlled separately by updateEndIcon from the text
            // stream, so this listener only runs while the text is longer than two characters.
            setEndIconOnClickListener(::onResetClick)
        }
        binding.ticketsHistoryInvoiceValidateButton.setOnClickListener(::onValidateClick)

        val emailInput = binding.ticketsHistoryInvoiceEmailEdittext

        // The clear icon reacts to every distinct text change. The view model only receives text
        // that has stayed unchanged for 300 ms, so quick typing sends one UserEmailInput instead
        // of one per keystroke. Collecting inside the block ties the text watcher to the started
        // view, so it is removed on stop and added again on start instead of piling up.
        launchWhenStarted {
            emailInput
                .afterTextChanges()
                .distinctUntilChanged()
                .onEach {
                    updateEndIcon(it)
                }
                .debounce(300L)
                .onEach {
                    viewModel.sendIntent(UiAction.UserEmailInput(it))
                }
                .collect()
        }

        // Like the button, the keyboard's done action reads the field's current text instead of
        // the last debounced value, so text typed in the final 300 ms is still validated.
        emailInput.onDone {
            viewModel.sendIntent(UiAction.UserValidate(emailInput.text.toString(), args.price))
        }

        // The field is pre-filled directly from the arguments, independent of any SetData event
        // the view model may send back.
        emailInput.setText(args.email)

        // Both observers are registered last, after every listener is in place, so no state or
        // event can reach a view that is not yet wired.
        viewModel.stateLiveData.observe(viewLifecycleOwner, ::renderState)
        viewModel.eventSingleLiveEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    /**
     * The view model is told to reset before the field is emptied, and clearEmailInput also hides
     * the error banner and disables validation.
     */
    private fun onResetClick(view: View) {
        viewModel.sendIntent(UiAction.ResetEmail)
        clearEmailInput()
    }

    private fun onValidateClick(view: View) {
        viewModel.sendIntent(UiAction.UserValidate(binding.ticketsHistoryInvoiceEmailEdittext.text.toString(), args.price))
    }
    /**
     * Each event drives one view change: SetData rewrites the field, the two error events swap the
     * banner's content, and Success leaves the screen.
     */
    private fun renderEvent(event: UiEvent) {
        when (event) {
            is UiEvent.SetData -> {
                fillEmail(event.email, event.isValidEmail)
            }
            UiEvent.ErrorHappened -> {
                showGenericError()
            }
            UiEvent.InvalidEmailFormat -> {
                showInvalidEmailError()
            }
            UiEvent.Success -> {
                showSuccessAndExit()
            }
        }
    }

    /**
     * IsLoading is the only state here, and it only toggles the loading display on the validate
     * button.
     */
    private fun renderState(state: UiState) {
        when (state) {
            is UiState.IsLoading -> {
                binding.ticketsHistoryInvoiceValidateButton.setLoading(state.isLoading)
            }
        }
    }

    private fun clearEmailInput() {
        binding.ticketsHistoryInvoiceEmailEdittext.text?.clear()
        binding.ticketsHistoryInvoiceError.visibility = View.GONE
        setValidateEnabled(false)
    }

    private fun fillEmail(email: String, isValid: Boolean) {
        binding.ticketsHistoryInvoiceError.visibility = View.GONE
        binding.ticketsHistoryInvoiceEmailEdittext.run {
            setText(email)
            requestFocus()
            setSelection(email.length)
        }
        setValidateEnabled(isValid)
    }

    /**
     * Shares one banner view with showGenericError, so whichever runs last decides its content.
     */
    private fun showInvalidEmailError() {
        binding.ticketsHistoryInvoiceError.apply {
            bindData(
                viewData = ErrorsViewData(
                    backgroundTintColor = R.color.ratp_alert_red_faded,
                    iconRes = R.drawable.ic_perturbation_critical,
                    titleRes = R.string.tickets_history_resend_invoice_by_email_error_format_title,
                    titleColorRes = R.color.ratp_alert_red,
                    errorMessages = listOf(getString(R.string.tickets_history_resend_invoice_by_email_error_format_description))
                )
            )
            visibility = View.VISIBLE
        }
    }

    /**
     * Same banner as the format error, but with the alert styling and a request-failure message.
     */
    private fun showGenericError() {
        binding.ticketsHistoryInvoiceError.apply {
            bindData(
                viewData = ErrorsViewData(
                    backgroundTintColor = R.color.ratp_alert_orange_faded,
                    iconRes = R.drawable.ic_perturbation_alert,
                    titleRes = R.string.common_error_happened,
                    titleColorRes = R.color.ratp_alert_orange,
                    errorMessages = listOf(getString(R.string.tickets_history_resend_invoice_by_email_error_request_description))
                )
            )
            visibility = View.VISIBLE
        }
    }

    /**
     * The icon is shown only from three characters up: "ab" hides it, "abc" shows it.
     */
    private fun updateEndIcon(email: String) {
        binding.ticketsHistoryInvoiceEmailLayout.setEndIconVisible(email.length > 2)
    }

    /**
     * The snackbar is shown before navigateUp closes the dialog.
     */
    private fun showSuccessAndExit() {
        Snackbar
            .make(binding.root, R.string.tickets_history_resend_invoice_by_email_request_success, Snackbar.LENGTH_SHORT)
            .show()
        findNavController().navigateUp()
    }

    /**
     * Clickability is set together with the enabled flag, so a disabled button also stops taking
     * clicks.
     */
    private fun setValidateEnabled(isEnabled: Boolean) {
        binding.ticketsHistoryInvoiceValidateButton.apply {
            this.isEnabled = isEnabled
            isClickable = isEnabled
        }
    }
}
