/*
 * Shows a history list in a RecyclerView and swaps it for an error template when the view model
 * emits an error state. On view creation the views are bound, network status collection starts
 * restyling the status bar, the back action and adapter are wired, history loading is requested,
 * and each emitted ui model is rendered. Clicks on ride items go to the host activity, which must
 * implement InteractionListener, and are then reported to the tracker.
 */
package fr.galrotec.feature.maas.history.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.history.R
import fr.galrotec.feature.maas.history.tracker.MaasHistoryTracker
import fr.galrotec.feature.maas.history.ui.model.MaasHistoryUiModel
import fr.galrotec.feature.maas.history.viewmodel.MaasHistoryViewModel
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.extension.setStatusBarNetworkAwareAndAppearanceLightStyle
import fr.galrotec.library.design.listener.OnItemClickListener
import fr.galrotec.library.design.model.ListItemUiModel
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.NetworkAwareView
import fr.galrotec.library.design.ui.widget.TemplateDialogLayout
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import javax.inject.Inject

@AndroidEntryPoint
class MaasHistoryFragment :
    Hilt_MaasHistoryFragment(R.layout.fragment_maas_history),
    OnItemClickListener {

    // region InteractionListener

    interface InteractionListener {
        /**
         * The host activity implements this and receives the order reference of a clicked ride
         * item.
         */
        fun openRideDetail(orderReference: String)
    }

    // endregion

    // region Injected Properties

    @Inject lateinit var maasHistoryTracker: MaasHistoryTracker

    @Inject lateinit var networkManager: NetworkManager

    // endregion

    // region Properties

    private var statusBar: View by autoCleared()
    private var networkAwareView: NetworkAwareView by autoCleared()
    private var actionBar: ActionBarWidget by autoCleared()
    private var templateDialogLayout: TemplateDialogLayout by autoCleared()
    private var recyclerView: RecyclerView by autoCleared()

    /**
     * Assigned in onAttach, so it is set before any item click can reach onItemClick.
     */
    private lateinit var parentActivity: InteractionListener
    private val viewModel by viewModels<MaasHistoryViewModel>()

    // endregion

    // region Fragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails at attach time if the host does not implement InteractionListener, and
        // the error is rethrown with a message naming the interface.
        try {
            parentActivity = context as InteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "Parent activity does not implement '${InteractionListener::class.java}'"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views must be bound first, because the network observer, the recycler setup and render
        // all read these properties.
        bindViews(view)
        observeNetworkStatus()

        actionBar.setBackAction { activity?.onBackPressed() }

        setupRecyclerView()

        // Loading is requested on every view creation. LiveData delivers its latest value to an
        // observer when it becomes active, so a state posted before the observe call is still
        // rendered.
        viewModel.loadHistory()
        viewModel.uiModelLiveData.observe(viewLifecycleOwner) { render(it) }
    }

    // endregion

    // region Private methods

    private fun observeNetworkStatus() {
        // Each emitted network status restyles the status bar. The offline flag is the negation of
        // isOnline, so false (offline) passes true.
        launchWhenStarted {
            networkManager.networkStatus.collect { isOnline ->
                setStatusBarNetworkAwareAndAppearanceLightStyle(
                    statusBar,
                    StatusBarStyle.RSS,
                    networkAwareView,
                    !isOnline,
                    false
                )
            }
        }
    }

    private fun bindViews(view: View) {
        statusBar = view.findViewById(R.id.maas_history_status_bar)
        networkAwareView = view.findViewById(R.id.maas_history_network_aware_layout)
        actionBar = view.findViewById(R.id.maas_history_action_bar)
        templateDialogLayout = view.findViewById(R.id.maas_history_template_layout)
        recyclerView = view.findViewById(R.id.maas_history_recyclerview)
    }

    private fun setupRecyclerView() {
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // The fragment registers itself as the click listener, which routes row clicks to
            // onItemClick.
            adapter = MaasHistoryItemListAdapter().apply { onItemClickListener = this@MaasHistoryFragment }
            // The decoration is added only when a context is available.
            context?.let { context -> addItemDecoration(MaasHistoryItemDecoration(context)) }
        }
    }

    private fun render(model: MaasHistoryUiModel) {
        // Loading and Success both go through showItems, so a loading state carries its own item
        // list.
        when (model) {
            is MaasHistoryUiModel.Loading -> showItems(model.items)
            is MaasHistoryUiModel.Error -> showError(model)
            is MaasHistoryUiModel.Success -> showItems(model.items)
        }
    }

    private fun showItems(items: List<ListItemUiModel>) {
        templateDialogLayout.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        (recyclerView.adapter as MaasHistoryItemListAdapter).submitList(items)
    }

    private fun showError(model: MaasHistoryUiModel.Error) {
        // The list is hidden and the template is bound before it is made visible, so it never
        // appears with stale content.
        recyclerView.visibility = View.GONE
        templateDialogLayout.run {
            bind(model.templateUiModel)
            visibility = View.VISIBLE
        }
    }

    // endregion

    // region OnItemClickListener

    override fun onItemClick(
        item: ListItemUiModel,
        view: View
    ) {
        // Only ride items trigger navigation and tracking. Other ListItemUiModel types in the list
        // are ignored.
        if (item is MaasHistoryUiModel.Success.MaasHistoryItemUiModel) {
            parentActivity.openRideDetail(item.orderReference)
            // Tracking runs after the navigation request and uses the provider, start date and
            // price of the clicked item.
            maasHistoryTracker.trackHistoryDetailClick(item.providerName, item.rideStartDate, item.price)
        }
    }

    // endregion
}
