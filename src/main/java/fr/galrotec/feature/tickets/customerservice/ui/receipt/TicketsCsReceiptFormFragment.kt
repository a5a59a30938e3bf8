/*
 * Drives the customer-service receipt request screen, which starts on a choice layout (history or
 * form) and then shows a form. The form collects a ticket type (a radio option, or free text for
 * "other"), a purchase date from a picker dialog, a message and attachments. Continue hands the
 * fields to the fragment-scoped view model, whose formParameters emission is forwarded to the
 * graph-scoped form view model's sendForm. The send state then locks or unlocks the inputs and
 * routes to the sent screen, an error dialog or the invalid-token helper. Back presses ask the
 * form view model whether to quit directly or confirm first.
 */
package fr.galrotec.feature.tickets.customerservice.ui.receipt

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryPassTypeDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper
import fr.galrotec.feature.tickets.common.model.TicketsAuthTokenInvalidatedErrorCode
import fr.galrotec.feature.tickets.common.ui.TicketsReceiptDatePickerDialogFragment
import fr.galrotec.feature.tickets.customerservice.model.form.TicketsCsFormAttachmentsUiModel
import fr.galrotec.feature.tickets.customerservice.ui.fillrequest.TicketsCsFillRequestFragmentDirections
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.FormUiEvent
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel.InstantExitRequirement
import fr.galrotec.feature.tickets.customerservice.viewmodel.receipt.TicketsCsReceiptViewModel
import fr.galrotec.feature.tickets.databinding.TicketsCsReceiptFormBinding
import fr.galrotec.feature.tickets.databinding.TicketsCsReceiptFragmentBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.ui.BaseDialogFragment
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.extension.formatToDisplay
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.bindText
import fr.galrotec.library.design.extension.getDrawable
import fr.galrotec.library.design.extension.inflate
import fr.galrotec.library.design.model.StatusBarStyle
import javax.inject.Inject
import kotlin.time.Instant

/**
 * Hilt injection target; the layout given to the parent holds both the history include and the
 * receipt form include, and only one of them is visible at a time.
 */
