/*
 * Lets the user search lines by typing, sends debounced queries to a view model, and shows its
 * state as a sectioned list, a no-result group or an error group. State flows from
 * stateTrafficSearch through toUiModel into onUiStateChanged, while uiEvent values lead to
 * selectLine, which hands the line id to the host activity through InteractionListener. Row taps
 * go back to the view model as OnLineClick actions, whereas the keyboard action picks the first
 * listed line directly. parentActivity is set in onAttach, so every selection path depends on that
 * call having run.
 */
package fr.galrotec.feature.traffic.ui.search

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Transition
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.model.LineSelectionUiModel
import fr.galrotec.domain.lines.models.LineMode
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.databinding.TrafficSearchFragmentBinding
import fr.galrotec.feature.traffic.model.TrafficSearchUiItem
import fr.galrotec.feature.traffic.model.TrafficSearchUiModel
import fr.galrotec.feature.traffic.viewmodel.TrafficSearchViewModel
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.extension.afterTextChanges
import fr.galrotec.library.design.extension.hideKeyboard
import fr.galrotec.library.design.extension.requestFocusAndShowKeyboard
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import fr.galrotec.library.tracking.linesearch.LineSearchTracker

/**
 * Traffic search [Fragment]. Receives the user research through a [EditText], fetches the traffic
 * line and then display them into a list.
 *
 */
@AndroidEntryPoint
class TrafficSearchFragment : Fragment(R.layout.traffic_search_fragment) {

    /**
     * Contract the host activity must fulfil; onAttach casts the attaching context to it and
     * throws when it does not.
     */
    interface InteractionListener {

        fun onLineSelected(lineId: String)
    }

    private lateinit var parentActivity: InteractionListener

    /**
     * The view model stays scoped to this fragment, but it is built with the activity's default
     * factory.
     */
    private val viewModel: TrafficSearchViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /**
     * Inflates with the fragment's own layoutInflater without a parent, so the container passed to
     * onCreateView is never used.
     */
    private val bindingDelegate = FragmentViewBindingDelegate<TrafficSearchFragmentBinding>(this) {
        TrafficSearchFragmentBinding.inflate(layoutInflater)
    }
    private val binding by bindingDelegate
    /**
     * Lazy because lineListener is declared below and would not yet be initialized if the adapter
     * were built during construction.
     */
    private val adapter by lazy { TrafficSearchAdapter(lineListener) }
    /**
     * Kept only so onDestroyView can unregister it; null while there is no view.
     */
    private var dataObserver: RecyclerView.AdapterDataObserver? = null

    // A tapped row goes back to the view model as the line model it came from, with its position.
    private val lineListener = object : TrafficSearchLineHolder.Listener {
        override fun onLineClicked(line: TrafficSearchUiItem.Line) {
            // Flattens lines in the same section order toUiModel uses, so index counts lines only,
            // skipping section rows: with section A holding two lines and B one, tapping B's line
            // gives 2. Outside Success the list is empty, the index is -1, getOrNull returns null
            // and no action is sent.
            val lines = (viewModel.stateTrafficSearch.value as? TrafficSearchUiState.Success)?.lines?.values?.flatten().orEmpty()
            val index = lines.indexOfFirst { it.id == line.id }
            lines.getOrNull(index)?.let { viewModel.sendAction(TrafficSearchViewModel.UiAction.OnLineClick(it, index)) }
        }
    }

    /**
     * Returns this so it can be chained where the fragment is created; only the recycler view
     * fades in, over 100 ms.
     */
    fun animateFadeIn(): TrafficSearchFragment {
        val transition: Transition = Fade(Fade.IN)
            .addTarget(R.id.traffic_search_recycler_view)
            .setDuration(100L)
        enterTransition = transition
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host without the interface is rethrown with a clearer message.
            parentActivity = context as InteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Parent activity must implement '${InteractionListener::class.java}'")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent from onCreate, so Init goes out once per fragment instance and not again when the
        // view is recreated.
        viewModel.sendAction(TrafficSearchViewModel.UiAction.Init)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view comes from the binding delegate; the inflater argument is ignored.
        return binding.root
    }

