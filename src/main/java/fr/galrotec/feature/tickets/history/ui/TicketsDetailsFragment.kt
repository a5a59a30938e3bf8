/*
 * Shows one ticket's details in a dialog fragment: the ticket model arrives as a navigation
 * argument, is handed to the view model, and whatever the view model publishes through LiveData is
 * rendered here. Each emission rebinds every field and click listener and sends a screen-tracking
 * call with the total. The buttons lead to rewriting a pending contract, copying the order id to
 * the clipboard, or resending the invoice. The view binding comes from a delegate and onCreateView
 * simply returns its root.
 */
package fr.galrotec.feature.tickets.history.ui

import fr.galrotec.library.core.android.ui.BaseDialogFragment2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.TicketsIntents
import fr.galrotec.feature.tickets.databinding.FragmentTicketDetailsBinding
import fr.galrotec.feature.tickets.history.model.TicketDetailsUiModel
import fr.galrotec.feature.tickets.history.model.getValidityDate
import fr.galrotec.feature.tickets.history.viewmodel.TicketDetailsViewModel
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.ui.widget.actionbar.setupBackAction
import javax.inject.Inject

@AndroidEntryPoint
class TicketsDetailsFragment : BaseDialogFragment2() {

    @Inject
    lateinit var ticketsIntents: TicketsIntents

    /**
     * Inflated with the fragment's own layoutInflater, so the inflater and container passed to
     * onCreateView are not used.
     */
    private val binding: FragmentTicketDetailsBinding by FragmentViewBindingDelegate(this) {
        FragmentTicketDetailsBinding.inflate(layoutInflater)
    }

    private val viewModel: TicketDetailsViewModel by viewModels()

    private val args: TicketsDetailsFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ticketsDetailsActionBar.setupBackAction(findNavController())

        // Tied to the view lifecycle, so updates stop when the view is destroyed; tracking runs on
        // every emission, not only the first.
        viewModel.uiModelLiveData.observe(viewLifecycleOwner, Observer { ticketDetails ->
            bindDetails(ticketDetails)
            bindActions(ticketDetails)
            viewModel.trackDetailScreen(ticketDetails.total.toString())
        })

        // Runs on each onViewCreated, so a recreated view triggers initialisation again with the
        // same argument.
        viewModel.initTicketDetails(args.model)
    }

    /**
     * The listeners capture the ticketDetails of the current emission; each rebinding replaces
     * them, so clicks always act on the latest model.
     */
    private fun bindActions(ticketDetails: TicketDetailsUiModel) {
        binding.ticketsDetailsPendingButton.apply {
            setOnClickListener {
                viewModel.trackRestartWritingEvent(ticketDetails.total.toString())
                navigateToWriteContract(ticketDetails)
            }
        }
        binding.ticketsDetailsOrderClipboard.apply {
            setOnClickListener {
                copyOrderId(ticketDetails.orderId)
            }
        }
        binding.ticketsDetailsInvoiceButton.apply {
            setOnClickListener {
                viewModel.trackResendInvoiceEvent(ticketDetails.total.toString())
                navigateToHistoryInvoice(ticketDetails.email, ticketDetails.orderId, ticketDetails.total.toString())
            }
        }
    }

    private fun bindDetails(ticketDetails: TicketDetailsUiModel) {
        binding.ticketsDetailsStatus.setText(ticketDetails.status)
        binding.ticketsDetailsPendingGroup.isVisible = ticketDetails.hasPendingOperation
        // The group shows whenever an operation is pending, but the button needs a source type
        // too, because navigateToWriteContract returns without navigating when sourceType is null.
        binding.ticketsDetailsPendingButton.isVisible = ticketDetails.hasPendingOperation && ticketDetails.sourceType != null
        binding.ticketsDetailsProductLabel.setText(ticketDetails.productLabel)
        binding.ticketsDetailsDate.setText(ticketDetails.date)
        // With no image resource the image view is left as it is; a null rotation falls back to 0
        // degrees.
        ticketDetails.imageRes?.let {
            binding.ticketsDetailsProductImage.setImageResource(it)
            binding.ticketsDetailsProductImage.setRotation(ticketDetails.imageRotation ?: 0f)
        }

        // Zone
        if (ticketDetails.zoneMin != null && ticketDetails.zoneMax != null) {
            // Set only when both bounds exist; if either is null the view keeps its previous text.
            binding.ticketsDetailsZone.setText(getString(R.string.tickets_details_zones, ticketDetails.zoneMin, ticketDetails.zoneMax))
        }

        // Order Reference
        binding.ticketsDetailsOrderReference.setText(ticketDetails.orderId)

        // Identifier
        ticketDetails.supportId?.let {
            binding.ticketsDetailsIdentifier.setText(it)
            // These optional groups are only ever switched on here, so a null field leaves its
            // group in whatever visibility it already had.
            binding.ticketsDetailsIdentifierGroup.isVisible = true
        }

        // Quantity
        ticketDetails.quantity?.let {
            binding.ticketsDetailsQuantity.setText(it)
            binding.ticketsDetailsQuantityGroup.isVisible = true
        }

        // Support Type
        ticketDetails.supportType?.let {
            binding.ticketsDetailsSupportType.setText(it)
            binding.ticketsDetailsSupportTypeGroup.isVisible = true
        }

        // Validity
        getValidityDate(ticketDetails, binding.ticketsDetailsValidity.context)?.let {
            binding.ticketsDetailsValidity.setText(it)
            binding.ticketsDetailsValidityGroup.isVisible = true
        }

        binding.ticketsDetailsTotal.setText(ticketDetails.total)
    }

    private fun copyOrderId(orderId: String) {
        (context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.apply {
            // The clip label is a localised string, and the clip holds only the raw order id.
            setPrimaryClip(
                ClipData.newPlainText(getString(R.string.tickets_details_order_label), orderId)
            )
            // Only show a toast for Android 12 and lower.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)
                Toast.makeText(
                    requireContext(), getString(R.string.tickets_details_copied_to_clipboard), Toast.LENGTH_SHORT
                ).show()
        }
    }

    private fun navigateToWriteContract(ticketDetails: TicketDetailsUiModel) {
        // isNfc is true for any source type except EXTERNAL_CARD, so EXTERNAL_CARD navigates with
        // isDemat = false; a null source type exits without navigating.
        val isNfc: Boolean = ticketDetails.sourceType?.let { sourceType -> (sourceType != SourceTypeDomain.EXTERNAL_CARD) } ?: return
        val navDirection =
            TicketsDetailsFragmentDirections.toWriteContractFragment(ticketDetails.orderId, isDemat = isNfc)
        navigate(navDirection)
    }

    /**
     * price is the ticket total converted to a string by the caller.
     */
    private fun navigateToHistoryInvoice(email: String, orderId: String, price: String) {
        navigate(TicketsDetailsFragmentDirections.toHistoryInvoiceFragment(email, orderId, price))
    }

}
