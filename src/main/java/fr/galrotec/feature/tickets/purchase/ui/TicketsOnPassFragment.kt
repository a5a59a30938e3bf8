/*
 * Shows the outcome of a card read for ticket purchase, switching between loader, technical error,
 * not-eligible, eligible, empty-content and content-list views as the view model's card status
 * LiveData emits. onViewCreated sets up the FAQ link and list decorations and observes three
 * LiveData streams. onResume and the read-card fragment result both ask the view model to refresh
 * content. Each status handler calls updateViewVisibility, which hides every group except the one
 * requested, and then binds that state's click actions. Navigation goes through the hosting
 * TicketsActivity's nav controller, so nothing happens when another activity hosts the fragment.
 */
package fr.galrotec.feature.tickets.purchase.ui

import fr.galrotec.feature.tickets.common.ui.TicketsBaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.rating.manager.RatingTriggerManager
import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.feature.tickets.common.TicketsIntents
import fr.galrotec.feature.tickets.common.model.TicketsContentItemUiModel
import fr.galrotec.feature.tickets.common.ui.TicketsActivity
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.common.utils.TicketsStyle
import fr.galrotec.feature.tickets.databinding.TicketsOnPassFragmentBinding
import fr.galrotec.feature.tickets.purchase.ui.model.ExternalCardStatusUiModel
import fr.galrotec.feature.tickets.purchase.ui.model.LastOperationUi
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsOnPassViewModel
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.extension.formatShortDate
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.core.viewmodel.StateData
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.spanifyLink
import javax.inject.Inject

@AndroidEntryPoint
class TicketsOnPassFragment : TicketsBaseFragment() {

    @Inject lateinit var ratingTriggerManager: RatingTriggerManager
    /**
     * Supplies the FAQ URL for the not-eligible link and the purchasesAuthorized flag that picks
     * the route in onPurchaseClicked.
     */
    @Inject internal lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

    private val viewModel by viewModels<TicketsOnPassViewModel>()
    /**
     * Inflated from the fragment's own layoutInflater rather than the inflater passed to
     * onCreateView, whose root is returned there.
     */
    private val binding: TicketsOnPassFragmentBinding by FragmentViewBindingDelegate(this) {
        TicketsOnPassFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the link opens a custom tab only when the remote config gives a non-null FAQ
        // URL.
        binding.ticketsOnPassNotEligibleTextMore.spanifyLink(
            color = context?.getThemeColorCompat(android.R.attr.textColorPrimary),
            onClick = {
                ticketsRemoteConfigHelper.faqUrl?.let { loadCustomTab(it) }
            }
        )

        // Decorations are added on each view creation, and only when a context is available.
        context?.let { context ->
            binding.ticketsOnPassEligibleRecyclerview.run {
                addItemDecoration(TicketsSeparatorItemDecoration(context))
                addItemDecoration(TicketsSpaceItemDecoration(context))
            }
        }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
        // while the view model survives.
        viewModel.externalCardInitStatus.observe(viewLifecycleOwner, ::onExternalCardStatusReady)
        viewModel.lastOperationData.observe(viewLifecycleOwner, ::showLastOperationDate)
        viewModel.ratingTriggerStatus.observe(viewLifecycleOwner, ::onRatingReady)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, so coming back from the read-card, purchase or detail screens
        // reloads the status.
        viewModel.refreshContent()
    }