    override fun onStop() {
        binding.trafficSearchFieldEditText.hideKeyboard()
        super.onStop()
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so an observer left registered
        // would keep a reference to the old binding.
        dataObserver?.let(adapter::unregisterAdapterDataObserver)
        dataObserver = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.trafficSearchAppBar.setCloseAction {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Recycler view listeners
        binding.trafficSearchRecyclerView.run {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Any scroll state change, including the start of a drag, closes the keyboard.
                    recyclerView.hideKeyboard()
                }
            })
            context?.let {
                addItemDecoration(TrafficItemDecoration(context = it))
            }
            // Qualified because RecyclerView has its own adapter property.
            adapter = this@TrafficSearchFragment.adapter
        }

        // View model init
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors run in the view lifecycle scope and stop when the view is destroyed.
            viewModel.stateTrafficSearch.collect { onUiStateChanged(it.toUiModel()) }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.uiEvent.collect(::onUiEvent) }

        // Repeated identical text is dropped before the 300 ms debounce, so a burst of typing
        // sends only the text present once input pauses.
        binding.trafficSearchFieldEditText.run {
            // Reactive query handling
            afterTextChanges()
                .distinctUntilChanged()
                .debounce(300)
                .onEach(::performSearch)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Keyboard
            requestFocusAndShowKeyboard()
            // The editor action is consumed only when a line was selected.
            setOnEditorActionListener(::onEditorAction)
        }

        // One observer per view: the previous view's one is unregistered in onDestroyView.
        dataObserver = object : RecyclerView.AdapterDataObserver() {
            // Only in-place changes to existing rows scroll back to the top; insertions and
            // removals do not call this.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                binding.trafficSearchRecyclerView.scrollToPosition(0)
            }
        }.also(adapter::registerAdapterDataObserver)

        // The retry button resends the current text at once, bypassing the debounce and the
        // duplicate filter.
        binding.trafficSearchErrorBtn.setOnClickListener(::onSearchButtonClick)
    }

    /**
     * Lists are submitted only for Loading and Success, so NoResult and Error keep the adapter's
     * last list. The error texts are chosen only for Error and NetworkError.
     */
    private fun onUiStateChanged(uiModel: TrafficSearchUiModel) = with(binding) {

        // List visibility
        trafficSearchRecyclerView.isVisible = uiModel.shouldShowList()

        // No result group visibility
        trafficSearchNoResultGroup.isVisible = uiModel is TrafficSearchUiModel.NoResult

        // Error group visibility
        trafficSearchErrorGroup.isVisible = uiModel.shouldShowError()

        if (uiModel is TrafficSearchUiModel.Loading) {
            // From toUiModel, a Loading model carries an empty list, which clears the rows.
            adapter.submitList(uiModel.items)
        }

        if (uiModel is TrafficSearchUiModel.Success) {
            adapter.submitList(uiModel.items)
        }

        if (uiModel is TrafficSearchUiModel.Error) {
            trafficSearchErrorTxtTitle.setText(R.string.traffic_search_error_txt_title)
            trafficSearchErrorTxtDesc.setText(R.string.traffic_search_error_txt_desc)
        } else if (uiModel is TrafficSearchUiModel.NetworkError) {
            trafficSearchErrorTxtTitle.setText(R.string.traffic_search_network_error_txt_title)
            trafficSearchErrorTxtDesc.setText(R.string.traffic_search_network_error_txt_desc)
        }
    }

    private fun onUiEvent(uiEvent: TrafficSearchViewModel.UiEvent) {
        // Every other event type is ignored.
        if (uiEvent is TrafficSearchViewModel.UiEvent.ToLineSituation) {
            selectLine(uiEvent.lineId)
        }
    }

    private fun performSearch(searchValue: String) {
        viewModel.sendAction(TrafficSearchViewModel.UiAction.OnSearch(searchValue))
        // Cleared on each search so result updates are not animated; it is never restored
        // afterwards.
        binding.trafficSearchRecyclerView.itemAnimator = null
    }

    private fun onSearchButtonClick(view: View) {
        performSearch(
            searchValue = binding.trafficSearchFieldEditText.text.toString()
        )
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {

        // Reads the current state once instead of collecting it, then takes the first Line after
        // skipping section rows. With no Success state or no line, nothing is selected.
        val line = (viewModel.stateTrafficSearch.value.toUiModel() as? TrafficSearchUiModel.Success)
            ?.items
            ?.filterIsInstance<TrafficSearchUiItem.Line>()
            ?.firstOrNull()

        line?.let {
            selectLine(it.id)
        }

        return line != null
    }

    private fun selectLine(lineId: String) {
        // The keyboard is hidden before control passes to the activity.
        binding.trafficSearchFieldEditText.hideKeyboard()
        parentActivity.onLineSelected(lineId)
    }

    // The list shows a section row before the lines of each section.
    private fun TrafficSearchUiState.toUiModel(): TrafficSearchUiModel = when (this) {
        // In Success, sections A with lines l1 and l2 and B with l3 become the rows Section A, l1,
        // l2, Section B, l3.
        TrafficSearchUiState.Loading -> TrafficSearchUiModel.Loading(emptyList())
        TrafficSearchUiState.Empty -> TrafficSearchUiModel.NoResult
        TrafficSearchUiState.Error -> TrafficSearchUiModel.Error
        is TrafficSearchUiState.Success -> TrafficSearchUiModel.Success(
            lines.flatMap { (section, lines) ->
                listOf(TrafficSearchUiItem.Section(section.displayName)) + lines.map { it.toItem(section.displayName) }
            }
        )
    }

    /**
     * groupLinesId is always 0 and there is no group icon. lineMode is the LineMode whose name
     * equals businessMode's name, falling back to TRAM when none matches. The normalized group
     * name is that name in lowercase, and historic lines are tagged HISTORIC for tracking.
     */
    private fun LineSelectionUiModel.toItem(sectionName: Int) = TrafficSearchUiItem.Line(
        groupLinesId = 0,
        groupLinesName = sectionName,
        groupLinesNameNormalized = businessMode.name.lowercase(),
        id = id,
        name = iconUiModel.contentDescription,
        code = iconUiModel.lineCode,
        lineMode = LineMode.entries.firstOrNull { it.name == businessMode.name } ?: LineMode.TRAM,
        directions = directions,
        iconSvgUrl = iconUiModel.iconUrl,
        groupOfLinesIcon = null,
        searchLineStatus = if (isHistoric) LineSearchTracker.SearchLineStatus.HISTORIC else LineSearchTracker.SearchLineStatus.DEFAULT,
    )
}
