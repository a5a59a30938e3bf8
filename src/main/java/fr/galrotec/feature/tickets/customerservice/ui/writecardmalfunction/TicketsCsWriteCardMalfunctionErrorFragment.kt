/*
 * Shows the error result of a card write for a malfunction report inside the shared customer
 * service template. onCreateView takes the view built by the base class and binds it, then fills
 * the template's ViewStub with the write-card result layout and binds that too. onViewCreated
 * styles the status bar, and bindContent fills the title, header, texts, button and an optional
 * FAQ link. Closing from the action bar and pressing the button both navigate to the customer
 * service categories screen. The FAQ link is shown only when remote config provides a URL, and it
 * opens that URL in a custom tab.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.databinding.TicketsCsTemplateFragmentBinding
import fr.galrotec.feature.tickets.databinding.TicketsCsWriteCardResultTemplateIncludeViewBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.extension.spanifyLink
import fr.galrotec.library.design.model.StatusBarStyle
import javax.inject.Inject

@AndroidEntryPoint
internal class TicketsCsWriteCardMalfunctionErrorFragment :
    TicketsCsWriteCardMalfunctionErrorFragmentBase(R.layout.tickets_cs_template_fragment) {

    /**
     * Supplies faqUrl. Hilt injects it when the fragment attaches, which is before onCreateView,
     * so bindContent can read it safely.
     */
    @Inject
    lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

    private var binding: TicketsCsTemplateFragmentBinding by autoCleared()
    /**
     * Both bindings are assigned in onCreateView and read later in bindContent, so that order has
     * to hold.
     */
    private var bindingStub: TicketsCsWriteCardResultTemplateIncludeViewBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)

        // Throws IllegalStateException if the base class returns no view, so the binding below
        // never receives null.
        checkNotNull(view) { "Missing customer service view: layout resource is not provided" }

        binding = TicketsCsTemplateFragmentBinding.bind(view)

        binding.ticketsCustomerServiceTemplateStub.apply {
            // The layout must be set before inflate(). inflate() replaces the stub with the
            // inflated view and returns that view. A stub can be inflated only once, which holds
            // here because each new view brings a fresh stub.
            layoutResource = R.layout.tickets_cs_write_card_result_template_include_view
            bindingStub =
                TicketsCsWriteCardResultTemplateIncludeViewBinding.bind(inflate())
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarAndAppearanceLightStyle(
            binding.ticketsCustomerServiceTemplateStatusBar,
            StatusBarStyle.IDFM
        )

        bindContent()
    }

    private fun bindContent() {
        binding.ticketsCustomerServiceTemplateActionBar
            .title = getString(R.string.tickets_cs_title)
        binding.ticketsCustomerServiceTemplateActionBar
            .setCloseAction(::navigateOnClose)
        binding.ticketsCustomerServiceTemplateButton.apply {
            visibility = View.VISIBLE
            setText(getString(R.string.tickets_cs_write_card_no_pending_btn))
            setDebouncedOnClickListener { navigateOnButtonClick() }
        }

        binding.ticketsCustomerServiceTemplateTitle
            .setText(getString(R.string.tickets_troubleshooting_load_title))
        binding.ticketsCustomerServiceTemplateHeader
            .setText(getString(R.string.tickets_cs_write_card_header))

        bindingStub.writeCardImportant.setText(getString(R.string.tickets_cs_write_card_error_title))
        bindingStub.writeCardLabel.setText(getString(R.string.tickets_cs_write_card_error_description))

        val faqUrl: String? = ticketsRemoteConfigHelper.faqUrl

        // With a null URL, the link keeps the visibility set in its layout and gets no click
        // handler or description.
        if (faqUrl != null) {
            bindingStub.writeCardLink.apply {
                visibility = View.VISIBLE
                spanifyLink { openFaqPage(faqUrl) }
                // The accessibility text includes the URL itself, so screen readers announce where
                // the link leads.
                contentDescription =
                    getString(R.string.tickets_cs_write_card_know_more_accessibility, faqUrl)
            }
        }
    }

    private fun navigateOnClose() = navigate(
        TicketsCsWriteCardMalfunctionErrorFragmentDirections.toCsCategoriesFragment()
    )

    private fun navigateOnButtonClick() = navigate(
        TicketsCsWriteCardMalfunctionErrorFragmentDirections.toCsCategoriesFragment()
    )

    private fun openFaqPage(url: String) = loadCustomTab(url)
}