@AndroidEntryPoint
class TicketsCsReceiptFormFragment :
    TicketsCsReceiptInjectableFragment(R.layout.tickets_cs_receipt_fragment) {
    /**
     * Bound from requireView, so it is only usable while the fragment has a view; any callback
     * touching it must not run after onDestroyView.
     */
    private val binding by FragmentViewBindingDelegate(this) { TicketsCsReceiptFragmentBinding.bind(requireView()) }
    /**
     * Scoped to the customer service navigation graph, so attachments and send state are shared
     * with the other fragments of that graph and outlive this fragment's view.
     */
    private val formViewModel by hiltNavGraphViewModels<TicketsCsFormViewModel>(R.id.tickets_menu_customer_service_graph)
    /**
     * Fragment-scoped; it keeps the picked date and turns the send action into form parameters.
     */
    private val viewModel by viewModels<TicketsCsReceiptViewModel>()

    @Inject
    internal lateinit var ticketsCsHelper: TicketsCsHelper

    @Inject
    internal lateinit var ticketsInvalidAuthTokenHelper: TicketsInvalidAuthTokenHelper

    /**
     * Enabled from construction; it sends the current message text, date text and attachments to
     * navigateToExit, and the returned event decides between the quit-confirmation dialog, leaving
     * directly, or doing nothing.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when (formViewModel.navigateToExit(
                InstantExitRequirement.Blank(binding.includeReceiptFormLayout.ticketsCsReceiptFormMessage.text.toString()),
                InstantExitRequirement.Blank(binding.includeReceiptFormLayout.ticketsCsReceiptFormPurchaseDate.text.toString()),
                InstantExitRequirement.Empty(formViewModel.attachments)
            )) {
                is FormUiEvent.ConfirmExit -> navigate(TicketsCsReceiptFormFragmentDirections.toCsQuitDialog())
                is FormUiEvent.Quit -> when (ticketsCsHelper.inputData.categoryType) {
                    is CsCategoryPassTypeDomain -> navigate(
                        TicketsCsFillRequestFragmentDirections.toCsCategoriesPassFragment()
                    )

                    else -> navigate(TicketsCsFillRequestFragmentDirections.toCsCategoriesDematFragment())
                }

                else -> {
                    // no-op
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so it is attached once per fragment instance; results are only
        // delivered once the lifecycle is at least started, so the view and binding exist when
        // this block runs.
        setFragmentResultListener("TICKETS_REQUEST_KEY_DATE_PICKER") { _, bundle ->
            val pickedDate =
                Instant.fromEpochMilliseconds(bundle.getLong("TICKETS_EXTRA_SELECTED_DATE_IN_LONG"))
            binding.includeReceiptFormLayout.ticketsCsReceiptFormPurchaseDate.setText(
                pickedDate.formatToDisplay()
            )
            // Must follow setText, because the enablement check reads the date field's text.
            updateContinueButton()
            viewModel.setDateValue(pickedDate)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the callback when the view goes away, so the same object can be registered
        // again on the next onViewCreated without firing against a destroyed binding.
        onBackPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarAndAppearanceLightStyle(binding.statusBar, StatusBarStyle.IDFM)
        // Tied to viewLifecycleOwner, so system back reaches the callback only while this view is
        // alive.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // The toolbar back arrow runs exactly the same exit decision as system back.
        binding.actionBar.setBackAction { onBackPressedCallback.handleOnBackPressed() }
        // Each view creation starts again on the choice layout with the form hidden.
        showHistoryLayout()
        with(formViewModel) {
            addAttachmentError.observe(viewLifecycleOwner, ::onFormEvent)
            formAttachmentsUiData.observe(viewLifecycleOwner, ::renderAttachments)
            sendFormResource.observe(viewLifecycleOwner, ::handleSendState)
        }
        // Each parameters emission starts a send; the result comes back through sendFormResource
        // into handleSendState.
        viewModel.formParameters.observe(viewLifecycleOwner) { formParameters ->
            formViewModel.sendForm(formParameters!!)
        }
    }

    /**
     * Null states are ignored, and clearFormStatus runs for every other state before branching.
     * Flags are tested in order (loading, then success, then error), so the first true flag wins,
     * and a state with none set only clears. The loading state uses INVISIBLE rather than GONE so
     * the button keeps its space while the progress bar shows.
     */
    private fun handleSendState(data: LoadStateData<FormUiEvent>?) {
        if (data == null) return
        formViewModel.clearFormStatus()
        when {
            data.loading -> {
                binding.includeReceiptFormLayout.ticketsCsReceiptOptionsContinueButton.visibility = View.INVISIBLE
                binding.includeReceiptFormLayout.ticketsCsReceiptOptionsProgressBar.visibility = View.VISIBLE
                binding.includeReceiptFormLayout.ticketsCsReceiptFormRadioGroup.children.forEach {
                    it.isEnabled = false
                }
                binding.includeReceiptFormLayout.ticketsCsReceiptFormTicketType.isEnabled = false
                binding.includeReceiptFormLayout.ticketsCsReceiptFormPurchaseDate.isEnabled = false
                binding.includeReceiptFormLayout.ticketsCsReceiptFormMessage.isEnabled = false
                binding.includeReceiptFormLayout.ticketsCsReceiptFormAddAttachmentBtn.isEnabled = false
                binding.includeReceiptFormLayout.ticketsCsReceiptFormAttachmentsContainer.children.forEach {
                    it.isEnabled = false
                }
            }

            data.success -> {
                binding.includeReceiptFormLayout.ticketsCsReceiptOptionsContinueButton.visibility = View.VISIBLE
                binding.includeReceiptFormLayout.ticketsCsReceiptOptionsProgressBar.visibility = View.INVISIBLE
                binding.includeReceiptFormLayout.ticketsCsReceiptFormRadioGroup.children.forEach {
                    it.isEnabled = true
                }
                binding.includeReceiptFormLayout.ticketsCsReceiptFormTicketType.isEnabled = true
                binding.includeReceiptFormLayout.ticketsCsReceiptFormPurchaseDate.isEnabled = true
                binding.includeReceiptFormLayout.ticketsCsReceiptFormMessage.isEnabled = true
                binding.includeReceiptFormLayout.ticketsCsReceiptFormAddAttachmentBtn.isEnabled = true
                binding.includeReceiptFormLayout.ticketsCsReceiptFormAttachmentsContainer.children.forEach {
                    it.isEnabled = true
                }
                // Success data is expected to be FormSuccessfullySent; any other type would fail
                // this cast.
                val email = (data.data as FormUiEvent.FormSuccessfullySent).userEmail
                navigate(TicketsCsReceiptFormFragmentDirections.toCsFormSentFragment(email))
            }

            data.error -> {
                binding.includeReceiptFormLayout.ticketsCsReceiptOptionsContinueButton.visibility = View.VISIBLE
                binding.includeReceiptFormLayout.ticketsCsReceiptOptionsProgressBar.visibility = View.INVISIBLE
                binding.includeReceiptFormLayout.ticketsCsReceiptFormRadioGroup.children.forEach {
                    it.isEnabled = true
                }
                binding.includeReceiptFormLayout.ticketsCsReceiptFormTicketType.isEnabled = true
                binding.includeReceiptFormLayout.ticketsCsReceiptFormPurchaseDate.isEnabled = true
                binding.includeReceiptFormLayout.ticketsCsReceiptFormMessage.isEnabled = true
                // After an error, the add button follows the attachment model's limit, defaulting
                // to enabled when no model has been published yet.
                binding.includeReceiptFormLayout.ticketsCsReceiptFormAddAttachmentBtn.isEnabled =
                    formViewModel.formAttachmentsUiData.value?.isAddAttachmentButtonEnabled ?: true
                binding.includeReceiptFormLayout.ticketsCsReceiptFormAttachmentsContainer.children.forEach {
                    it.isEnabled = true
                }
                // An invalidated auth token is handed to the helper instead of the generic error
                // dialog.
                if (data.errorCode is TicketsAuthTokenInvalidatedErrorCode) {
                    ticketsInvalidAuthTokenHelper.invalidToken()
                } else {
                    navigate(TicketsCsReceiptFormFragmentDirections.toCsErrorDialog())
                }
            }
        }
    }

    /**
     * Only the two attachment rejection events open a dialog; any other event is ignored.
     */
    private fun onFormEvent(event: FormUiEvent) = when (event) {
        is FormUiEvent.AttachmentInvalidFileType ->
            navigate(TicketsCsReceiptFormFragmentDirections.toCsInvalidFileFormatDialog())

        is FormUiEvent.AttachmentFileSizeTooLarge ->
            navigate(TicketsCsReceiptFormFragmentDirections.toCsInvalidFileSizeDialog())

        else -> {}
    }

    /**
     * A null model renders nothing. The container is rebuilt from the model, and each item's
     * remove action goes back to the shared form view model.
     */
    private fun renderAttachments(model: TicketsCsFormAttachmentsUiModel?) = model?.let {
        binding.includeReceiptFormLayout.ticketsCsReceiptFormAttachmentsContainer.refreshAttachments(model) {
            formViewModel.removeAttachment(it)
        }
        val addAttachmentButton = binding.includeReceiptFormLayout.ticketsCsReceiptFormAddAttachmentBtn
        addAttachmentButton.isEnabled = model.isAddAttachmentButtonEnabled
        // The button's drawable tint follows its enabled state: blue when enabled, the disabled
        // text colour otherwise.
        val colorId = if (addAttachmentButton.isEnabled) R.color.ratp_blue else R.color.text_disable
        addAttachmentButton.getDrawable(0)?.setTint(
            ContextCompat.getColor(addAttachmentButton.context, colorId)
        )
    }

    /**
     * Swaps the choice layout for the form, then builds the radio options and wires the inputs.
     */
    private fun showReceiptForm() = with(binding.includeReceiptFormLayout) {
        binding.includeReceiptHistoryLayout.root.visibility = View.GONE
        root.visibility = View.VISIBLE
        // Initialize the options
        val optionArray = ticketsCsReceiptFormRadioGroup.context.resources
            .getStringArray(R.array.ticketing_receipt_products)
        // Options are taken in reverse and each is inserted at index 0, so they end up in array
        // order ahead of any children already in the group. For example, [A, B, C] is inserted as
        // C, B, A and ends as A, B, C, followed by the existing "other" option.
        optionArray.reversed().forEach {
            val view = ticketsCsReceiptFormRadioGroup.inflate(
                R.layout.tickets_cs_receipt_form_option_include_view
            ) as RadioButton
            // A generated id gives each inflated option its own id, which checkedRadioButtonId and
            // findViewById rely on.
            view.id = View.generateViewId()
            view.text = it
            ticketsCsReceiptFormRadioGroup.addView(view, 0)
        }
        // Any selection reveals the remaining fields and re-runs the continue check, because
        // choosing "other" adds a requirement.
        ticketsCsReceiptFormRadioGroup.setOnCheckedChangeListener { _, checkId ->
            updateFormVisibility(this, checkId)
            updateContinueButton()
        }
        ticketsCsReceiptFormPurchaseDate.setDebouncedOnClickListener {
            // Shown on the parent fragment manager, the same manager the date result listener in
            // onCreate listens on.
            val dateDialog: BaseDialogFragment = TicketsReceiptDatePickerDialogFragment()
            dateDialog.show(parentFragmentManager)
        }
        ticketsCsReceiptFormTicketType.bindText {
            updateContinueButton()
        }
        // The extensions of all supported types are flattened, prefixed with a dot and joined; for
        // example, pdf and jpg become ".pdf ; .jpg".
        ticketsCsReceiptFormAttachmentsInfoMessage.text = getString(
            R.string.tickets_troubleshooting_form_attachment_info,
            3, 5,
            TicketsCsFormViewModel.ATTACHMENTS_SUPPORTED_FILE_TYPES.flatMap { it.extensions.toList() }
                .joinToString(" ; ") { ".$it" }
        )
        ticketsCsReceiptFormAddAttachmentBtn.setDebouncedOnClickListener {
            navigate(TicketsCsReceiptFormFragmentDirections.toCsAttachmentLocationDialog())
        }
        ticketsCsReceiptOptionsContinueButton.setDebouncedOnClickListener {
            // With "other" checked, the typed text is the product title; otherwise the checked
            // option's label is used.
            val ticketType = if (ticketsCsReceiptFormRadioGroup.checkedRadioButtonId ==
                R.id.tickets_cs_receipt_form_option_other
            ) {
                ticketsCsReceiptFormTicketType.text.toString()
            } else {
                ticketsCsReceiptFormRadioGroup.findViewById<RadioButton>(ticketsCsReceiptFormRadioGroup.checkedRadioButtonId).text.toString()
            }
            // Nothing is sent from here directly; the view model answers through formParameters.
            viewModel.onSendAction(
                formFieldValue = ticketsCsReceiptFormMessage.text.toString(),
                productTitle = ticketType
            )
        }
        binding.includeReceiptFormLayout.ticketsCsReceiptOptionsSeparator.visibility = View.VISIBLE
        binding.includeReceiptFormLayout.ticketsCsReceiptOptionsContinueButton.visibility = View.VISIBLE
    }

    private fun updateFormVisibility(
        binding: TicketsCsReceiptFormBinding,
        checkedId: Int
    ) = with(binding) {
        // Animates the visibility changes below within the form container.
        TransitionManager.beginDelayedTransition(ticketsCsReceiptForm)
        ticketsCsReceiptFormSeparator.visibility = View.VISIBLE
        ticketsCsReceiptFormPurchaseDateLabel.visibility = View.VISIBLE
        ticketsCsReceiptFormPurchaseDateLayout.visibility = View.VISIBLE
        ticketsCsReceiptFormMessageLabel.visibility = View.VISIBLE
        ticketsCsReceiptFormMessageLayout.visibility = View.VISIBLE
        ticketsCsReceiptFormAddAttachmentBtn.visibility = View.VISIBLE
        ticketsCsReceiptFormAttachmentsContainer.visibility = View.VISIBLE
        ticketsCsReceiptFormAttachmentsInfoMessage.visibility = View.VISIBLE

        // The free-text ticket type field appears only for "other" and is removed from layout for
        // every other option.
        when (checkedId) {
            R.id.tickets_cs_receipt_form_option_other -> {
                ticketsCsReceiptFormTicketTypeLayout.visibility = View.VISIBLE
            }

            else -> {
                ticketsCsReceiptFormTicketTypeLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Entry layout: one button opens the ticket history, and the other opens the form.
     */
    private fun showHistoryLayout() = with(binding.includeReceiptHistoryLayout) {
        binding.includeReceiptFormLayout.root.visibility = View.GONE
        root.visibility = View.VISIBLE
        ticketsCsReceiptOptionsButtonHistory.setDebouncedOnClickListener {
            navigate(TicketsCsReceiptFormFragmentDirections.toTicketsHistoryFragment())
        }
        ticketsCsReceiptOptionsButtonForm.setDebouncedOnClickListener {
            showReceiptForm()
        }
    }

    /**
     * Continue is enabled only when the date field is not blank and, when "other" is checked, the
     * typed ticket type is not blank. For example, "other" with a date but an empty type leaves it
     * disabled, while any listed option with a date enables it.
     */
    private fun updateContinueButton() = with(binding.includeReceiptFormLayout) {
        val isDateValid = !ticketsCsReceiptFormPurchaseDate.text.isNullOrBlank()
        val isTicketOptionValid =
            if (ticketsCsReceiptFormRadioGroup.checkedRadioButtonId == R.id.tickets_cs_receipt_form_option_other) {
                !ticketsCsReceiptFormTicketType.text.isNullOrBlank()
            } else {
                true
            }
        ticketsCsReceiptOptionsContinueButton.isEnabled =
            isDateValid && isTicketOptionValid
    }
}