    private fun onExternalCardStatusReady(
        state: StateData<ExternalCardStatusUiModel>,
    ) {
        // Loading shows the loader. Ready dispatches on the model subtype. Any other StateData
        // kind or model subtype leaves the views unchanged.
        when (state) {
            is StateData.Loading -> showLoadingState()
            is StateData.Ready -> {
                when (val data = state.data) {
                    is ExternalCardStatusUiModel.Failure -> showErrorState(data.reportUrl)
                    is ExternalCardStatusUiModel.NotEligible -> showNotEligibleState(data.reportUrl)
                    is ExternalCardStatusUiModel.PassRead -> {
                        // A PassRead with no items shows the empty state with purchase and
                        // read-another-card buttons instead of an empty list.
                        if (data.contentItems.isEmpty()) {
                            showEmptyContentState()
                        } else {
                            showPassContent(data.contentItems)
                        }
                    }
                    is ExternalCardStatusUiModel.Eligible -> showEligibleState()
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    /**
     * A null value keeps the previous text. data.label is a string resource formatted with the
     * short date first, then the time.
     */
    private fun showLastOperationDate(data: LastOperationUi?) {
        data?.let {
            binding.ticketsOnPassEligibleLastOperationDate.text= getString(
                data.label,
                data.date.formatShortDate(),
                data.date.formatToTime()
            )
        }
    }

    private fun showLoadingState() {
        updateViewVisibility(isLoaderVisible = true)
    }

    /**
     * The retry and feedback listeners are set again each time this state shows, replacing the
     * earlier ones.
     */
    private fun showErrorState(reportUrl: String?) {
        updateViewVisibility(isTechnicalErrorGroupVisible = true)
        binding.ticketsOnPassStatusErrorRetryBtn.setDebouncedOnClickListener {
            viewModel.onUserRefresh()
        }
        binding.ticketsOnPassStatusErrorFeedbackBtn.apply {
            // Hidden when the URL is null or empty, so the click's null check only matters for an
            // empty string.
            isVisible = !reportUrl.isNullOrEmpty()
            setDebouncedOnClickListener {
                reportUrl?.let { url ->
                    activity?.let { startActivity(TicketsIntents.openReportIssueTypeform(it, url)) }
                }
            }
        }
    }

    private fun showEligibleState() {
        updateViewVisibility(isEligibleGroupVisible = true)
        binding.ticketsOnPassEligibleBtn.setDebouncedOnClickListener {
            navigateToReadCard()
        }
    }

    private fun showEmptyContentState() {
        updateViewVisibility(isEmptyContentVisible = true)
        binding.ticketsOnPassContentEmptyPurchaseBtn.setDebouncedOnClickListener {
            onPurchaseClicked()
        }
        binding.ticketsOnPassContentEmptyReadAnotherCardBtn.setDebouncedOnClickListener {
            navigateToReadCard()
        }
    }

    /**
     * Sets up the same feedback button as showErrorState, with the same null-or-empty rule for
     * visibility.
     */
    private fun showNotEligibleState(reportUrl: String?) {
        updateViewVisibility(isNotEligibleGroupVisible = true)
        binding.ticketsOnPassStatusErrorFeedbackBtn.apply {
            isVisible = !reportUrl.isNullOrEmpty()
            setDebouncedOnClickListener {
                reportUrl?.let { url ->
                    activity?.let { startActivity(TicketsIntents.openReportIssueTypeform(it, url)) }
                }
            }
        }
    }

    /**
     * Builds a new adapter on every call and gives it the list through submitList, so each content
     * emission replaces the adapter.
     */
    private fun showPassContent(contentItems: List<TicketsContentItemUiModel>) {
        updateViewVisibility(isContentListVisible = true)
        binding.ticketsOnPassContentPurchaseBtn.run {
            // The view model decides from the same items whether purchase is allowed. The button
            // stays visible but may be disabled.
            isEnabled = viewModel.shouldEnablePurchase(contentItems)
            setDebouncedOnClickListener {
                onPurchaseClicked()
            }
        }
        binding.ticketsOnPassEligibleRecyclerview.apply {
            adapter = TicketsContentAdapter(
                refreshLoader = { viewModel.refreshPendingOperation() },
                navigateToWriteContract = {
                    getActivityNavController()?.navigate(
                        TicketsPurchaseFragmentDirections.toWriteContractFragment(it)
                    )
                },
                navigateToReadCard = { navigateToReadCard() },
                navigateToContractDetail = {
                    getActivityNavController()?.navigate(
                        TicketsPurchaseFragmentDirections.toContractDetailFragment(
                            contractItem = it
                        )
                    )
                }
            ).also { it.submitList(contentItems) }
        }
    }

    /**
     * Every flag defaults to false, so a caller names only the group it wants and all other groups
     * are hidden. For example, showLoadingState leaves only the loader visible. The purchase
     * button follows the list flag.
     */
    private fun updateViewVisibility(
        isLoaderVisible: Boolean = false,
        isTechnicalErrorGroupVisible: Boolean = false,
        isNotEligibleGroupVisible: Boolean = false,
        isEligibleGroupVisible: Boolean = false,
        isEmptyContentVisible: Boolean = false,
        isContentListVisible: Boolean = false
    ) {
        binding.run {
            ticketsOnPassLoader.isVisible = isLoaderVisible
            ticketsOnPassStatusErrorViewsGroup.isVisible = isTechnicalErrorGroupVisible
            ticketsOnPassEligibleViewsGroup.isVisible = isEligibleGroupVisible
            ticketsOnPassNotEligibleViewsGroup.isVisible = isNotEligibleGroupVisible
            ticketsOnPassContentEmptyViewsGroup.isVisible = isEmptyContentVisible
            ticketsOnPassEligibleRecyclerview.isVisible = isContentListVisible
            ticketsOnPassContentPurchaseBtn.isVisible = isContentListVisible
        }
    }

    private fun onPurchaseClicked() {
        // When authorized, the buy action is tracked and the product list opens with isMultiMode
        // false. Otherwise the policy-denied screen opens and nothing is tracked.
        if (ticketsRemoteConfigHelper.purchasesAuthorized) {
            viewModel.onBuyContractActionTracking()
            getActivityNavController()?.navigate(
                TicketsPurchaseFragmentDirections.toProductListFragment(isMultiMode = false)
            )
        } else {
            getActivityNavController()?.navigate(
                TicketsPurchaseFragmentDirections.toPurchaseNavigationPolicyDeniedFragment()
            )
        }
    }

    private fun navigateToReadCard() {
        // Tracking runs even when the nav controller is missing and navigation is skipped.
        viewModel.trackReadPass()
        getActivityNavController()?.navigate(TicketsPurchaseFragmentDirections.toReadCardFragment(style = TicketsStyle.RSS))
    }

    /**
     * Returns null when the host activity is not a TicketsActivity, which turns every navigate
     * call into a no-op.
     */
    private fun getActivityNavController(): NavController? = (activity as? TicketsActivity)?.activityNavController()

    private fun onRatingReady(trigger: Trigger) {
        // Both showing the dialog and erasing the trigger preference are skipped while the
        // fragment has no activity.
        activity?.run {
            ratingTriggerManager.showDialogIfTriggerEnabled(this, trigger)
            viewModel.eraseTriggerPref()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the result is delivered even if it arrives before the view is
        // recreated. It is keyed by the read-card fragment's request key.
        setFragmentResultListener(
            "TicketsReadCardFragment",
            { _, result ->
                if (result.getBoolean("TICKETS_EXTRA_SIMPLE_READ_CARD_RESULT")) {
                    // Refreshes only when the result flag is true. A missing key reads as false.
                    viewModel.refreshContent()
                }
            }
        )
    }
}
