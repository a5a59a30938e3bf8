/*
 * Shows a customer-service screen for a device that has become compatible, built by filling the
 * shared template layout's ViewStub with a screen-specific include. onCreateView inflates the
 * template, then the stub, and binds both; onViewCreated needs both bindings and fills in the
 * title, header, FAQ link and two buttons. The toolbar back action and the system back button
 * share one callback, and both lead to the categories screen. The form button stores the
 * missing-contract category in the shared ticketsCsHelper before navigating, so the next screen
 * gets its input data from the helper rather than from navigation arguments.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.dematTechnicalIssue
import fr.galrotec.feature.tickets.customerservice.model.category.toUiModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.databinding.TicketsCsNewDeviceCompatibleIncludeViewBinding
import fr.galrotec.feature.tickets.databinding.TicketsCsTemplateFragmentBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.extension.spanifyLink
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

import javax.inject.Inject

@AndroidEntryPoint
internal class TicketsCsNewDeviceCompatibleFragment : Fragment(R.layout.tickets_cs_template_fragment) {

    @Inject
    internal lateinit var ticketsCsHelper: TicketsCsHelper

    @Inject
    internal lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

    private var binding by autoCleared<TicketsCsTemplateFragmentBinding>()
    private var bindingStub by autoCleared<TicketsCsNewDeviceCompatibleIncludeViewBinding>()

    /**
     * Enabled from construction, so once it is added to the dispatcher it takes every system back
     * press while the view lifecycle is at least started.
     */
    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigate(TicketsCsNewDeviceCompatibleFragmentDirections.toCsCategoriesFragment())
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // super inflates the layout id passed to the Fragment constructor; it returns null only
        // when no layout id was given, and that case fails fast here.
        val view = super.onCreateView(inflater, container, savedInstanceState)
            ?: error("Missing customer service view: layout resource is not provided")

        binding = TicketsCsTemplateFragmentBinding.bind(view)

        // layoutResource must be set before inflate(). inflate() replaces the stub with the
        // inflated view and returns that view, which is bound as bindingStub; a new view is
        // created each time onCreateView runs.
        binding.ticketsCustomerServiceTemplateStub.apply {
            layoutResource = R.layout.tickets_cs_new_device_compatible_include_view
            bindingStub = TicketsCsNewDeviceCompatibleIncludeViewBinding.bind(inflate())
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is a field that lives as long as the fragment, so it is detached with the
        // view; onViewCreated adds it again for each new view.
        onBackPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ticketsCustomerServiceTemplateActionBar.apply {
            title = getString(R.string.tickets_cs_title)
            // Reuses the system back handler so both back paths lead to the same destination.
            setBackAction {
                onBackPressedCallback.handleOnBackPressed()
            }
        }

        // The title resource comes from whatever input data was last stored in ticketsCsHelper.
        binding.ticketsCustomerServiceTemplateTitle.text =
            getString(ticketsCsHelper.inputData.titleResId)

        binding.ticketsCustomerServiceTemplateHeader.setText(R.string.tickets_troubleshooting_setup_done_header)

        // Tapping the link opens the FAQ in a custom tab; when faqUrl is null the tap does
        // nothing.
        bindingStub.ticketsCustomerServiceNewDeviceCompatibleLink.spanifyLink {
            ticketsRemoteConfigHelper.faqUrl?.let { loadCustomTab(it) }
        }

        binding.ticketsCustomerServiceTemplateActionSeparator.isVisible = true

        with(binding.ticketsCustomerServiceTemplateAction) {
            isVisible = true
            isEnabled = true
            text = getString(R.string.tickets_troubleshooting_go_to_form_button)
            setDebouncedOnClickListener {
                // first() throws NoSuchElementException unless dematTechnicalIssue holds an entry
                // with the MISSING_CONTRACT type. The category is stored before navigate so the
                // missing-contracts screen reads it from the helper.
                ticketsCsHelper.storeInputData(dematTechnicalIssue.first { it.categoryType == CsCategoryDematTypeDomain.MISSING_CONTRACT }.toUiModel())
                navigate(
                    TicketsCsNewDeviceCompatibleFragmentDirections.toCsMissingContractsFragment(),
                )
            }
        }

        with(binding.ticketsCustomerServiceTemplateButton) {
            isVisible = true
            setText(getString(R.string.tickets_cs_new_device_compatible_buy_ticket))
            setDebouncedOnClickListener {
                navigate(TicketsCsNewDeviceCompatibleFragmentDirections.toPurchaseFragment())
            }
        }

        // Tied to viewLifecycleOwner, so dispatch stops when the view lifecycle stops and the
        // callback is dropped when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }
}
