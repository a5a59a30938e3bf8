/*
 * Shows the new-device "not compatible" screen by binding the shared customer service template
 * layout and inflating a screen-specific view into its stub. The back arrow and the system back
 * button share one callback, and both return to the categories screen. The title comes from the
 * helper's input data, and a link in the body opens the FAQ. The template's action button and its
 * separator are hidden. The callback is registered per view in onViewCreated and removed in
 * onDestroyView.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup

import fr.galrotec.library.core.android.ui.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.databinding.TicketsCsNewDeviceNotCompatibleIncludeViewBinding
import fr.galrotec.feature.tickets.databinding.TicketsCsTemplateFragmentBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.extension.spanifyLink
import javax.inject.Inject

@AndroidEntryPoint
internal class TicketsCsNewDeviceNotCompatibleFragment : BaseFragment(R.layout.tickets_cs_template_fragment) {

	/**
	 * Both bindings are assigned in onCreateView and read in onViewCreated, so they must be set
	 * before any view setup runs.
	 */
	private var binding by autoCleared<TicketsCsTemplateFragmentBinding>()
	private var bindingStub by autoCleared<TicketsCsNewDeviceNotCompatibleIncludeViewBinding>()

	@Inject
	internal lateinit var ticketsCsHelper: TicketsCsHelper

	@Inject
	internal lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

	/**
	 * Enabled from construction. The same instance outlives each view, so it is removed when a
	 * view is destroyed and added again for the next one.
	 */
	private val backPressedCallback = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			navigate(TicketsCsNewDeviceNotCompatibleFragmentDirections.toCsCategoriesFragment())
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// The base class inflates the layout passed to its constructor. A null result means there
		// is no layout, and the fragment fails immediately.
		val layoutView = super.onCreateView(inflater, container, savedInstanceState)
			?: error("Missing customer service view: layout resource is not provided")
		binding = TicketsCsTemplateFragmentBinding.bind(layoutView)
		binding.ticketsCustomerServiceTemplateStub.apply {
			// The layout resource must be set before inflate(), which replaces the stub with this
			// view and returns it for binding.
			layoutResource = R.layout.tickets_cs_new_device_not_compatible_include_view
			bindingStub = TicketsCsNewDeviceNotCompatibleIncludeViewBinding.bind(inflate())
		}
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Detaches the callback from the dispatcher, so re-adding the same instance for a later
		// view does not leave a stale registration.
		backPressedCallback.remove()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.apply {
			ticketsCustomerServiceTemplateActionBar.apply {
				title = getString(R.string.tickets_cs_title)
				// Runs the callback directly, so the toolbar arrow and system back lead to the
				// same destination.
				setBackAction { backPressedCallback.handleOnBackPressed() }
			}
			// The title is not fixed to this screen: its string resource comes from the shared
			// helper's input data.
			ticketsCustomerServiceTemplateTitle.text = getString(ticketsCsHelper.inputData.titleResId)
			ticketsCustomerServiceTemplateHeader.setText(R.string.tickets_troubleshooting_setup_done_header)
			// Opens the FAQ in a custom tab when a FAQ URL is configured
			bindingStub.ticketsCustomerServiceNewDeviceNotCompatibleLink.spanifyLink {
				ticketsRemoteConfigHelper.faqUrl?.let { loadCustomTab(it) }
			}
			// Hiding both the separator and the action leaves the screen with no primary button,
			// so back is the only way to move on.
			ticketsCustomerServiceTemplateActionSeparator.visibility = View.GONE
			ticketsCustomerServiceTemplateAction.visibility = View.GONE
		}
		// With no attached activity, nothing is registered. Tying the callback to
		// viewLifecycleOwner limits it to the current view.
		activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
	}
}
