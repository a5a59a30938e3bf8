/*
 * Drives a customer-service request form. The fragment inflates a shared template layout, swaps a
 * form section into its view stub, and passes the document number, message and attachments to a
 * view model scoped to the customer-service navigation graph. Once the view exists, it observes
 * the view model's attachment-error, attachment and send-state LiveData, which toggle the buttons,
 * the loader and whether inputs are enabled, or navigate to dialogs and a confirmation screen.
 * System back and the action-bar back arrow both go through one callback, which lets the view
 * model decide between quitting, confirming first or staying. The send action is enabled only
 * while the document number is not blank.
 */
package fr.galrotec.feature.tickets.customerservice.ui.fillrequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryPassTypeDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper
import fr.galrotec.feature.tickets.common.model.TicketsAuthTokenInvalidatedErrorCode
import fr.galrotec.feature.tickets.customerservice.model.form.TicketsCsFormAttachmentsUiModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.FormUiEvent
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.FormUiEvent.AttachmentFileSizeTooLarge
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.FormUiEvent.AttachmentInvalidFileType
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.FormUiEvent.ConfirmExit
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.FormUiEvent.FormSuccessfullySent
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.FormUiEvent.Quit
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel.InstantExitRequirement
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel.SendFormParameters
import fr.galrotec.feature.tickets.databinding.TicketsCsFillRequestFormIncludeViewBinding
import fr.galrotec.feature.tickets.databinding.TicketsCsTemplateFragmentBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.Views
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.design.extension.bindText
import fr.galrotec.library.design.extension.getDrawable
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.tickets.data.customerservice.model.TicketsCustomerServiceCode
import javax.inject.Inject

@AndroidEntryPoint
class TicketsCsFillRequestFragment : TicketsCsFillRequestFragmentBase(R.layout.tickets_cs_template_fragment) {

    @Inject
    internal lateinit var ticketsCsHelper: TicketsCsHelper

    @Inject
    lateinit var views: Views

    @Inject
    internal lateinit var ticketsInvalidAuthTokenHelper: TicketsInvalidAuthTokenHelper

    /**
     * Both bindings are assigned in onCreateView, so every method reading them expects to run
     * while the view exists.
     */
    private var binding by autoCleared<TicketsCsTemplateFragmentBinding>()
    private var bindingStub by autoCleared<TicketsCsFillRequestFormIncludeViewBinding>()

    /**
     * Scoped to the customer-service graph, so attachments and send state persist while the
     * dialogs opened from here are shown and closed.
     */
    private val viewModel by hiltNavGraphViewModels<TicketsCsFormViewModel>(R.id.tickets_menu_customer_service_graph)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A null view from the base means it inflated nothing, which this screen cannot work
        // without, so it fails fast.
        val view = super.onCreateView(inflater, container, savedInstanceState)
            ?: throw IllegalStateException("Missing customer service view: layout resource is not provided")

        binding = TicketsCsTemplateFragmentBinding.bind(view)

        // layoutResource has to be set before inflate(), which replaces the stub with the form
        // section and returns the inflated view.
        binding.ticketsCustomerServiceTemplateStub.apply {
            layoutResource = R.layout.tickets_cs_fill_request_form_include_view
            bindingStub = TicketsCsFillRequestFormIncludeViewBinding.bind(inflate())
        }

