/*
 * Shows the one screen that matches the phone's demat status and wires that screen's buttons.
 * onStart asks the view model to load the status and onStop stops it. processPhoneState receives
 * each status from the LiveData observer and passes it to a show method. That method makes a
 * single included layout visible through showScreen, sets its click listeners and reports a
 * tracking event. Navigation goes through the hosting TicketsActivity's nav controller. When a
 * complementary app is needed, a broadcast receiver is registered for its package so that its
 * installation reloads the status; the receiver is unregistered before each new registration and
 * in onDestroy.
 */
package fr.galrotec.feature.tickets.purchase.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.feature.rating.manager.RatingTriggerManager
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.TicketsIntents
import fr.galrotec.feature.tickets.common.model.TicketsContentItemUiModel
import fr.galrotec.feature.tickets.common.ui.TicketsActivity
import fr.galrotec.feature.tickets.common.utils.TicketsInstallationBroadcastReceiver
import fr.galrotec.feature.tickets.common.utils.registerTicketsInstallationBroadcastReceiver
import fr.galrotec.feature.tickets.common.utils.unregisterTicketsInstallationBroadcastReceiver
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.databinding.TicketsOnDematFragmentBinding
import fr.galrotec.feature.tickets.purchase.tracker.TicketsPurchaseTracker
import fr.galrotec.feature.tickets.purchase.ui.model.PhoneStatusUiModel
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsOnDematViewModel
import fr.galrotec.library.core.android.extension.openPlayStore
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.core.viewmodel.StateData
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import javax.inject.Inject

@AndroidEntryPoint
internal class TicketsOnDematFragment : Fragment() {
    /**
     * The delegate inflates the binding from layoutInflater, and onCreateView returns its root, so
     * every binding access happens after the view exists.
     */
    private val binding by FragmentViewBindingDelegate(this) { TicketsOnDematFragmentBinding.inflate(layoutInflater) }
    /**
     * The receiver is created on first use by register or unregister, and its callback only
     * reloads the status through initData.
     */
    private val broadcastReceiver by lazy { TicketsInstallationBroadcastReceiver { viewModel.initData() } }
    private val viewModel by viewModels<TicketsOnDematViewModel>()

    @Inject
    internal lateinit var purchaseTracker: TicketsPurchaseTracker
    /**
     * Assigned in onViewCreated and read by showLoading and showScreen; both run only from
     * observers registered after that assignment.
     */
    private lateinit var screenLayouts: List<ViewBinding>

    @Inject
    lateinit var ratingTriggerManager: RatingTriggerManager
    @Inject
    lateinit var ticketsIntents: TicketsIntents
    @Inject
    internal lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onDestroy() {
        // The receiver is registered on the activity, not the fragment, so it is removed here
        // before the fragment is destroyed.
        unregisterInstallationReceiver()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back to this screen reloads the status; it pairs with
        // stopAll in onStop.
        viewModel.initData()
    }

    override fun onStop() {
        viewModel.stopAll()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenLayouts = listOf(
            binding.includeAgentLayout,
            binding.includeEmptyLayout,
            binding.includeErrorLayout,
            binding.includeIncompatibleLayout,
            binding.includeServiceNotInstalledLayout,
            binding.includeFormerUserLayout,
            binding.includeTitlesLayout,
        )

        // Observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed, while screenLayouts and binding are still valid.
        viewModel.dematInitStatus.observe(viewLifecycleOwner) { processPhoneState(it) }
        viewModel.ratingTriggerStatus.observe(viewLifecycleOwner) { trigger ->
            activity?.let {
                ratingTriggerManager.showDialogIfTriggerEnabled(it, trigger)
                // Runs only when an activity is attached, right after the dialog request for that
                // trigger.
                viewModel.eraseTriggerPref()
            }
        }
    }

    /**
     * Loading shows the spinner, and Ready dispatches on the status type. Ready with null data
     * leaves the current screen unchanged, and any other StateData variant is ignored.
     */
    private fun processPhoneState(phoneStatusState: StateData<PhoneStatusUiModel?>) {
        when (phoneStatusState) {
            is StateData.Loading -> showLoading()
            is StateData.Ready -> phoneStatusState.data?.let {
                when (it) {
                    is PhoneStatusUiModel.Failure -> showErrorState(it.reportUrl)
                    PhoneStatusUiModel.NotInitialized -> showServiceNotInstalledState()
                    PhoneStatusUiModel.Incompatible -> showIncompatibleState()
                    is PhoneStatusUiModel.Eligible -> showEligibleState(it)
                    PhoneStatusUiModel.FormerUser -> showFormerUserState()
                    is PhoneStatusUiModel.HandleComplementaryApp -> showComplementaryAppState(
                        it.isUpdate,
                        it.sourceTypeDomain,
                        it.agentName,
                        it.agentPackageName
                    )
                }
            }
            else -> Unit
        }
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
        // Every candidate screen is hidden while the spinner shows, so at most the progress bar is
        // visible.
        screenLayouts.forEach {
            it.root.visibility = View.GONE
        }
    }

