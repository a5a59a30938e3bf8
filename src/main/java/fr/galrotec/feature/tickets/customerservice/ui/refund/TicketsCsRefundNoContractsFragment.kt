/*
 * Shows the customer service refund screen for when no refundable contracts are available.
 * onCreateView binds the view returned by the superclass, points the template's ViewStub at the
 * no-contracts layout and inflates it. onViewCreated then fills the title from TicketsCsHelper
 * input data and shows the validation section only for the VALIDATION category. The FAQ link opens
 * the remote-config URL in a custom tab. System back and the action bar close button share one
 * callback that navigates to the categories screen.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.databinding.TicketsCsRefundNoRefundableContractsIncludeViewBinding
import fr.galrotec.feature.tickets.databinding.TicketsCsTemplateFragmentBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import javax.inject.Inject

@AndroidEntryPoint
internal class TicketsCsRefundNoContractsFragment : NoContractsRefundFragmentBase(R.layout.tickets_cs_template_fragment) {

    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be read before the view
     * exists.
     */
    private var binding by autoCleared<TicketsCsTemplateFragmentBinding>()
        private set

    /**
     * Binds only the layout inflated from the ViewStub, so it is valid only after the stub is
     * inflated in onCreateView.
     */
    private var bindingStub by autoCleared<TicketsCsRefundNoRefundableContractsIncludeViewBinding>()
        private set

    @Inject
    internal lateinit var ticketsCsHelper: TicketsCsHelper

    @Inject
    internal lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

    /**
     * Enabled from construction; the close action reuses it, so back and close both go to the
     * categories screen instead of popping the back stack.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigate(TicketsCsRefundNoContractsFragmentDirections.toCsCategoriesFragment())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Fails fast if the superclass produced no view, since every later binding depends on it.
        return (super.onCreateView(inflater, container, savedInstanceState)
            ?: error("Missing customer service view: layout resource is not provided")).let {
            binding = TicketsCsTemplateFragmentBinding.bind(it)
            binding.ticketsCustomerServiceTemplateStub.apply {
                // The layout resource must be set before inflate(), otherwise the stub inflates
                // whatever layout it declares.
                layoutResource = R.layout.tickets_cs_refund_no_refundable_contracts_include_view
                bindingStub = TicketsCsRefundNoRefundableContractsIncludeViewBinding.bind(inflate())
            }
            binding.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the callback from the dispatcher when the view goes away; onViewCreated
        // registers it again for the next view.
        onBackPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarAndAppearanceLightStyle(binding.ticketsCustomerServiceTemplateStatusBar, StatusBarStyle.IDFM)
        binding.ticketsCustomerServiceTemplateActionBar.apply {
            title = getString(R.string.tickets_cs_title)
            setCloseAction { navigateBack() }
        }
        binding.ticketsCustomerServiceTemplateTitle.setText(getString(ticketsCsHelper.inputData.titleResId))
        binding.ticketsCustomerServiceTemplateHeader.setText(R.string.tickets_cs_refund_failed_form_header)

        // GONE rather than INVISIBLE, so for any other category the group takes no space in the
        // layout.
        bindingStub.ticketsCustomerServiceRefundValidationMalfunctionGroup.visibility =
            if (ticketsCsHelper.inputData.categoryType == CsCategoryDematTypeDomain.VALIDATION) View.VISIBLE else View.GONE

        bindingStub.ticketsCustomerServiceRefundNoContractsBottomLink.setDebouncedOnClickListener { openFaq() }
        // Tied to the view lifecycle owner; if the fragment has no activity, no back callback is
        // registered.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun navigateBack() {
        onBackPressedCallback.handleOnBackPressed()
    }

    private fun openFaq() {
        // When the remote config has no FAQ URL, the click does nothing.
        ticketsRemoteConfigHelper.faqUrl?.let { loadCustomTab(it) }
    }
}
