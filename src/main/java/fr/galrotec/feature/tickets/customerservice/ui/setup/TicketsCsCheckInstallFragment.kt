/*
 * Shows a troubleshooting card that sends the user to the device setup flow, then routes the user
 * by the outcome that flow reports back. A tap on the card button opens the setup destination.
 * Results posted under "TICKETS_SETUP_REQUEST_KEY" reach handleSetupResult, which reads the source
 * type and install status from the bundle. The view model turns them into a SetupCompleteUiEvent,
 * and the fragment navigates by that event. Because the view model is scoped to the customer
 * service graph, every destination of that graph shares it, and it keeps its state while the graph
 * stays on the back stack.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.tickets.models.DeviceInstallStatusCompatDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.setup.SetupCompleteUiEvent
import fr.galrotec.feature.tickets.customerservice.viewmodel.setup.TicketsCsSetupViewModel
import fr.galrotec.feature.tickets.databinding.TicketsCsSectionsFragmentBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.actionbar.setupBackAction
import javax.inject.Inject

@AndroidEntryPoint
internal class TicketsCsCheckInstallFragment :
    TicketsCsCheckInstallBaseFragment(R.layout.tickets_cs_sections_fragment) {

    /**
     * Supplies inputData, whose titleResId sets the screen title and which is also passed to the
     * view model when a setup result arrives.
     */
    @Inject internal lateinit var ticketsCsHelper: TicketsCsHelper
    /**
     * Binds lazily against requireView(), so it may only be read while the view exists, as
     * onViewCreated does.
     */
    private val binding by FragmentViewBindingDelegate(this) {
        TicketsCsSectionsFragmentBinding.bind(requireView())
    }

    private val viewModel: TicketsCsSetupViewModel by hiltNavGraphViewModels(
        R.id.tickets_menu_customer_service_graph
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate so the listener already exists when the user comes back from the
        // setup screen; the fragment result API holds a posted result until this fragment is at
        // least started, then delivers it once.
        setFragmentResultListener("TICKETS_SETUP_REQUEST_KEY") { requestKey, bundle ->
            handleSetupResult(requestKey, bundle)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarAndAppearanceLightStyle(binding.sectionStatusBar, StatusBarStyle.IDFM)
        binding.sectionActionBar.setupBackAction(findNavController())

        binding.sectionContentTitle.text = getString(ticketsCsHelper.inputData.titleResId)

        binding.sectionCardContentTitle.text =
            getString(R.string.tickets_troubleshooting_card1_title)
        binding.sectionCardContentDescription.text =
            getString(R.string.tickets_troubleshooting_installation1_description)
        binding.sectionCardContentBtn.apply {
            text = getString(R.string.tickets_troubleshooting_go_to_setup_button)
            setOnClickListener { navigateToSetup(it) }
        }
    }

    private fun handleSetupResult(
        @Suppress("UNUSED_PARAMETER") requestKey: String,
        bundle: Bundle
    ) {
        // A missing key yields null on either branch below, and both nulls go to the view model
        // unchanged.
        val sdkInt = Build.VERSION.SDK_INT
        // The typed getParcelable overload only exists from API 33 on
        val sourceType = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("SETUP_INIT_SERVICE_BUNDLE_SOURCE_TYPE", SourceTypeDomain::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("SETUP_INIT_SERVICE_BUNDLE_SOURCE_TYPE") as SourceTypeDomain?
        }
        val status = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("SETUP_INIT_SERVICE_BUNDLE_STATUS", DeviceInstallStatusCompatDomain::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("SETUP_INIT_SERVICE_BUNDLE_STATUS") as DeviceInstallStatusCompatDomain?
        }
        // Compatible and NotCompatible both open the done screen and differ only in the flag;
        // Error reopens the setup form with the source type carried by the event, not the one read
        // from the bundle.
        val event = viewModel.manageInstallResult(status, sourceType, ticketsCsHelper.inputData)
        when (event) {
            SetupCompleteUiEvent.Compatible -> {
                navigate(
                    TicketsCsCheckInstallFragmentDirections.toCsSetupDoneFragment(true)
                )
            }
            SetupCompleteUiEvent.NotCompatible -> {
                navigate(
                    TicketsCsCheckInstallFragmentDirections.toCsSetupDoneFragment(false)
                )
            }
            is SetupCompleteUiEvent.Error -> {
                navigate(
                    TicketsCsCheckInstallFragmentDirections.toCsSetupFormFragment(event.sourceType)
                )
            }
            else -> {
                // Any other event posts an empty result keyed by this class's name, then pops this
                // screen off the back stack.
                setFragmentResult(this.javaClass.name, bundleOf())
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Ignores the clicked view and only fires the action to the setup destination, whose outcome
     * comes back through the listener set in onCreate.
     */
    private fun navigateToSetup(@Suppress("UNUSED_PARAMETER") view: View) {
        navigate(TicketsCsCheckInstallFragmentDirections.toSetupFragment())
    }
}
