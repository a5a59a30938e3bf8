/*
 * Runs a search screen over a shared map: typing in the search field feeds the autocompletion view
 * model, whose results are drawn into a list panel that lives in the hosting activity's layout
 * rather than in this fragment's own view. Picking a suggestion hands it to the search view model
 * and pops the screen, and when that view model later emits a selected-result event, the fragment
 * posts a fragment result keyed by its class name. A runtime feature flag picks which pair of
 * autocompletion and history use cases backs the autocompletion view model. The map view model is
 * shared with the activity, so the start and stop hooks change and restore its state, and any tap
 * on the map or on a marker closes the screen.
 */
package fr.galrotec.feature.aroundme.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.autocomplete.AutocompletionCurrent
import fr.galrotec.domain.autocomplete.AutocompletionLegacy
import fr.galrotec.domain.autocomplete.models.AutocompletionOrigin
import fr.galrotec.domain.autocomplete.usecases.AutocompletionHistoryUseCase
import fr.galrotec.domain.autocomplete.usecases.AutocompletionUseCase
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.databinding.FragmentAroundMeSearchBinding
import fr.galrotec.feature.aroundme.viewmodel.AroundMeSearchViewModel
import fr.galrotec.feature.autocomplete.ui.HistoryActionsDialogFragment
import fr.galrotec.feature.autocomplete.viewmodel.AutocompletionViewModel
import fr.galrotec.feature.bookmark.route.actions.ui.DeleteBookmarkActionsDialogFragment
import fr.galrotec.library.autocomplete.model.AutocompletionSuggestionAction
import fr.galrotec.library.autocomplete.ui.AutocompletionAdapter
import fr.galrotec.library.autocomplete.ui.AutocompletionTextWatcher
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItemSections
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.featureflag.AcivMigrationFeatureFlag
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.hideKeyboard
import fr.galrotec.library.design.extension.requestFocusAndShowKeyboard
import fr.galrotec.library.design.extension.textOrEmpty
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.design.extension.withAccessibilityTooltip
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.OnMapClickListener
import fr.galrotec.library.map.sdk.api.OnMarkerClickListener
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.Intents
import fr.galrotec.shared.front.core.listeners.HistoryActionsDialogInteractionListener
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

/**
 * Acts as the history-dialog callback and as the map and marker click listener, so those dialogs
 * and the map observer report straight back into this fragment.
 */