        return binding.root
    }

    /**
     * Constructed enabled and stored as a field, so the same instance is registered in each
     * onViewCreated and also called directly by navigateBack.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The view model gets three checks, namely no attachments, blank message and blank
            // document number, and returns ConfirmExit to show the quit dialog or Quit to leave
            // straight away; any other result keeps the user on the form.
            when (
                viewModel.navigateToExit(
                    InstantExitRequirement.Empty(viewModel.attachments),
                    InstantExitRequirement.Blank(bindingStub.fillRequestFormMessage.text.toString()),
                    InstantExitRequirement.Blank(bindingStub.fillRequestFormDocNumber.text.toString())
                )
            ) {
                is ConfirmExit -> navigate(TicketsCsFillRequestFragmentDirections.toCsQuitDialog())
                is Quit -> {
                    // The category type held by the helper picks the list to return to: pass
                    // categories for CsCategoryPassTypeDomain, the other list for every other
                    // type.
                    when (ticketsCsHelper.inputData.categoryType) {
                        is CsCategoryPassTypeDomain -> navigate(TicketsCsFillRequestFragmentDirections.toCsCategoriesPassFragment())
                        else -> navigate(TicketsCsFillRequestFragmentDirections.toCsCategoriesDematFragment())
                    }
                }
                else -> Unit
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the field-held callback when the view goes away, because the next onViewCreated
        // adds the same instance again.
        onBackPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarAndAppearanceLightStyle(binding.ticketsCustomerServiceTemplateStatusBar, StatusBarStyle.IDFM)
        setupViews()

        // Observers use viewLifecycleOwner, so they stop with the view rather than with the
        // fragment.
        viewModel.addAttachmentError.observe(viewLifecycleOwner, ::onFormEvent)
        viewModel.formAttachmentsUiData.observe(viewLifecycleOwner, ::onAttachmentsChanged)
        viewModel.sendFormResource.observe(viewLifecycleOwner, ::onSendFormStateChanged)

        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    /**
     * Only invalid type and excessive size open a dialog; every other event is ignored here.
     */
    private fun onFormEvent(event: FormUiEvent) {
        when (event) {
            is AttachmentInvalidFileType -> navigate(TicketsCsFillRequestFragmentDirections.toCsInvalidFileFormatDialog())
            is AttachmentFileSizeTooLarge -> navigate(TicketsCsFillRequestFragmentDirections.toCsInvalidFileSizeDialog())
            else -> Unit
        }
    }

    private fun onAttachmentsChanged(data: TicketsCsFormAttachmentsUiModel?) = updateAttachments(data)

    private fun onSendFormStateChanged(data: LoadStateData<FormUiEvent>?) = updateSendFormState(data)

    /**
     * A null model leaves the attachment list and add button as they were.
     */
    private fun updateAttachments(model: TicketsCsFormAttachmentsUiModel?) {
        if (model != null) {
            bindingStub.fillRequestFormAttachmentsContainer.refreshAttachments(model) {
                removeAttachmentAt(it)
            }
            bindingStub.fillRequestFormAddAttachmentBtn.apply {
                isEnabled = model.isAddAttachmentButtonEnabled

                // The tint follows the enabled flag just set, so a disabled add button shows the
                // disabled text color on the drawable returned by getDrawable(0).
                val color = if (isEnabled) R.color.ratp_blue else R.color.text_disable
                this.getDrawable(0)?.setTint(ContextCompat.getColor(context, color))
            }
        }
    }

    private fun removeAttachmentAt(index: Int) {
        viewModel.removeAttachment(index)
    }

    private fun updateSendFormState(data: LoadStateData<FormUiEvent>?) {
        // Null states are skipped; otherwise the view model status is cleared before the UI
        // reacts, while this local data still holds the state being handled.
        if (data == null) return
        viewModel.clearFormStatus()
        binding.run {
            // Branches are checked in order, so a state flagged both loading and success is
            // treated as loading.
            when {
                data.loading -> {
                    // While sending, the action is hidden but keeps its space (INVISIBLE), the
                    // loader takes its place and all inputs are locked.
                    ticketsCustomerServiceTemplateAction.visibility = View.INVISIBLE
                    ticketsCustomerServiceTemplateActionLoader.visibility = View.VISIBLE
                    bindingStub.run {
                        fillRequestFormMessage.isEnabled = false
                        fillRequestFormAddAttachmentBtn.isEnabled = false
                        fillRequestFormAttachmentsContainer.children.forEach {
                            it.isEnabled = false
                        }
                    }
                }
                data.success -> {
                    ticketsCustomerServiceTemplateAction.visibility = View.VISIBLE
                    ticketsCustomerServiceTemplateActionLoader.visibility = View.INVISIBLE
                    bindingStub.run {
                        fillRequestFormMessage.isEnabled = true
                        fillRequestFormAddAttachmentBtn.isEnabled = true
                        fillRequestFormAttachmentsContainer.children.forEach {
                            it.isEnabled = true
                        }
                    }
                    // On success, the data must be a FormSuccessfullySent; its userEmail is passed
                    // on to the confirmation screen.
                    navigate(
                        TicketsCsFillRequestFragmentDirections.toCsFormSentFragment(
                            (data.data as FormSuccessfullySent).userEmail
                        )
                    )
                }
                data.error -> {
                    ticketsCustomerServiceTemplateAction.visibility = View.VISIBLE
                    ticketsCustomerServiceTemplateActionLoader.visibility = View.INVISIBLE
                    bindingStub.run {
                        fillRequestFormMessage.isEnabled = true
                        // The add button follows the latest attachment model again, falling back
                        // to enabled when no model has been published yet.
                        fillRequestFormAddAttachmentBtn.isEnabled =
                            viewModel.formAttachmentsUiData.value?.isAddAttachmentButtonEnabled ?: true
                        fillRequestFormAttachmentsContainer.children.forEach {
                            it.isEnabled = true
                        }
                    }
                    // An invalidated auth token goes to the token helper instead of the generic
                    // error dialog.
                    if (data.errorCode is TicketsAuthTokenInvalidatedErrorCode) {
                        ticketsInvalidAuthTokenHelper.invalidToken()
                    } else {
                        navigate(TicketsCsFillRequestFragmentDirections.toCsErrorDialog())
                    }
                }
            }
        }
    }

    private fun setupViews() {
        binding.run {
            ticketsCustomerServiceTemplateActionBar.run {
                title = getString(R.string.tickets_troubleshooting_fill_request_form_action_bar_title)
                // The action-bar back arrow uses the same exit decision as the system back button.
                setBackAction { navigateBack() }
            }
            ticketsCustomerServiceTemplateAction.visibility = View.VISIBLE
            // Runs once before the text listener is attached, so the button starts disabled for an
            // empty document number and enabled for restored text.
            updateSendButtonState()
            ticketsCustomerServiceTemplateActionSeparator.visibility = View.VISIBLE
            ticketsCustomerServiceTemplateTitle.text =
                getString(R.string.tickets_troubleshooting_fill_request_title)
            ticketsCustomerServiceTemplateHeader.text =
                getString(R.string.tickets_troubleshooting_receipt_form_header)
        }

        bindingStub.run {
            // Each edit of the document number re-evaluates whether sending is allowed.
            fillRequestFormDocNumber.bindText { updateSendButtonState() }
            fillRequestFormAddAttachmentBtn.apply {
                setDebouncedOnClickListener { view -> onAddAttachmentClicked(view) }
            }
            // The extension list is flattened across all supported types and joined; types with
            // extensions pdf and jpg give ".pdf ; .jpg".
            fillRequestFormAttachmentsInfoMessage.text = getString(
                R.string.tickets_troubleshooting_form_attachment_info,
                3,
                5,
                TicketsCsFormViewModel.ATTACHMENTS_SUPPORTED_FILE_TYPES
                    .flatMap { it.extensions.asList() }
                    .joinToString(" ; ") { ".$it" }
            )
        }

        binding.run {
            ticketsCustomerServiceTemplateAction.apply {
                // Sending is bound after updateSendButtonState, so the click handler exists
                // whatever the initial enabled state.
                setDebouncedOnClickListener { onSendClicked(it) }
            }
        }
    }

    private fun onAddAttachmentClicked(view: View) {
        navigate(TicketsCsFillRequestFragmentDirections.toCsAttachmentLocationDialog())
    }

    private fun onSendClicked(view: View) {
        // The keyboard is hidden before reading fields, and the texts are sent exactly as typed,
        // untrimmed.
        views.hideKeyboard(view)
        val docNumber = bindingStub.fillRequestFormDocNumber.text.toString()
        val message = bindingStub.fillRequestFormMessage.text.toString()

        // The document number is sent in the extra-fields map under the key "registrationNumber",
        // together with the helper's input data and the SecondContact code.
        viewModel.sendForm(
            SendFormParameters(
                ticketsCsHelper.inputData,
                TicketsCustomerServiceCode.SecondContact,
                message,
                mapOf("registrationNumber" to docNumber)
            )
        )
    }

    private fun navigateBack() {
        // Calls the callback directly, so this path never passes through the dispatcher.
        onBackPressedCallback.handleOnBackPressed()
    }

    private fun updateSendButtonState() {
        val docNumber = bindingStub.fillRequestFormDocNumber.text
        // Blank text counts as empty, so a document number of only spaces keeps the send action
        // disabled.
        binding.ticketsCustomerServiceTemplateAction.isEnabled = !docNumber.isNullOrBlank()
    }
}