    private fun showServiceNotInstalledState() {
        showScreen(binding.includeServiceNotInstalledLayout)
        // Listeners are set again on each Ready emission and replace the previous ones rather than
        // adding to them.
        binding.includeServiceNotInstalledLayout.uninstalledInstallButton.setDebouncedOnClickListener {
            purchaseTracker.trackInstallServiceClick()
            navigateToSetup()
        }
        purchaseTracker.trackDematInstallServiceScreen()
    }

    private fun showIncompatibleState() {
        showScreen(binding.includeIncompatibleLayout)
        binding.includeIncompatibleLayout.incompatibleMoreButton.setDebouncedOnClickListener {
            purchaseTracker.trackIncompatibleFaqClick()
            ticketsRemoteConfigHelper.getFaqUrl()?.let { url ->
                loadCustomTab(url)
            }
        }
        binding.includeIncompatibleLayout.incompatibleRetryButton.setDebouncedOnClickListener {
            // The incompatible screen reports its retry with the INCOMPATIBLE flow; the error
            // screen reports the same call with GENERIC.
            purchaseTracker.trackIncompatibleRetryClick(TicketsPurchaseTracker.RetryInstallFLow.INCOMPATIBLE)
            navigateToSetup()
        }
        purchaseTracker.trackDematIncompatibleScreen()
    }

    private fun showFormerUserState() {
        showScreen(binding.includeFormerUserLayout)
        binding.includeFormerUserLayout.formerMainButton.setDebouncedOnClickListener {
            purchaseTracker.trackUpdateClick(TicketsPurchaseTracker.UpdateFlow.FORMER_USER)
            navigateToSetup()
        }
        purchaseTracker.trackDematUpdateFormerUserScreen()
    }

    private fun showEligibleState(phoneStatus: PhoneStatusUiModel.Eligible) {
        // An empty list shows the empty layout with a buy button; for example, one item shows the
        // titles list instead.
        if (phoneStatus.contentItems.isNotEmpty()) {
            purchaseTracker.trackDematWithContractsScreen()
            showContractList(phoneStatus.contentItems)
        } else {
            purchaseTracker.trackDematNoContractScreen()
            showNoContractState()
        }
    }

    private fun showNoContractState() {
        showScreen(binding.includeEmptyLayout)
        binding.includeEmptyLayout.emptyMainButton.setDebouncedOnClickListener {
            navigateToBuyContract(hasContract = false)
        }
    }

    private fun showContractList(contentItems: List<TicketsContentItemUiModel>) {
        showScreen(binding.includeTitlesLayout)
        binding.includeTitlesLayout.listRecyclerView.apply {
            // The RecyclerView survives repeated Ready emissions, so decorations are added only
            // when none exist; without this check each emission would stack another separator and
            // spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(TicketsSeparatorItemDecoration(binding.root.context))
                addItemDecoration(TicketsSpaceItemDecoration(binding.root.context))
            }
            // A new adapter is built on each call. The pending-failure action reloads the status,
            // and a failed operation opens the write-contract flow with that operation id and
            // fromExchange set to true.
            adapter = TicketsContentAdapter(
                onManagePendingFailedOperationsClick = { viewModel.initData() },
                onManageFailedOperationClick = { pendingOperationId ->
                    findNavController()?.navigate(
                        TicketsPurchaseFragmentDirections.toWriteContractFragment(
                            pendingOperationId = pendingOperationId,
                            fromDistribution = false,
                            fromExchange = true,
                        )
                    )
                },
                onOpenContractClick = {},
                onSeeDetailsClick = {
                    findNavController()?.navigate(
                        TicketsPurchaseFragmentDirections.toContractDetailFragment(it)
                    )
                }
            ).apply {
                submitList(contentItems)
            }
        }

