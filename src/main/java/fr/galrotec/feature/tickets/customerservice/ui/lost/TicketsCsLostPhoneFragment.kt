/*
 * Runs the lost or stolen device customer service form inside the shared template layout, with the
 * lost-device content inflated into its stub. The screen wires up a yes/no declaration, a
 * content-on-device choice, a free-text message, attachments and a send button. User actions go to
 * a form view model scoped to the customer service navigation graph. Three LiveData streams come
 * back from it: attachment errors open dialogs, attachment lists redraw the chips, and send status
 * switches the loader and navigates. Back presses, from the system or from the action bar, ask the
 * view model whether leaving needs confirmation.
 */
package fr.galrotec.feature.tickets.customerservice.ui.lost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper
import fr.galrotec.feature.tickets.common.model.TicketsAuthTokenInvalidatedErrorCode
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryPassTypeDomain
import fr.galrotec.feature.tickets.customerservice.model.form.TicketsCsFormAttachmentsUiModel
import fr.galrotec.feature.tickets.customerservice.ui.TicketsCsBaseFragment
import fr.galrotec.feature.tickets.customerservice.ui.fillrequest.TicketsCsFillRequestFragmentDirections
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.FormUiEvent
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel
import fr.galrotec.feature.tickets.databinding.TicketsCsLostDeviceIncludeViewBinding
import fr.galrotec.feature.tickets.databinding.TicketsCsTemplateFragmentBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.spanifyLink
import fr.galrotec.library.design.extension.getDrawable
import fr.galrotec.library.tickets.data.customerservice.model.TicketsCustomerServiceCode
import javax.inject.Inject