@AndroidEntryPoint
class AroundMeSearchFragment : Hilt_AroundMeSearchFragment(),
    HistoryActionsDialogInteractionListener,
    OnMapClickListener,
    OnMarkerClickListener {

    companion object {
        /**
         * Bundle key shared by newInstance, which writes the initial query, and searchQuery, which
         * reads it back.
         */
        private const val SEARCH_QUERY_KEY = "extra_search_query"

        /**
         * A null or blank query is accepted here but ignored in onViewCreated, so the screen then
         * opens with an empty field.
         */
        fun newInstance(query: String?): AroundMeSearchFragment {
            return AroundMeSearchFragment().apply {
                arguments = bundleOf(SEARCH_QUERY_KEY to query)
            }
        }
    }

    private val searchViewModel: AroundMeSearchViewModel by viewModels()
    private val mapViewModel: MapViewModel by activityViewModels()

    @Inject
    @AutocompletionCurrent
    lateinit var autocompletionUseCaseCurrent: AutocompletionUseCase

    @Inject
    @AutocompletionLegacy
    lateinit var autocompletionUseCaseLegacy: AutocompletionUseCase

    @Inject
    @AutocompletionCurrent
    lateinit var autocompletionHistoryUseCaseCurrent: AutocompletionHistoryUseCase

    @Inject
    @AutocompletionLegacy
    lateinit var autocompletionHistoryUseCaseLegacy: AutocompletionHistoryUseCase

    @Inject
    lateinit var autocompletionViewModelAssistedFactory: AutocompletionViewModel.Factory
    /**
     * The factory reads the flag once into useNewApi and uses that value for both choices, so a
     * current search use case is never paired with a legacy history use case or the other way
     * round.
     */
    private val autocompletionViewModel by viewModels<AutocompletionViewModel> {
        val useNewApi = FeatureFlagRuntimeBehavior.isFeatureEnabled(AcivMigrationFeatureFlag.ADM_USE_BFF)
        AutocompletionViewModel.provideFactory(
            autocompletionViewModelAssistedFactory,
            if (useNewApi) {
                autocompletionUseCaseCurrent
            } else {
                autocompletionUseCaseLegacy
            },
            if (useNewApi) {
                autocompletionHistoryUseCaseCurrent
            } else {
                autocompletionHistoryUseCaseLegacy
            }
        )
    }

    @Inject
    lateinit var networkManager: NetworkManager

    /**
     * Holds zero until the first window insets are dispatched, and it is used both for the app bar
     * margin and for the map's top padding.
     */
    private var systemTopInset: Int = 0

    private lateinit var autocompletionAdapter: AutocompletionAdapter
    /**
     * Scrolls the list back to the top on every full data change, so each new result set starts at
     * its first item.
     */
    private lateinit var adapterDataObserver: RecyclerView.AdapterDataObserver
    /**
     * Hides the keyboard on any scroll state change, including the return to idle, as long as some
     * view has focus.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            activity?.currentFocus?.let { focus -> focus.hideKeyboard() }
        }
    }

    private val bindingDelegate = FragmentViewBindingDelegate(this) {
        FragmentAroundMeSearchBinding.inflate(layoutInflater)
    }
    private val binding: FragmentAroundMeSearchBinding by bindingDelegate

    /**
     * The back button calls this lambda, and by default it closes the screen the same way a map
     * tap does.
     */
    private var onBackPressed: () -> Unit = { dismissScreen() }
    /**
     * Set when a non-blank initial query is put into the field, so that the first real result list
     * selects its top item automatically; handleAutocompletion clears it.
     */
    private var pendingSearchSelection = false

    private val searchQuery by lazy { arguments?.getString(SEARCH_QUERY_KEY) }

    /**
     * These views are looked up in the activity rather than in the binding, so each one is null
     * when the activity is gone or lacks the id, and every use is null-safe.
     */
    private val layoutView by lazy { activity?.findViewById<View>(R.id.autocompletion_layout) }
    private val progressBarView by lazy { activity?.findViewById<View>(R.id.autocompletion_progress_bar) }
    private val infoTextView by lazy { activity?.findViewById<TextView>(R.id.autocompletion_info_text) }
    private val recyclerView by lazy { activity?.findViewById<RecyclerView>(R.id.autocompletion_recycler_view) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The delegate inflates the binding without the container, so layout parameters come only
        // from the layout's own root.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Background
        layoutView?.let { layout ->
            layout.background = layout.context.getDrawableCompat(R.drawable.card_bg)
            val elevation = layout.context.resources.getDimension(R.dimen.card_elevation)
            layout.elevation = elevation
        }

        // While connected, the app bar's top margin equals the system top inset; while offline, it
        // is zero.
        networkManager.networkStatus.observe(viewLifecycleOwner) {
            updateAppBarMargin(it)
        }

        // Stores the latest top inset and reapplies the margin, then returns the insets unconsumed
        // so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            systemTopInset = insets.systemWindowInsetTop
            updateAppBarMargin(networkManager.isConnected)
            insets
        }

        val mapObserver = MapObserver(
            viewModel = mapViewModel,
            mapMarkerClickListener = this,
            mapClickListener = this
        )
        // Binding the observer to the view lifecycle ties the map click callbacks to the period
        // when this view exists.
        mapObserver.bind(viewLifecycleOwner.lifecycle)

        mapViewModel.mapReady.observe(viewLifecycleOwner) { onMapReady(it) }

        // Search bar
        val editText = binding.aroundmeSearchField
        editText.withAccessibilityTooltip(editText.context.getString(R.string.autocompletion_accessibility_hint))
        editText.requestFocusAndShowKeyboard()

        // Autocompletion handler
        val autocompletion = autocompletionViewModel
        val autocompletionHandler = autocompletion.autocompletionHandler
        // Requests suggestions for empty input before the text watcher is added, so the later
        // setText of an initial query goes through the watcher as a separate request.
        autocompletionHandler.handleAutocompletion("")
        editText.addTextChangedListener(
            AutocompletionTextWatcher(editText, autocompletionHandler)
        )

        // Listen to Enter Key action
        editText.setOnEditorActionListener { _, _, _ ->
            autocompletion.selectFirstResult(AutocompletionOrigin.AROUND_ME_SEARCH)
        }

        // Set search query
        searchQuery?.let {
            // This runs after the watcher is attached, so setting the text starts a query, and the
            // pending flag makes the first non-empty result list pick its top item.
            if (it.isNotBlank()) {
                binding.aroundmeSearchField.setText(searchQuery)
                pendingSearchSelection = true
            }
        }

        // Autocompletion list
        adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                recyclerView?.layoutManager?.scrollToPosition(0)
            }
        }
        autocompletionAdapter = AutocompletionAdapter(AutocompletionOrigin.AROUND_ME_SEARCH, autocompletion).apply {
            registerAdapterDataObserver(adapterDataObserver)
        }
        val rv = recyclerView
        rv?.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = autocompletionAdapter
            it.addOnScrollListener(scrollListener)
        }
        autocompletion.configure(searchViewModel)
        autocompletion.autocompletionResource.observe(viewLifecycleOwner) {
            handleAutocompletion(it)
        }
        autocompletion.suggestionAction.observe(viewLifecycleOwner) {
            onAutocompletionSuggestionAction(it)
        }

        binding.aroundmeSearchBtnBack.setOnClickListener {
            onBackPressed.invoke()
        }

        // collectLatest cancels the handling of an earlier event when a newer one arrives.
        launchWhenStarted {
            searchViewModel.searchResult.collectLatest {
                handleUiEvent(it)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the screen-view action is sent again each time the fragment
        // comes back to the foreground.
        searchViewModel.sendAction(AroundMeSearchViewModel.UiAction.OnSearchScreenView)
        mapViewModel.hideGeolocationButton()
    }

    override fun onStop() {
        // The map view model is scoped to the activity, so the camera is reset here to keep this
        // screen's view from carrying over to the next screen.
        mapViewModel.resetCamera()
        super.onStop()
    }

    /**
     * The RecyclerView belongs to the activity's layout, so the observer, the scroll listener and
     * the adapter are detached here so it does not keep this fragment's objects after the view is
     * gone.
     */
    override fun onDestroyView() {
        autocompletionAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.adapter = null
        super.onDestroyView()
    }

    /**
     * After a deletion, the list is refreshed through the same path as the DeleteHistoryPoint
     * action.
     */
    override fun onHistoryPointDeleted() {
        onAutocompletionSuggestionAction(AutocompletionSuggestionAction.DeleteHistoryPoint)
    }

    override fun onMapClick(position: LatLng) {
        dismissScreen()
    }

    override fun onMarkerClick(tag: Any?): Boolean {
        dismissScreen()
        // Returning true marks the marker click as handled after the screen is closed.
        return true
    }

    /**
     * Maps each load state to panel visibility. Null hides the whole panel, loading shows the
     * panel with its spinner, and error hides only the spinner and the info text, leaving the last
     * list on screen. For example, with the initial query "foo", a loading state comes first and
     * then a results list whose POI and address section holds [a, b]; item a's sourceKey is
     * selected and the pending flag is cleared.
     */
    private fun handleAutocompletion(autocompletionResource: LoadStateData<AutocompletionItemSections>?) {
        if (autocompletionResource == null) {
            layoutView?.isVisible = false
            return
        }
        when {
            autocompletionResource.loading -> {
                infoTextView?.isVisible = false

                layoutView?.isVisible = true
                progressBarView?.isVisible = true
            }

            autocompletionResource.error -> {
                infoTextView?.isVisible = false
                progressBarView?.isVisible = false

                pendingSearchSelection = false
            }

            autocompletionResource.success -> {
                val data = autocompletionResource.data
                when {
                    data == null -> {
                        infoTextView?.isVisible = false
                        progressBarView?.isVisible = false

                        layoutView?.isVisible = false
                        pendingSearchSelection = false
                    }

                    // Shows the "no result" text in place of the list, and the panel stays open so
                    // the message can be seen.
                    data.isEmpty() -> {
                        infoTextView?.isVisible = true
                        infoTextView?.setText(R.string.autocompletion_no_result)
                        progressBarView?.isVisible = false

                        layoutView?.isVisible = true
                        recyclerView?.isVisible = false

                        pendingSearchSelection = false
                    }

                    else -> {
                        infoTextView?.isVisible = false
                        progressBarView?.isVisible = false

                        autocompletionAdapter.update(data)
                        layoutView?.isVisible = true
                        recyclerView?.isVisible = true

                        // Only AutocompletionResults can trigger the automatic selection; any
                        // other non-empty section type leaves the pending flag set for a later
                        // emission.
                        if (pendingSearchSelection && data is AutocompletionItemSections.AutocompletionResults) {
                            val first = data.poiAndAddressSection
                                ?.content
                                ?.firstOrNull()
                            if (first != null) {
                                autocompletionViewModel.onAutocompletionItemSelection(
                                    AutocompletionOrigin.AROUND_ME_SEARCH,
                                    first.sourceKey
                                )
                            }

                            // Cleared even when the section has no first item, so the automatic
                            // selection is tried only once.
                            pendingSearchSelection = false
                        }
                    }
                }
            }
        }
    }

    /**
     * A null action or a type with no branch here falls through to the else branch and does
     * nothing.
     */
    private fun onAutocompletionSuggestionAction(suggestionAction: AutocompletionSuggestionAction?) {
        when (suggestionAction) {
            is AutocompletionSuggestionAction.ShowBookmarkActions -> {
                activity?.let {
                    DeleteBookmarkActionsDialogFragment.show(it, suggestionAction.editBookmarkExtras)
                }
            }

            is AutocompletionSuggestionAction.ShowHistoryActions -> {
                activity?.let {
                    HistoryActionsDialogFragment.show(
                        it,
                        suggestionAction.historyPointId,
                        suggestionAction.showAddBookmark
                    )
                }
            }

            is AutocompletionSuggestionAction.EmptyHomeWorkBookmarkSelection -> {
                activity?.let {
                    startActivity(Intents.openBookmark(it, suggestionAction.editBookmarkExtras))
                }
            }

            is AutocompletionSuggestionAction.Selection -> {
                // The suggestion is handed to the search view model before the screen is popped,
                // which lets that view model emit its selected-result event afterwards.
                searchViewModel.onSelection(suggestionAction.suggestion)

                dismissScreen()
            }

            is AutocompletionSuggestionAction.DeleteHistoryPoint -> {
                // Queries again with the field's current text so that the removed history entry
                // disappears from the list.
                autocompletionViewModel
                    .autocompletionHandler
                    .handleAutocompletion(binding.aroundmeSearchField.textOrEmpty())
            }

            else -> Unit
        }
    }

    private fun dismissScreen() {
        // Hides the keyboard first so it does not stay open over the screen underneath, then pops
        // the back stack synchronously.
        activity?.currentFocus?.let { it.hideKeyboard() }
        parentFragmentManager.popBackStackImmediate()
    }

    /**
     * Gestures are disabled on every map-ready emission, but the padding is set only when the top
     * padding is still zero, so an existing value is kept. For example, a 60 px inset plus a 40 px
     * nav margin gives 100 px of top padding. If the insets have not arrived yet, the padding is
     * only the nav margin.
     */
    private fun onMapReady(mapController: MapController?) {
        mapViewModel.disableGestures()
        if (mapViewModel.paddingTop == 0) {
            val padding = systemTopInset + resources.getDimensionPixelSize(R.dimen.nav_icon_margin)
            mapViewModel.setPadding(0, padding, 0, 0)
        }
    }

    private fun handleUiEvent(uiEvent: AroundMeSearchViewModel.UiEvent) {
        when (uiEvent) {
            is AroundMeSearchViewModel.UiEvent.SearchResultSelected -> {
                // Uses the class's simple name as the result key with an empty bundle, so a
                // listener registered under that name only learns that a result was selected.
                AroundMeSearchFragment::class.simpleName?.let {
                    setFragmentResult(it, Bundle.EMPTY)
                }
            }
        }
    }

    private fun updateAppBarMargin(status: Boolean) {
        with(binding) {
            // A true status, meaning connected, pushes the bar below the system inset; false
            // places it at the top edge.
            val margin = if (status) systemTopInset else 0
            aroundmeSearchAppBar.updateMargins(top = margin)
        }
    }
}