        binding.includeTitlesLayout.listMainButton.apply {
            // Buying is disabled while any item is a PendingOperation or equals
            // PendingOperationFailure(true). For example, a list holding one PendingOperation
            // disables the button, and a list with neither kind enables it.
            isEnabled = contentItems.none {
                it == TicketsContentItemUiModel.PendingOperationFailure(true) || it is TicketsContentItemUiModel.PendingOperation
            }
            setDebouncedOnClickListener {
                navigateToBuyContract(hasContract = true)
            }
        }
    }

    private fun showErrorState(reportUrl: String?) {
        showScreen(binding.includeErrorLayout)
        binding.includeErrorLayout.errorRetryButton.setDebouncedOnClickListener {
            purchaseTracker.trackIncompatibleRetryClick(TicketsPurchaseTracker.RetryInstallFLow.GENERIC)
            viewModel.initData()
        }
        binding.includeErrorLayout.errorReportButton.apply {
            // The report button is hidden when the URL is null or empty; the click handler still
            // checks for null and for an attached activity before tracking and launching the
            // intent.
            isVisible = !reportUrl.isNullOrEmpty()
            setDebouncedOnClickListener {
                reportUrl?.let {
                    activity?.let { currentActivity ->
                        purchaseTracker.trackReportProblemClick()
                        val intent = TicketsIntents.openReportIssueTypeform(currentActivity, it)
                        startActivity(intent)
                    }
                }
            }
        }
        purchaseTracker.trackDematGenericErrorScreen()
    }

    private fun showComplementaryAppState(
        isUpdate: Boolean,
        sourceTypeDomain: SourceTypeDomain,
        agentName: String,
        agentPackageName: String
    ) {
        // Registering first means an install or update of agentPackageName calls initData, which
        // replaces this screen with the new status.
        registerInstallationReceiver(agentPackageName)
        showScreen(binding.includeAgentLayout)
        binding.includeAgentLayout.apply {
            agentImage.setImageResource(
                when (sourceTypeDomain) {
                    // Only HCE gets its own icon; every other source type uses the ESE icon, and
                    // the tracking values below follow the same split.
                    SourceTypeDomain.HCE -> R.drawable.img_tickets_setup_install_agent_hce_icon
                    else -> R.drawable.img_tickets_setup_install_agent_ese_icon
                }
            )
            // isUpdate chooses update wording over download wording; both strings are formatted
            // with agentName, and the description and button below follow the same choice.
            agentTitle.text = when {
                isUpdate -> getString(R.string.tickets_setup_agent_update_title, agentName)
                else -> getString(R.string.tickets_setup_agent_download_title, agentName)
            }
            agentDescription.text = when {
                isUpdate -> getString(
                    R.string.tickets_purchase_tab_phone_update_agent_description,
                    agentName
                )

                else -> getString(
                    R.string.tickets_purchase_tab_phone_install_agent_description,
                    agentName
                )
            }
            agentMainButton.apply {
                text = when {
                    isUpdate -> getString(R.string.common_update)
                    else -> getString(R.string.tickets_purchase_tab_phone_install_agent_btn)
                }
                setDebouncedOnClickListener {
                    when {
                        isUpdate -> purchaseTracker.trackUpdateClick(
                            when (sourceTypeDomain) {
                                SourceTypeDomain.HCE -> TicketsPurchaseTracker.UpdateFlow.HCE
                                else -> TicketsPurchaseTracker.UpdateFlow.ESE
                            }
                        )
                        else -> purchaseTracker.trackInstallComplementaryAppClick(
                            when (sourceTypeDomain) {
                                SourceTypeDomain.HCE -> TicketsPurchaseTracker.AppToInstall.HCE
                                else -> TicketsPurchaseTracker.AppToInstall.ESE
                            }
                        )
                    }
                    // The Play Store opens for the agent package after either tracking branch,
                    // whether the action is an update or an install.
                    binding.root.context.openPlayStore(agentPackageName)
                }
            }
        }
    }

    private fun unregisterInstallationReceiver() {
        activity?.unregisterTicketsInstallationBroadcastReceiver(broadcastReceiver)
    }

    private fun registerInstallationReceiver(packageName: String) {
        // Unregistering first keeps repeated Ready emissions for the complementary app from
        // registering the same receiver more than once.
        unregisterInstallationReceiver()
        activity?.registerTicketsInstallationBroadcastReceiver(broadcastReceiver, packageName)
    }

    private fun showScreen(layout: ViewBinding) {
        // The spinner is hidden and only the given layout stays visible; layouts are compared with
        // ==, and every other screen is set to GONE.
        binding.progressBar.visibility = View.GONE
        screenLayouts.forEach {
            it.root.visibility = if (it == layout) View.VISIBLE else View.GONE
        }
    }

    private fun navigateToBuyContract(hasContract: Boolean) {
        // Remote config decides the route. When purchases are authorized, the buy action is
        // tracked and the product list opens; otherwise the policy-denied screen opens and nothing
        // is tracked.
        if (ticketsRemoteConfigHelper.getPurchasesAuthorized()) {
            viewModel.onBuyContractActionTracking(hasContract = hasContract)
            findNavController()?.navigate(
                TicketsPurchaseFragmentDirections.toProductListFragment(isBuyClicked = true)
            )
        } else {
            findNavController()?.navigate(
                TicketsPurchaseFragmentDirections.toPurchaseNavigationPolicyDeniedFragment()
            )
        }
    }

    private fun navigateToSetup() {
        // Reached from the service-not-installed, incompatible retry and former-user buttons.
        findNavController()?.navigate(
            TicketsPurchaseFragmentDirections.toSetupFragment(),
        )
    }

    private fun findNavController(): NavController? {
        // Returns null when the fragment is detached or its activity is not a TicketsActivity, and
        // every navigate call here then does nothing.
        return (activity as? TicketsActivity)?.activityNavController()
    }
}
