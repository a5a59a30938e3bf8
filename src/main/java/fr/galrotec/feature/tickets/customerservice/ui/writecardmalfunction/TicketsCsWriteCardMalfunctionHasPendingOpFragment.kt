/*
 * Shows the customer-service step for a card write that still has a pending operation.
 * onCreateView binds the shared template layout and fills its stub with the write-card result
 * view, and onViewCreated styles the status bar and sets the texts. The single action button opens
 * the write-contract screen with the operationId from the navigation arguments. The listener
 * registered in onCreate catches the result that screen posts under its class name and moves on to
 * the done screen on success, or to the categories list otherwise.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.databinding.TicketsCsTemplateFragmentBinding
import fr.galrotec.feature.tickets.databinding.TicketsCsWriteCardResultTemplateIncludeViewBinding
import fr.galrotec.feature.tickets.writecontract.ui.TicketsWriteContractFragment
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle

/**
 * The layout id goes to the base constructor, and onCreateView binds whatever view the base
 * returns.
 */
@AndroidEntryPoint
internal class TicketsCsWriteCardMalfunctionHasPendingOpFragment :
    WriteCardMalfunctionHasPendingOpBase(R.layout.tickets_cs_template_fragment) {

    /**
     * Read lazily through fromBundle, and here only when the action button is pressed, so a
     * missing or null operationId throws at click time rather than at creation.
     */
    private val args: TicketsCsWriteCardMalfunctionHasPendingOpFragmentArgs
            by navArgs<TicketsCsWriteCardMalfunctionHasPendingOpFragmentArgs>()

    /**
     * Assigned in onCreateView and read by onViewCreated and bindViews, so those must run after
     * it.
     */
    private var binding: TicketsCsTemplateFragmentBinding by autoCleared()

    private var bindingStub: TicketsCsWriteCardResultTemplateIncludeViewBinding by autoCleared()

    /**
     * The result listener is registered here rather than in onViewCreated, so the result from
     * write-contract is caught even if this view was destroyed while that screen was shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The write-contract flow reports whether the card was written successfully
        setFragmentResultListener(
            TicketsWriteContractFragment::class.java.name,
        ) { _, data ->
            data.getBoolean("EXTRA_IS_SUCCESSFUL").let {
                // A bundle without the key reads as false, so a result lacking the flag leads to
                // categories, the same as a reported failure.
                if (it) {
                    navigate(
                        TicketsCsWriteCardMalfunctionHasPendingOpFragmentDirections.toCsWriteCardMalfunctionDoneFragment(),
                    )
                } else {
                    navigate(TicketsCsWriteCardMalfunctionHasPendingOpFragmentDirections.toCsCategoriesFragment())
                }
            }
        }
    }

    /**
     * Throws if the base returns no view. The stub's layout must be set before inflate(), and a
     * ViewStub inflates only once, so this body must run once per view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = super.onCreateView(inflater, container, savedInstanceState)?.also {
        binding = TicketsCsTemplateFragmentBinding.bind(it)
        binding.ticketsCustomerServiceTemplateStub.run {
            layoutResource = R.layout.tickets_cs_write_card_result_template_include_view
            bindingStub = TicketsCsWriteCardResultTemplateIncludeViewBinding.bind(inflate())
        }
    } ?: error("Missing customer service view: layout resource is not provided")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarAndAppearanceLightStyle(
            binding.ticketsCustomerServiceTemplateStatusBar,
            StatusBarStyle.IDFM,
        )

        bindViews()
    }

    private fun bindViews() {
        with(binding) {
            ticketsCustomerServiceTemplateActionBar.run {
                title = getString(R.string.tickets_cs_title)
                // Closing goes to categories, the same place a failed write lands.
                setCloseAction { navigateToCategories() }
            }

            // The button and the separator below are made visible and enabled here explicitly.
            ticketsCustomerServiceTemplateAction.apply {
                isVisible = true
                isEnabled = true
                text = getString(R.string.tickets_cs_write_card_has_pending_btn)
            }
            ticketsCustomerServiceTemplateActionSeparator.isVisible = true

            ticketsCustomerServiceTemplateTitle.setText(getString(R.string.tickets_troubleshooting_load_title))
            ticketsCustomerServiceTemplateHeader.setText(getString(R.string.tickets_cs_write_card_header))
        }

        with(bindingStub) {
            writeCardImportant.text = getString(R.string.tickets_cs_write_card_has_pending_title)
            writeCardLabel.text = getString(R.string.tickets_cs_write_card_has_pending_description)
        }

        with(binding.ticketsCustomerServiceTemplateAction) {
            // Debounced, so quick repeated taps do not push the write-contract destination twice.
            setDebouncedOnClickListener {
                navigateToWriteContract()
            }
        }
    }

    private fun navigateToCategories() {
        navigate(
            directions = TicketsCsWriteCardMalfunctionHasPendingOpFragmentDirections.toCsCategoriesFragment(),
        )
    }

    private fun navigateToWriteContract() {
        navigate(
            directions = TicketsCsWriteCardMalfunctionHasPendingOpFragmentDirections.toWriteContractFragment(
                operationId = args.operationId,
                isFromCustomerService = true,
            ),
        )
    }
}
