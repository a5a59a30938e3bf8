/*
 * Shows the zone options received as navigation arguments and reports the outcome to the previous
 * screen through a fragment result, then navigates up. Tapping a zone posts that zone, while the
 * system back press and the action bar back both post null, so the listener can tell a choice from
 * a dismissal. The request and result keys in the companion object are what that listener must
 * use.
 */
package fr.galrotec.feature.tickets.catalog.ui

import fr.galrotec.feature.tickets.common.ui.TicketsBaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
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
class TicketsCatalogProductZonesOptionFragment : TicketsBaseFragment() {

    @Inject
    lateinit var accessibilityEventManager: AccessibilityEventManager

    @Inject
    lateinit var tracker: TicketsCatalogTracker

    private val binding by FragmentViewBindingDelegate(this) {
        TicketsCatalogProductDetailOptionFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Lazily parsed from the fragment arguments by fromBundle, which throws if the zones array is
     * missing or null.
     */
    private val navArgs by navArgs<TicketsCatalogProductZonesOptionFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again when the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // Routing the action bar back through the same callback gives both back paths the same
        // null result.
        binding.ticketsProductDetailOptionActionBar.setBackAction {
            onBackPressedCallback.handleOnBackPressed()
        }

        binding.ticketsProductDetailOptionRecyclerview.apply {
            addItemDecoration(
                DividerItemDecoration(
                    binding.root.context,
                    LinearLayout.HORIZONTAL
                )
            )
            // The click lambda receives the selected zone, posts it under the shared request key,
            // and then pops this screen.
            adapter = ProductOptionsZonesAdapter(navArgs.zones.toList()) {
                setFragmentResult(TICKETS_EXTRA_PRODUCT_ZONES_OPTION_REQUEST_KEY, bundleOf(TICKETS_EXTRA_PRODUCT_ZONES_OPTION_RESULT to it))
                findNavController().navigateUp()
            }.apply { setHasStableIds(true) }
        }
    }

    /**
     * Created enabled, so while the view is alive it intercepts every back press instead of
     * letting the default pop happen without a result.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setFragmentResult(
                TICKETS_EXTRA_PRODUCT_ZONES_OPTION_REQUEST_KEY,
                bundleOf(TICKETS_EXTRA_PRODUCT_ZONES_OPTION_RESULT to null)
            )
            findNavController().navigateUp()
        }
    }

    /**
     * The request key identifies this exchange, and the result key holds either the chosen zone or
     * null.
     */
    companion object {
        const val TICKETS_EXTRA_PRODUCT_ZONES_OPTION_REQUEST_KEY = "TICKETS_EXTRA_PRODUCT_ZONES_OPTION_REQUEST_KEY"
        const val TICKETS_EXTRA_PRODUCT_ZONES_OPTION_RESULT = "TICKETS_EXTRA_PRODUCT_ZONES_OPTION_RESULT"
    }
}
