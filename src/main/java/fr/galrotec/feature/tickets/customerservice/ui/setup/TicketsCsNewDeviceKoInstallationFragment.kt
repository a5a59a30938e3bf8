/*
 * Shows the customer-service screen for a failed new-device installation. It inflates its own
 * include layout into the shared template stub and asks, through a yes/no radio group, whether to
 * send a form. Choosing yes reveals a message field, and the action button submits it through the
 * nav-graph-scoped TicketsCsFormViewModel. Choosing no stores the missing-contract category in
 * TicketsCsHelper and opens the missing-contracts screen. Send progress comes back through
 * sendFormResource, which drives the loader, which inputs are enabled, and navigation to the sent
 * screen, the error dialog or token invalidation.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.ui.BaseTemplateFragment
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper
import fr.galrotec.feature.tickets.common.model.TicketsAuthTokenInvalidatedErrorCode
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.dematTechnicalIssue
import fr.galrotec.feature.tickets.customerservice.model.category.toUiModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.FormUiEvent
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel
import fr.galrotec.feature.tickets.databinding.TicketsCsNewDeviceInstallationKoIncludeViewBinding
import fr.galrotec.feature.tickets.databinding.TicketsCsTemplateFragmentBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.spanifyLink
import javax.inject.Inject

@AndroidEntryPoint
class TicketsCsNewDeviceKoInstallationFragment : BaseTemplateFragment(R.layout.tickets_cs_template_fragment) {

    @Inject
    internal lateinit var ticketsCsHelper: TicketsCsHelper

    @Inject
    internal lateinit var ticketsInvalidAuthTokenHelper: TicketsInvalidAuthTokenHelper

    @Inject
    internal lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

    /**
     * Scoped to the customer-service navigation graph rather than to this fragment, so its form
     * state is shared with the other screens in that graph and outlives this one.
     */
    private val viewModel: TicketsCsFormViewModel by hiltNavGraphViewModels(R.id.tickets_menu_customer_service_graph)

    /**
     * Both bindings are assigned in onCreateView and must not be read before it runs.
     */
    private var binding by autoCleared<TicketsCsTemplateFragmentBinding>()
    private var bindingStub by autoCleared<TicketsCsNewDeviceInstallationKoIncludeViewBinding>()

    private val navArgs by navArgs<TicketsCsNewDeviceKoInstallationFragmentArgs>()

    /**
     * Enabled from creation. It handles both the system back press (registered in onViewCreated)
     * and the action-bar back action, which calls handleOnBackPressed directly; both lead to the
     * categories screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigate(TicketsCsNewDeviceKoInstallationFragmentDirections.toCsCategoriesFragment())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The superclass inflates the layout given to the constructor; a null view means no layout
        // was supplied.
        val view = super.onCreateView(inflater, container, savedInstanceState)
            ?: throw IllegalStateException("Missing customer service view: layout resource is not provided")
        binding = TicketsCsTemplateFragmentBinding.bind(view)
        // The layout resource must be set before inflate(), which replaces the stub and returns
        // the inflated view that the second binding wraps.
        binding.ticketsCustomerServiceTemplateStub.run {
            layoutResource = R.layout.tickets_cs_new_device_installation_ko_include_view
            bindingStub = TicketsCsNewDeviceInstallationKoIncludeViewBinding.bind(inflate())
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the callback when the view goes away; onViewCreated adds the same callback
        // object again for each new view.
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ticketsCustomerServiceTemplateActionBar.run {
            title = getString(R.string.tickets_troubleshooting_form_title)
            setBackAction { backPressedCallback.handleOnBackPressed() }
        }

        // The title comes from the category data stored earlier in TicketsCsHelper.
        binding.ticketsCustomerServiceTemplateTitle.text =
            getString(ticketsCsHelper.inputData.titleResId)
        binding.ticketsCustomerServiceTemplateHeader.setText(R.string.tickets_troubleshooting_setup_done_header)

        // The FAQ link opens a custom tab only when remote config provides a URL; with a null URL
        // the tap does nothing.
        bindingStub.ticketsCustomerServiceNewDeviceInstallationKoLink.spanifyLink {
            ticketsRemoteConfigHelper.faqUrl?.let { loadCustomTab(it) }
        }
        bindingStub.ticketsCustomerServiceNewDeviceInstallationKoSendFormRadioButtons.setOnCheckedChangeListener(
            ::onSendFormRadioChanged,
        )

        binding.ticketsCustomerServiceTemplateActionSeparator.isVisible = true
        binding.ticketsCustomerServiceTemplateAction.run {
            isVisible = true
            text = getString(R.string.tickets_troubleshooting_setup_form_send_btn)
            // A yes choice sends the form with the typed message and the source type from the
            // navigation arguments. Any other state, including no, takes the missing-contract
            // path.
            setDebouncedOnClickListener {
                if (bindingStub.ticketsCustomerServiceNewDeviceInstallationKoSendFormYes.isChecked) {
                    viewModel.sendFormFromMaterialChange(
                        ticketsCsHelper.inputData,
                        bindingStub.ticketsCustomerServiceNewDeviceInstallationKoMessage.text.toString(),
                        navArgs.sourceType,
                    )
                } else {
                    // first throws NoSuchElementException if dematTechnicalIssue holds no
                    // MISSING_CONTRACT entry.
                    ticketsCsHelper.storeInputData(dematTechnicalIssue.first { it.categoryType == CsCategoryDematTypeDomain.MISSING_CONTRACT }.toUiModel())
                    navigate(TicketsCsNewDeviceKoInstallationFragmentDirections.toCsMissingContractsFragment())
                }
            }
        }

        // Results arrive asynchronously and are handled in onSendFormStateChanged.
        viewModel.sendFormResource.observe(viewLifecycleOwner, ::onSendFormStateChanged)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * Any radio change enables the action button, then switches the visible fields.
     */
    private fun onSendFormRadioChanged(radioGroup: RadioGroup, checkedButton: Int) {
        binding.ticketsCustomerServiceTemplateAction.isEnabled = true
        updateSendFormLayout(checkedButton)
    }

    /**
     * Yes shows the message label and input, hides the two bottom texts and labels the button as a
     * form send. No does the reverse and restores the setup label first set in onViewCreated. Any
     * other id, such as -1 after the group is cleared, changes nothing.
     */
    private fun updateSendFormLayout(checkedButton: Int) {
        when (checkedButton) {
            R.id.tickets_customer_service_new_device_installation_ko_send_form_yes -> {
                bindingStub.ticketCustomerServiceNewDeviceInstallationKoMessageLabel.isVisible = true
                bindingStub.ticketsCustomerServiceNewDeviceInstallationKoMessageLayout.isVisible = true
                bindingStub.ticketsCustomerServiceNewDeviceInstallationKoBottomMainText.isVisible = false
                bindingStub.ticketsCustomerServiceNewDeviceInstallationKoBottomHelperText.isVisible = false
                binding.ticketsCustomerServiceTemplateAction.text =
                    getString(R.string.tickets_troubleshooting_form_send_btn)
            }

            R.id.tickets_customer_service_new_device_installation_ko_send_form_no -> {
                bindingStub.ticketCustomerServiceNewDeviceInstallationKoMessageLabel.isVisible = false
                bindingStub.ticketsCustomerServiceNewDeviceInstallationKoMessageLayout.isVisible = false
                bindingStub.ticketsCustomerServiceNewDeviceInstallationKoBottomMainText.isVisible = true
                bindingStub.ticketsCustomerServiceNewDeviceInstallationKoBottomHelperText.isVisible = true
                binding.ticketsCustomerServiceTemplateAction.text =
                    getString(R.string.tickets_troubleshooting_setup_form_send_btn)
            }
        }
    }

    /**
     * A null state is ignored. clearFormStatus is called once for each non-null state before the
     * branches run. The branches are tried in order (loading, success, error), so a state with
     * none of these flags set changes nothing.
     */
    private fun onSendFormStateChanged(state: LoadStateData<FormUiEvent>?) {
        if (state == null) return
        viewModel.clearFormStatus()

        when {
            state.loading -> {
                // isInvisible keeps the button's space in the layout, so the loader takes its
                // place without shifting the content below.
                binding.ticketsCustomerServiceTemplateAction.isInvisible = true
                binding.ticketsCustomerServiceTemplateActionLoader.isVisible = true
                bindingStub.ticketsCustomerServiceNewDeviceInstallationKoMessage.isEnabled = false
                bindingStub.ticketsCustomerServiceNewDeviceInstallationKoSendFormNo.isEnabled = false
                bindingStub.ticketsCustomerServiceNewDeviceInstallationKoSendFormYes.isEnabled = false
            }

            state.success -> {
                binding.ticketsCustomerServiceTemplateAction.isVisible = true
                binding.ticketsCustomerServiceTemplateActionLoader.isInvisible = true
                bindingStub.ticketsCustomerServiceNewDeviceInstallationKoMessage.isEnabled = true
                // After a success, only the message field is enabled again. Both radio buttons
                // stay disabled.
                bindingStub.ticketsCustomerServiceNewDeviceInstallationKoSendFormNo.isEnabled = false
                bindingStub.ticketsCustomerServiceNewDeviceInstallationKoSendFormYes.isEnabled = false
                // The cast throws ClassCastException if a success carries any other FormUiEvent.
                // The user's email is passed on to the form-sent screen.
                val successData = state.data as FormUiEvent.FormSuccessfullySent
                navigate(TicketsCsNewDeviceKoInstallationFragmentDirections.toCsFormSentFragment(successData.userEmail))
            }

            state.error -> {
                binding.ticketsCustomerServiceTemplateAction.isVisible = true
                binding.ticketsCustomerServiceTemplateActionLoader.isInvisible = true
                bindingStub.ticketsCustomerServiceNewDeviceInstallationKoMessage.isEnabled = true
                bindingStub.ticketsCustomerServiceNewDeviceInstallationKoSendFormNo.isEnabled = true
                bindingStub.ticketsCustomerServiceNewDeviceInstallationKoSendFormYes.isEnabled = true
                // An invalidated auth token is handed to the helper instead of showing the generic
                // error dialog.
                if (state.errorCode is TicketsAuthTokenInvalidatedErrorCode) {
                    ticketsInvalidAuthTokenHelper.invalidToken()
                } else {
                    navigate(TicketsCsNewDeviceKoInstallationFragmentDirections.toCsErrorDialog())
                }
            }
        }
    }
}
