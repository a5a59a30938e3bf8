/*
 * Shows the last screen of the customer service setup flow. It inflates a shared template layout,
 * puts a screen-specific layout into the template's stub, and then fills both with texts, an image
 * and actions. The isSeCompatible navigation argument chooses between the success and failure
 * variants of the image and texts. The close button, the toolbar back action and the system back
 * press all navigate to the categories screen through the same direction. The FAQ link reads its
 * URL from the remote config helper when it is clicked and opens it only when that URL is
 * non-null.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.databinding.TicketsCsSetupDoneIncludeViewBinding
import fr.galrotec.feature.tickets.databinding.TicketsCsTemplateFragmentBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.extension.spanifyLink
import fr.galrotec.library.design.model.StatusBarStyle
import javax.inject.Inject

/**
 * Customer service setup done screen.
 */
@AndroidEntryPoint
class TicketsCsSetupDoneFragment : TicketsCsSetupDoneBaseFragment(R.layout.tickets_cs_template_fragment) {

    @Inject
    internal lateinit var ticketsCsHelper: TicketsCsHelper

    @Inject
    lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

    /**
     * Both bindings are assigned in onCreateView, so they can be read from onViewCreated onward;
     * bindViews runs there for that reason.
     */
    private var binding: TicketsCsTemplateFragmentBinding by autoCleared()
    private var bindingStub: TicketsCsSetupDoneIncludeViewBinding by autoCleared()

    private val argsLazy: TicketsCsSetupDoneFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The parent is built with the template layout id, so super inflates that layout; a null
        // view is turned into an exception here rather than a failure later inside bind.
        val view = super.onCreateView(inflater, container, savedInstanceState)
            ?: throw IllegalStateException("Missing customer service view: layout resource is not provided")

        binding = TicketsCsTemplateFragmentBinding.bind(view)
        binding.run {
            ticketsCustomerServiceTemplateStub.run {
                // The layout resource has to be set before inflate(), which replaces the stub with
                // the include view; bindingStub is bound to the view that inflate() returns.
                layoutResource = R.layout.tickets_cs_setup_done_include_view
                bindingStub = TicketsCsSetupDoneIncludeViewBinding.bind(inflate())
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarAndAppearanceLightStyle(binding.ticketsCustomerServiceTemplateStatusBar, StatusBarStyle.IDFM)

        bindViews()

        // The callback is registered against viewLifecycleOwner, so it only intercepts back
        // presses while this fragment's view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The same callback instance is reused across view recreations, so it is detached here
        // before it can be added again on the next onViewCreated.
        onBackPressedCallback.remove()
    }

    /**
     * The callback is enabled from construction, so every system back press sends the user to the
     * categories screen instead of running the default back handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigate(TicketsCsSetupDoneFragmentDirections.toCsCategoriesFragment())
        }
    }

    private fun bindViews() {
        binding.ticketsCustomerServiceTemplateActionBar.apply {
            title = getString(R.string.tickets_cs_title)
            // The toolbar back action calls the same callback, which keeps both back paths
            // identical.
            setBackAction { onBackPressedCallback.handleOnBackPressed() }
        }
        // The title resource id comes from ticketsCsHelper.inputData, which is state held outside
        // this fragment.
        binding.ticketsCustomerServiceTemplateTitle.text = getString(ticketsCsHelper.inputData.titleResId)
        binding.ticketsCustomerServiceTemplateHeader.setText(R.string.tickets_troubleshooting_setup_done_header)
        binding.ticketsCustomerServiceTemplateButton.run {
            isVisible = true
            setText(getString(R.string.common_close))
            setDebouncedOnClickListener { navigate(TicketsCsSetupDoneFragmentDirections.toCsCategoriesFragment()) }
        }
        // For example, true shows the setup_ok image with the info_ok texts, and false shows the
        // setup_ko image with the info_nok texts.
        if (argsLazy.isSeCompatible) {
            bindingStub.ticketsCustomerServiceSetupDoneImg.setImageResource(R.drawable.ic_customer_service_setup_ok)
            bindingStub.ticketsCustomerServiceSetupDoneInfo.setText(R.string.tickets_troubleshooting_setup_done_info_ok)
            bindingStub.ticketsCustomerServiceSetupDoneInfoDetails.setText(
                R.string.tickets_troubleshooting_setup_done_info_ok_details
            )
        } else {
            bindingStub.ticketsCustomerServiceSetupDoneImg.setImageResource(R.drawable.ic_customer_service_setup_ko)
            bindingStub.ticketsCustomerServiceSetupDoneInfo.setText(R.string.tickets_troubleshooting_setup_done_info_nok)
            bindingStub.ticketsCustomerServiceSetupDoneInfoDetails.setText(
                R.string.tickets_troubleshooting_setup_done_info_nok_details
            )
        }

        // Opens the FAQ in a custom tab when the link is clicked
        bindingStub.ticketsCustomerServiceSetupDoneMore.spanifyLink {
            // faqUrl is read at click time, not at bind time; when it is null the click does
            // nothing.
            ticketsRemoteConfigHelper.faqUrl?.let {
                loadCustomTab(it)
            }
        }
    }
}
