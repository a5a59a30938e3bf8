/*
 * Shows the quantity options passed in as navigation arguments and reports the user's choice to
 * the opening screen through the fragment result API, then navigates up. Picking a row sends that
 * quantity under the result key. The system back button and the action bar's back action send null
 * under the same key, so a listener must read null as leaving without a choice.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker
import fr.galrotec.feature.tickets.databinding.TicketsCatalogProductDetailOptionFragmentBinding
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.manager.AccessibilityEventManager
import javax.inject.Inject

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class TicketsCatalogProductQtyOptionFragment : Fragment() {

    @Inject
    lateinit var accessibilityEventManager: AccessibilityEventManager

    @Inject
    lateinit var tracker: TicketsCatalogTracker

    private val binding: TicketsCatalogProductDetailOptionFragmentBinding by FragmentViewBindingDelegate(this) {
        TicketsCatalogProductDetailOptionFragmentBinding.inflate(layoutInflater)
    }

    private val navArgs: TicketsCatalogProductQtyOptionFragmentArgs by navArgs()
    /**
     * Enabled from construction. onViewCreated registers it against the view lifecycle, so it is
     * dropped when the view is destroyed.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setFragmentResult(TICKETS_EXTRA_PRODUCT_QTY_OPTION_REQUEST_KEY, bundleOf(TICKETS_EXTRA_PRODUCT_QTY_OPTION_RESULT to null))
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        binding.ticketsProductDetailOptionActionBar.apply {
            setBackAction {
                // The toolbar back action goes through the same handler as the system back button,
                // so both give the same null result.
                onBackPressedCallback.handleOnBackPressed()
            }
        }
        with(binding.ticketsProductDetailOptionRecyclerview) {
            val decoration = DividerItemDecoration(binding.root.context, DividerItemDecoration.HORIZONTAL)
            addItemDecoration(decoration)
            // The argument array is copied to a list for the adapter. The result is set before
            // navigating up, so it is published while this fragment is still on the back stack.
            adapter = ProductOptionsQtyAdapter(navArgs.quantities.toList()) { selectedQty ->
                setFragmentResult(TICKETS_EXTRA_PRODUCT_QTY_OPTION_REQUEST_KEY, bundleOf(TICKETS_EXTRA_PRODUCT_QTY_OPTION_RESULT to selectedQty))
                findNavController().navigateUp()
            }.apply {
                // This apply block runs before the adapter is assigned, while it has no observers.
                // RecyclerView.Adapter throws if stable ids are changed once observers are
                // registered.
                setHasStableIds(true)
            }
        }
    }

    companion object {
        const val TICKETS_EXTRA_PRODUCT_QTY_OPTION_REQUEST_KEY = "TICKETS_EXTRA_PRODUCT_QTY_OPTION_REQUEST_KEY"
        const val TICKETS_EXTRA_PRODUCT_QTY_OPTION_RESULT = "TICKETS_EXTRA_PRODUCT_QTY_OPTION_RESULT"
    }
}
