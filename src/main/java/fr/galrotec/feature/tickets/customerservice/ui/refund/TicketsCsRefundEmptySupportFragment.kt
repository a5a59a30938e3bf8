/*
 * Hosts the refund form shown when there is no support to refund: attachments, an optional message
 * and a send button, inflated into a shared template layout through a view stub. The send button
 * passes the helper's input data and the typed message to the refund view model, whose
 * formParameters output is forwarded to the graph-scoped form view model's sendForm. The form view
 * model's sendFormResource then drives the loading, success and error states through
 * handleLoadState. Its attachment output redraws the attachment list and shows the rest of the
 * form only once at least one file is attached. Back presses and the toolbar back action go
 * through one callback that asks the form view model whether to confirm before leaving.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.transition.TransitionManager
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper
import fr.galrotec.feature.tickets.common.model.TicketsAuthTokenInvalidatedErrorCode
import fr.galrotec.feature.tickets.customerservice.model.form.TicketsCsFormAttachmentsUiModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.FormUiEvent
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.refund.TicketsCsRefundEmptySupportViewModel
import fr.galrotec.feature.tickets.databinding.TicketsCsRefundEmptySupportIncludeViewBinding
import fr.galrotec.feature.tickets.databinding.TicketsCsTemplateFragmentBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.design.extension.getDrawable
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import javax.inject.Inject

@AndroidEntryPoint
internal class TicketsCsRefundEmptySupportFragment :
    EmptySupportRefundFragmentBase(R.layout.tickets_cs_template_fragment) {

    @Inject
    internal lateinit var ticketsCsHelper: TicketsCsHelper

    @Inject
    internal lateinit var ticketsInvalidAuthTokenHelper: TicketsInvalidAuthTokenHelper

    /**
     * Scoped to the customer service navigation graph, so other destinations in that graph share
     * this instance and its attachments while the graph stays on the back stack.
     */
    private val formViewModel: TicketsCsFormViewModel by hiltNavGraphViewModels(R.id.tickets_menu_customer_service_graph)
    /**
     * Scoped to this fragment alone; it only turns the send action into form parameters for
     * formViewModel.
     */
    private val refundViewModel: TicketsCsRefundEmptySupportViewModel by viewModels()

    private var binding by autoCleared<TicketsCsTemplateFragmentBinding>()
    /**
     * Binding of the refund include layout inflated into the template's stub in onCreateView; it
     * is usable only after that inflation.
     */
    private var bindingStub by autoCleared<TicketsCsRefundEmptySupportIncludeViewBinding>()

    /**
     * Only the two attachment rejection events open a dialog; every other event is ignored here.
     */
    private fun handleFormEvent(event: FormUiEvent) {
        when (event) {
            is FormUiEvent.AttachmentInvalidFileType ->
                navigate(TicketsCsRefundEmptySupportFragmentDirections.toCsInvalidFileFormatDialog())

            is FormUiEvent.AttachmentFileSizeTooLarge ->
                navigate(TicketsCsRefundEmptySupportFragmentDirections.toCsInvalidFileSizeDialog())

            else -> {}
        }
    }

    private fun handleLoadState(data: LoadStateData<FormUiEvent>?) {
        data?.run {
            // Runs for every non-null state before it is handled.
            formViewModel.clearFormStatus()

            when {
                // While sending, the send button is swapped for its loader and the message field
                // and attachment rows are disabled, so the form cannot change mid-request.
                loading -> {
                    binding.ticketsCustomerServiceTemplateAction.visibility = View.INVISIBLE
                    binding.ticketsCustomerServiceTemplateActionLoader.visibility = View.VISIBLE
                    bindingStub.customerServiceRefundEmptySupportAdditionalFormMessage.isEnabled = false
                    bindingStub.customerServiceFormEmptySupportAttachmentsContainer.children.forEach { it.isEnabled = false }
                }

                success -> {
                    binding.ticketsCustomerServiceTemplateAction.visibility = View.VISIBLE
                    binding.ticketsCustomerServiceTemplateActionLoader.visibility = View.INVISIBLE
                    bindingStub.customerServiceRefundEmptySupportAdditionalFormMessage.isEnabled = true
                    bindingStub.customerServiceFormEmptySupportAttachmentsContainer.children.forEach { it.isEnabled = true }
                    // A success state is read as FormSuccessfullySent so its email can be passed
                    // to the sent screen.
                    val userEmail = (this.data as FormUiEvent.FormSuccessfullySent).userEmail
                    navigate(TicketsCsRefundEmptySupportFragmentDirections.toCsFormSentFragment(userEmail))
                }

                error -> {
                    binding.ticketsCustomerServiceTemplateAction.visibility = View.VISIBLE
                    binding.ticketsCustomerServiceTemplateActionLoader.visibility = View.INVISIBLE
                    bindingStub.customerServiceRefundEmptySupportAdditionalFormMessage.isEnabled = true
                    bindingStub.customerServiceFormEmptySupportAttachmentsContainer.children.forEach { it.isEnabled = true }
                    // An invalidated auth token is handed to the token helper instead of showing
                    // the generic error dialog.
                    when (errorCode) {
                        is TicketsAuthTokenInvalidatedErrorCode ->
                            ticketsInvalidAuthTokenHelper.invalidToken()

                        else ->
                            navigate(TicketsCsRefundEmptySupportFragmentDirections.toCsErrorDialog())
                    }
                }
                else -> {}
            }
        }
    }

    private fun showAttachments(model: TicketsCsFormAttachmentsUiModel?) {
        model?.run {
            // Redraws the attachment rows from the model; each row's removal goes back to
            // formViewModel.removeAttachment, which emits a new model into this method.
            bindingStub.customerServiceFormEmptySupportAttachmentsContainer.refreshAttachments(this, formViewModel::removeAttachment)

            bindingStub.customerServiceFormEmptySupportAddAttachmentBtn.apply {
                isEnabled = isAddAttachmentButtonEnabled
                // The icon tint follows the enabled state just set: blue when more files can be
                // added, the disabled text color otherwise.
                val tintColor = if (isEnabled) R.color.ratp_blue else R.color.text_disable
                getDrawable(0)?.setTint(ContextCompat.getColor(context, tintColor))
            }

            // With no attachment the send button stays disabled and the message section stays
            // hidden; the first attachment reveals it.
            val showForm = attachments.isNotEmpty()

            binding.ticketsCustomerServiceTemplateAction.isEnabled = showForm

            // Animates the visibility changes made below inside the template content.
            TransitionManager.beginDelayedTransition(binding.ticketsCustomerServiceTemplateContent)
            bindingStub.customerServiceRefundEmptySupportAdditionalFormSeparator.visibility = if (showForm) View.VISIBLE else View.GONE
            bindingStub.customerServiceRefundEmptySupportAdditionalFormAnalysis.visibility = if (showForm) View.VISIBLE else View.GONE
            bindingStub.customerServiceRefundEmptySupportAdditionalFormMessageLabel.visibility = if (showForm) View.VISIBLE else View.GONE
            bindingStub.customerServiceRefundEmptySupportAdditionalFormMessageLayout.visibility = if (showForm) View.VISIBLE else View.GONE
            // This later assignment sets the analysis view's visibility again, so its final state
            // follows only whether the input category is VALIDATION.
            bindingStub.customerServiceRefundEmptySupportAdditionalFormAnalysis.visibility =
                if (ticketsCsHelper.inputData.categoryType == CsCategoryDematTypeDomain.VALIDATION) View.VISIBLE else View.GONE
        }
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The view model decides from the current attachments whether leaving needs
            // confirmation (quit dialog) or can go straight back to the categories screen; any
            // other event leaves the user here.
            val event = formViewModel.navigateToExit(TicketsCsFormViewModel.InstantExitRequirement.Empty(formViewModel.attachments))

            when (event) {
                is FormUiEvent.ConfirmExit -> navigate(TicketsCsRefundEmptySupportFragmentDirections.toCsQuitDialog())

                is FormUiEvent.Quit -> navigate(TicketsCsRefundEmptySupportFragmentDirections.toCsCategoriesFragment())
                else -> {}
            }
        }
    }

    private fun sendForm() {
        // The message is read from the field at click time and sent with the helper's input data;
        // the result comes back through refundViewModel.formParameters.
        refundViewModel.onSendAction(ticketsCsHelper.inputData, bindingStub.customerServiceRefundEmptySupportAdditionalFormMessage.text.toString())
    }

    private fun setupViews() {
        binding.ticketsCustomerServiceTemplateActionBar.title = getString(R.string.tickets_troubleshooting_form_title)
        // The toolbar back action reuses the back-press logic so both exits follow the same
        // confirmation rule.
        binding.ticketsCustomerServiceTemplateActionBar.setBackAction { backPressedCallback.handleOnBackPressed() }
        // The title depends on the input data, so the helper must hold it before the view is
        // created.
        binding.ticketsCustomerServiceTemplateTitle.text = getString(ticketsCsHelper.inputData.titleResId)
        binding.ticketsCustomerServiceTemplateHeader.setText(getString(R.string.tickets_cs_refund_failed_form_header))

        // Action button
        binding.ticketsCustomerServiceTemplateAction.setText(getString(R.string.tickets_troubleshooting_form_send_btn))
        binding.ticketsCustomerServiceTemplateAction.visibility = View.VISIBLE
        // The attachment info text lists every extension of every supported type, each prefixed
        // with a dot and joined by " ; "; for types with extensions [pdf] and [jpg, png] it reads
        // ".pdf ; .jpg ; .png".
        binding.ticketsCustomerServiceTemplateActionSeparator.visibility = View.VISIBLE

        // Additional views
        bindingStub.customerServiceFormEmptyAttachmentsInfoMessage.text = getString(
            R.string.tickets_troubleshooting_form_attachment_info,
            3,
            5,
            TicketsCsFormViewModel.ATTACHMENTS_SUPPORTED_FILE_TYPES.flatMap { type -> type.extensions.asList() }.joinToString(" ; ") { ".$it" }
        )

        // Listeners
        binding.ticketsCustomerServiceTemplateAction.setDebouncedOnClickListener { sendForm() }
        // Adding an attachment starts by choosing its source in a dialog.
        bindingStub.customerServiceFormEmptySupportAddAttachmentBtn.setDebouncedOnClickListener { navigate(TicketsCsRefundEmptySupportFragmentDirections.toCsAttachmentLocationDialog()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The parent inflates the template layout given to its constructor; a null view is treated
        // as a fatal setup error.
        val view = super.onCreateView(inflater, container, savedInstanceState) ?: error("Missing customer service view: layout resource is not provided")
        binding = TicketsCsTemplateFragmentBinding.bind(view)

        // The refund layout must be set on the stub before inflate(), and the inflated view is
        // bound so bindingStub is ready before onViewCreated.
        binding.ticketsCustomerServiceTemplateStub.run {
            layoutResource = R.layout.tickets_cs_refund_empty_support_include_view
            bindingStub = TicketsCsRefundEmptySupportIncludeViewBinding.bind(inflate())
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the callback from the dispatcher so a recreated view can register it again.
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarAndAppearanceLightStyle(binding.ticketsCustomerServiceTemplateStatusBar, StatusBarStyle.IDFM)

        // Views are set up before observers are attached, so the first emitted state finds the
        // texts and listeners already in place.
        setupViews()

        // Observe FormViewModel outputs
        with(formViewModel) {
            // All observers use the view lifecycle, so they stop with the view while the shared
            // view model outlives it.
            sendFormResource.observe(viewLifecycleOwner, ::handleLoadState)
            addAttachmentError.observe(viewLifecycleOwner, ::handleFormEvent)
            formAttachmentsUiData.observe(viewLifecycleOwner, ::showAttachments)
        }

        // Links the two view models: each parameter set from the refund view model starts a send
        // in the form view model.
        refundViewModel.formParameters.observe(viewLifecycleOwner, formViewModel::sendForm)

        // Back pressed callback handled manually
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }
}
