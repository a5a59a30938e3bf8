/*
 * Shows the customer-service screen for a card-write malfunction with no pending operation, by
 * filling a shared template layout plus a result view inflated into its stub. onCreateView binds
 * the template and inflates the stub, then onViewCreated styles the status bar and calls
 * setupContent, which fills the texts, wires the close action and the button, and adds the FAQ
 * link. Both the close action and the button lead to the categories screen. The two bindings are
 * set only in onCreateView, so any code using them must run after it.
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
class TicketsCsWriteCardMalfunctionNoPendingOpFragment :
    WriteCardMalfunctionNoPendingOpBase(R.layout.tickets_cs_template_fragment) {

    @Inject
    lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper
    /**
     * Binding of the outer template; assigned in onCreateView from the view the parent returns.
     */
    private var binding: TicketsCsTemplateFragmentBinding by autoCleared()
    /**
     * Binding of the result view inflated into the template's stub; it must be set before
     * setupContent reads its label, link and important text.
     */
    private var bindingStub: TicketsCsWriteCardResultTemplateIncludeViewBinding by autoCleared()

    private fun setupContent() = with(binding) {
        ticketsCustomerServiceTemplateActionBar.title =
            getString(R.string.tickets_cs_title)
        ticketsCustomerServiceTemplateActionBar.setCloseAction {
            navigateToCategories()
        }
        ticketsCustomerServiceTemplateButton.visibility = View.VISIBLE
        ticketsCustomerServiceTemplateButton.setText(
            getString(R.string.tickets_cs_write_card_no_pending_btn))
        ticketsCustomerServiceTemplateButton.setDebouncedOnClickListener {
            onActionButtonClick(it)
        }

        ticketsCustomerServiceTemplateTitle.text =
            getString(R.string.tickets_troubleshooting_load_title)
        ticketsCustomerServiceTemplateHeader.text =
            getString(R.string.tickets_cs_write_card_header)

        bindingStub.writeCardImportant.text =
            getString(R.string.tickets_cs_write_card_no_pending_title)
        bindingStub.writeCardLabel.text =
            getString(R.string.tickets_cs_write_card_no_pending_description)

        // When the remote config gives no FAQ URL, the whole link block is skipped and the link
        // keeps the visibility its layout declares.
        val faqUrl = ticketsRemoteConfigHelper.faqUrl
        if (null != faqUrl) {
            bindingStub.writeCardLink.visibility = View.VISIBLE
            bindingStub.writeCardLink.spanifyLink {
                openFaqLink(faqUrl)
            }
            // The URL is passed as a format argument, so the accessibility text can name the page
            // the link opens.
            bindingStub.writeCardLink.contentDescription =
                getString(R.string.tickets_cs_write_card_know_more_accessibility, faqUrl)
        }
    }

    private fun navigateToCategories() {
        navigate(TicketsCsWriteCardMalfunctionNoPendingOpFragmentDirections.toCsCategoriesFragment())
    }

    /**
     * Same destination as the close action, so the bottom button and the close icon both return to
     * the category list.
     */
    private fun onActionButtonClick(view: View) {
        navigate(TicketsCsWriteCardMalfunctionNoPendingOpFragmentDirections.toCsCategoriesFragment())
    }

    private fun openFaqLink(url: String) {
        loadCustomTab(url)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // checkNotNull throws IllegalStateException with this message if the parent creates no
        // view, rather than failing later inside bind.
        val view = checkNotNull(super.onCreateView(inflater, container, savedInstanceState)) {
            "Missing customer service view: layout resource is not provided"
        }
        binding = TicketsCsTemplateFragmentBinding.bind(view).also {
            // The stub's layoutResource must be set before inflate(), which replaces the stub with
            // the inflated view and returns it; inflate() only works once per stub, so this runs
            // once per view creation.
            bindingStub = TicketsCsWriteCardResultTemplateIncludeViewBinding.bind(
                it.ticketsCustomerServiceTemplateStub.apply {
                    layoutResource = R.layout.tickets_cs_write_card_result_template_include_view
                }.inflate()
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Done before setupContent so the status bar is styled even if content setup throws.
        setStatusBarAndAppearanceLightStyle(
            binding.ticketsCustomerServiceTemplateStatusBar,
            StatusBarStyle.IDFM
        )
        setupContent()
    }
}