@AndroidEntryPoint
internal class TicketsCsLostPhoneFragment :
    TicketsCsBaseFragment(R.layout.tickets_cs_template_fragment) {

    /**
     * Scoped to the navigation graph rather than to this fragment, so attachments and send status
     * live as long as that graph is on the back stack and outlive this fragment's view.
     */
    private val viewModel by hiltNavGraphViewModels<TicketsCsFormViewModel>(
        R.id.tickets_menu_customer_service_graph,
    )

    /**
     * Both bindings are assigned in onCreateView, and every listener, observer and the back
     * callback reads them, so that code must only run while the view exists.
     */
    private var binding by autoCleared<TicketsCsTemplateFragmentBinding>()
    private var bindingStub by autoCleared<TicketsCsLostDeviceIncludeViewBinding>()

    @Inject
    internal lateinit var ticketsCsHelper: TicketsCsHelper
    @Inject
    internal lateinit var ticketsInvalidAuthTokenHelper: TicketsInvalidAuthTokenHelper
    @Inject
    internal lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

    /**
     * Enabled from construction. It is registered in onViewCreated and also called directly by the
     * action bar back button, so both paths share one exit decision.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Exit without confirmation only when nothing was typed, attached or answered
            val formExitEvent = viewModel.navigateToExit(
                TicketsCsFormViewModel.InstantExitRequirement.Blank(
                    bindingStub.customerServiceLostDeviceFormMessage.text.toString(),
                ),
                TicketsCsFormViewModel.InstantExitRequirement.Empty(viewModel.attachments),
                TicketsCsFormViewModel.InstantExitRequirement.Equals(
                    View.NO_ID,
                    bindingStub.ticketsCustomerServiceLostDeviceDeclaration.checkedRadioButtonId,
                )
            )
            // ConfirmExit asks the user through the quit dialog. Quit leaves at once. Any other
            // event is ignored, so the back press does nothing.
            when (formExitEvent) {
                is FormUiEvent.ConfirmExit -> {
                    navigate(TicketsCsLostPhoneFragmentDirections.toCsQuitDialog())
                }
                is FormUiEvent.Quit -> {
                    // Pass category flows go back to the pass categories list, and every other
                    // category type goes to the demat categories list.
                    if (ticketsCsHelper.inputData.categoryType is CsCategoryPassTypeDomain) {
                        navigate(TicketsCsFillRequestFragmentDirections.toCsCategoriesPassFragment())
                    } else {
                        navigate(TicketsCsFillRequestFragmentDirections.toCsCategoriesDematFragment())
                    }
                }
                else -> {
                    // No op
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base fragment inflates the layout given to its constructor. A null view means that
        // layout is missing, and it is reported as an illegal state rather than returned.
        binding = TicketsCsTemplateFragmentBinding.bind(
            super.onCreateView(inflater, container, savedInstanceState)
                ?: throw IllegalStateException("Missing customer service view: layout resource is not provided")
        )

        // layoutResource must be set before inflate(). A ViewStub can be inflated only once, which
        // holds here because each onCreateView call gets a fresh template binding.
        binding.ticketsCustomerServiceTemplateStub.run {
            layoutResource = R.layout.tickets_cs_lost_device_include_view
            bindingStub = TicketsCsLostDeviceIncludeViewBinding.bind(inflate())
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the callback so that a later back press does not read the bindings of a view
        // that is gone.
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views get their initial state and listeners before the observers are attached, so values
        // delivered later land on views that are already configured.
        setupViews()

        viewModel.run {
            addAttachmentError.observe(viewLifecycleOwner, ::handleUiEvent)
            formAttachmentsUiData.observe(viewLifecycleOwner, ::updateAttachments)
            sendFormResource.observe(viewLifecycleOwner, ::updateFormState)
        }

        // Tied to the view lifecycle owner. If the fragment has no activity, system back presses
        // are not intercepted here.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * Only the two attachment validation errors are handled; every other event arriving on this
     * stream is dropped.
     */
    private fun handleUiEvent(formUiEvent: FormUiEvent) {
        when (formUiEvent) {
            is FormUiEvent.AttachmentInvalidFileType -> {
                navigate(TicketsCsLostPhoneFragmentDirections.toCsInvalidFileFormatDialog())
            }
            is FormUiEvent.AttachmentFileSizeTooLarge -> {
                navigate(TicketsCsLostPhoneFragmentDirections.toCsInvalidFileSizeDialog())
            }
            else -> {
                // No op
            }
        }
    }

    private fun setupViews() {
        binding.ticketsCustomerServiceTemplateActionBar.run {
            title = getString(R.string.tickets_troubleshooting_form_title)
            setBackAction {
                backPressedCallback.handleOnBackPressed()
            }
        }

        // The title resource comes from the input data held by the shared helper, so it depends on
        // the category chosen earlier in the flow.
        binding.ticketsCustomerServiceTemplateTitle.setText(getString(ticketsCsHelper.inputData.titleResId))

        // Send starts disabled. Only a content-on-device selection enables it, and answering "no"
        // disables it again.
        binding.ticketsCustomerServiceTemplateAction.run {
            setText(getString(R.string.tickets_troubleshooting_setup_form_send_btn))
            isVisible = true
            isEnabled = false
        }

        binding.ticketsCustomerServiceTemplateActionSeparator.isVisible = true

        binding.ticketsCustomerServiceTemplateHeader.setText(getString(R.string.tickets_troubleshooting_receipt_form_header))

        binding.ticketsCustomerServiceTemplateAction.setDebouncedOnClickListener {
            sendForm()
        }

        // The link opens a custom tab only when remote config supplies a URL; with a null URL,
        // tapping it does nothing.
        bindingStub.ticketsCustomerServiceLostDeviceBottomLink.spanifyLink {
            ticketsRemoteConfigHelper.customerLossTheftUrl?.let { loadCustomTab(it) }
        }

        // The last argument lists every extension of every supported type, each with a leading
        // dot. For example, types with extensions jpg and png and another with pdf give ".jpg ;
        // .png ; .pdf".
        bindingStub.customerServiceLostDeviceAddAttachmentInfoMessage.text = getString(
            R.string.tickets_troubleshooting_form_attachment_info,
            3,
            5,
            TicketsCsFormViewModel.ATTACHMENTS_SUPPORTED_FILE_TYPES
                .flatMap { it.extensions.asList() }
                .joinToString(separator = " ; ") { ".$it" }
        )

        bindingStub.customerServiceLostDeviceAddAttachmentBtn.setDebouncedOnClickListener {
            navigate(TicketsCsLostPhoneFragmentDirections.toCsAttachmentLocationDialog())
        }

        // Choosing "yes" reveals the yes group and the separator but leaves send as it is, because
        // send still needs a content answer.
        bindingStub.ticketsCustomerServiceLostDeviceDeclaration.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.tickets_customer_service_lost_device_declaration_yes -> {
                    bindingStub.lostDeviceGroupYes.isVisible = true
                    bindingStub.lostDeviceGroupNo.isVisible = false
                    bindingStub.ticketsCustomerServiceLostDeviceSeparator.isVisible = true
                }
                R.id.tickets_customer_service_lost_device_declaration_no -> {
                    // clearCheck fires the content listener below, which enables send, whenever an
                    // answer was checked. The disable on the next line must therefore come after
                    // it, or "no" would leave send enabled.
                    bindingStub.ticketsCustomerServiceLostDeviceContentOnDevice.clearCheck()
                    binding.ticketsCustomerServiceTemplateAction.isEnabled = false
                    bindingStub.lostDeviceGroupYes.isVisible = false
                    bindingStub.lostDeviceGroupNo.isVisible = true
                    bindingStub.ticketsCustomerServiceLostDeviceSeparator.isVisible = false
                }
            }
        }

        // Any change enables send, including the cleared state produced by clearCheck.
        bindingStub.ticketsCustomerServiceLostDeviceContentOnDevice.setOnCheckedChangeListener { _, _ ->
            binding.ticketsCustomerServiceTemplateAction.isEnabled = true
        }
    }

    private fun sendForm() {
        // The visible label of the checked button is sent. For example, a checked button reading
        // "Phone" gives mapOf("userChoice" to "Phone"). With nothing checked this throws, which
        // send's disabled state is meant to prevent.
        val content = with(bindingStub.ticketsCustomerServiceLostDeviceContentOnDevice) {
            findViewById<RadioButton>(checkedRadioButtonId)?.text?.toString()
                ?: throw IllegalStateException()
        }
        viewModel.sendForm(
            TicketsCsFormViewModel.SendFormParameters(
                ticketsCsHelper.inputData,
                TicketsCustomerServiceCode.LossTheft,
                bindingStub.customerServiceLostDeviceFormMessage.text.toString(),
                mapOf("userChoice" to content),
            )
        )
    }

    /**
     * Null values are ignored. Removing a chip passes its index back to the view model, which owns
     * the attachment list.
     */
    private fun updateAttachments(formAttachments: TicketsCsFormAttachmentsUiModel?) {
        formAttachments?.let {
            bindingStub.customerServiceLostDeviceAddAttachmentContainer.refreshAttachments(it) { index ->
                viewModel.removeAttachment(index)
            }

            bindingStub.customerServiceLostDeviceAddAttachmentBtn.run {
                isEnabled = formAttachments.isAddAttachmentButtonEnabled

                // The drawable at position 0 is tinted to show whether the add button is enabled.
                val colorRes = when (isEnabled) {
                    true -> R.color.ratp_blue
                    false -> R.color.text_disable
                }
                getDrawable(0)?.setTint(ContextCompat.getColor(context, colorRes))
            }
        }
    }

    /**
     * Null states are ignored. For each non-null state, clearFormStatus is called first and the
     * captured formState drives the UI. The flags are checked in the order loading, success,
     * error, so the first true one wins.
     */
    private fun updateFormState(formState: LoadStateData<FormUiEvent>?) {
        formState?.let {
            viewModel.clearFormStatus()
            with(binding) {
                when {
                    // Send is hidden with isInvisible so it keeps its space while the loader
                    // shows. The message, add button and chips are locked during the request.
                    formState.loading -> {
                        ticketsCustomerServiceTemplateAction.isInvisible = true
                        ticketsCustomerServiceTemplateActionLoader.isVisible = true
                        bindingStub.customerServiceLostDeviceFormMessage.isEnabled = false
                        bindingStub.customerServiceLostDeviceAddAttachmentBtn.isEnabled = false
                        bindingStub.customerServiceLostDeviceAddAttachmentContainer.forEach { attachmentChip ->
                            attachmentChip.isEnabled = false
                        }
                    }
                    formState.success -> {
                        ticketsCustomerServiceTemplateAction.isVisible = true
                        ticketsCustomerServiceTemplateActionLoader.isInvisible = true
                        bindingStub.customerServiceLostDeviceFormMessage.isEnabled = true
                        bindingStub.customerServiceLostDeviceAddAttachmentBtn.isEnabled = true
                        bindingStub.customerServiceLostDeviceAddAttachmentContainer.forEach { attachmentChip ->
                            attachmentChip.isEnabled = true
                        }
                        // Success data is cast to FormSuccessfullySent; any other payload would
                        // throw here.
                        navigate(
                            TicketsCsLostPhoneFragmentDirections.toCsFormSentFragment(
                                (formState.data as FormUiEvent.FormSuccessfullySent).userEmail
                            )
                        )
                    }
                    formState.error -> {
                        ticketsCustomerServiceTemplateAction.isVisible = true
                        ticketsCustomerServiceTemplateActionLoader.isInvisible = true
                        bindingStub.customerServiceLostDeviceFormMessage.isEnabled = true
                        // The add button goes back to the state given by the latest attachment
                        // data, or to enabled if none has arrived yet.
                        bindingStub.customerServiceLostDeviceAddAttachmentBtn.isEnabled =
                            viewModel.formAttachmentsUiData.value?.isAddAttachmentButtonEnabled ?: true
                        bindingStub.customerServiceLostDeviceAddAttachmentContainer.forEach { attachmentChip ->
                            attachmentChip.isEnabled = true
                        }
                        // An invalidated auth token is handed to the token helper, and every other
                        // error opens the generic error dialog.
                        when (formState.errorCode) {
                            is TicketsAuthTokenInvalidatedErrorCode -> {
                                ticketsInvalidAuthTokenHelper.invalidToken()
                            }
                            else -> {
                                navigate(TicketsCsLostPhoneFragmentDirections.toCsErrorDialog())
                            }
                        }
                    }
                }
            }
        }
    }
}
