/*
 * Runs a schedules search screen that shows autocompletion results as the user types and hands the
 * chosen suggestion to the host activity. Typed text goes through a text watcher into the
 * autocompletion handler. Load states come back through autocompletionResource into
 * onAutocompletionUpdate, which switches the loader, the info text and the list. Actions from the
 * view model's suggestionAction go to onAutocompletionSuggestionAction: a selection saves a
 * history point, pops this fragment and notifies the activity, and a history deletion re-runs the
 * current query. The map camera bounds come from an activity-scoped view model and are used as the
 * search bounding box.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.autocomplete.analytics.AutocompletionTracker
import fr.galrotec.domain.autocomplete.models.AutocompletionOrigin
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.feature.autocomplete.ui.HistoryActionsDialogFragment
import fr.galrotec.feature.autocomplete.viewmodel.AutocompletionViewModel
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.search.viewmodel.SchedulesSearchViewModel
import fr.galrotec.library.autocomplete.model.AutocompletionSuggestionAction
import fr.galrotec.library.autocomplete.ui.AutocompletionAdapter
import fr.galrotec.library.autocomplete.ui.AutocompletionTextWatcher
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItemSections
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.hideKeyboard
import fr.galrotec.library.design.extension.requestFocusAndShowKeyboard
import fr.galrotec.library.design.extension.textOrEmpty
import fr.galrotec.library.design.extension.withAccessibilityTooltip
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.shared.front.core.listeners.HistoryActionsDialogInteractionListener
import javax.inject.Inject

@AndroidEntryPoint
class SchedulesSearchFragment : Hilt_SchedulesSearchFragment(R.layout.schedules_search_fragment),
    HistoryActionsDialogInteractionListener {

    private val schedulesViewModel: SchedulesSearchViewModel by viewModels()
    private val autocompletionViewModel: AutocompletionViewModel by viewModels()
    /**
     * Scoped to the activity, so the map state is shared with other fragments of the same
     * activity, unlike the two fragment-scoped view models above.
     */
    private val mapViewModel: MapViewModel by activityViewModels()

    /**
     * Set in onAttach, so it is available for the whole time the fragment is attached.
     */
    private lateinit var parentActivity: InteractionListener
    private lateinit var actionBar: ActionBarWidget

    private lateinit var autocompletionRecyclerView: RecyclerView
    private lateinit var autocompletionInfoTextView: TextView
    private lateinit var autocompletionLoaderView: View
    private lateinit var autocompletionSchedulesSearchField: EditText
    private var autocompletionAdapter: AutocompletionAdapter by autoCleared()

    @Inject
    lateinit var autocompletionTracker: AutocompletionTracker

    /**
     * Created enabled; it is registered against each view lifecycle in onViewCreated.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            autocompletionTracker.checkUnsuccessfulSearch(
                AutocompletionOrigin.SCHEDULES,
                autocompletionSchedulesSearchField.textOrEmpty()
            )
            // Disabling before re-dispatching stops the dispatcher from routing the same back
            // press into this callback again, which would loop, so the next back handler runs.
            isEnabled = false
            activity?.onBackPressed()
        }
    }

    /**
     * Fades in only the suggestion list over 100 ms when the fragment enters; returns this so it
     * can be chained after newInstance().
     */
    fun animateFadeIn(): SchedulesSearchFragment {
        val transition = Fade(Fade.IN)
            .addTarget(R.id.autocompletion_recycler_view)
            .setDuration(100)

        enterTransition = transition
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement InteractionListener fails here at attach time, with a
            // message naming the interface.
            parentActivity = context as InteractionListener
        } catch (classCastException: ClassCastException) {
            throw ClassCastException(
                "L'activité parente n'implémente pas '${InteractionListener::class.java}'"
            )
        }
    }

    override fun onDestroyView() {
        // Hides the keyboard while the field is still attached, before the view hierarchy is torn
        // down.
        autocompletionSchedulesSearchField.hideKeyboard()
        super.onDestroyView()
    }

    /**
     * Called back by the history dialog; reuses the DeleteHistoryPoint path so the list refreshes
     * with the current text.
     */
    override fun onHistoryPointDeleted() {
        onAutocompletionSuggestionAction(AutocompletionSuggestionAction.DeleteHistoryPoint)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracked on every view creation, including when the view is rebuilt after a back stack
        // return.
        autocompletionTracker.trackSchedulesSearchScreen()
        actionBar = view.findViewById(R.id.schedules_app_bar)
        autocompletionRecyclerView = view.findViewById(R.id.autocompletion_recycler_view)
        autocompletionInfoTextView = view.findViewById(R.id.autocompletion_info_text)
        autocompletionLoaderView = view.findViewById(R.id.autocompletion_progress_bar)
        autocompletionSchedulesSearchField = view.findViewById(R.id.schedules_search_field)

        // Closing goes through the activity back press, so it also passes through
        // backPressedCallback and its unsuccessful-search tracking.
        actionBar.setCloseAction { activity?.onBackPressed() }
        setupSearchField()
        setupAutocompletion()

        // Tied to viewLifecycleOwner, so the callback is removed with the view, and a rebuilt view
        // does not add a second copy.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        mapViewModel.mapReady.observe(viewLifecycleOwner) {
            // A null emission clears the bounding box instead of keeping stale bounds.
            autocompletionViewModel.boundingBox = it?.cameraLatLngBounds
        }
    }

    private fun setupAutocompletion() {
        // Init adapter
        val adapter = AutocompletionAdapter(
            AutocompletionOrigin.SCHEDULES,
            autocompletionViewModel,
            false
        )
        // Scrolls back to the top whenever the adapter reports a full data change, so new results
        // start at their first item; item-range notifications do not call onChanged.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                val layoutManager = autocompletionRecyclerView.layoutManager
                layoutManager?.scrollToPosition(0)
            }
        })
        autocompletionAdapter = adapter

        // Setup recyclerview
        autocompletionRecyclerView.layoutManager = LinearLayoutManager(activity)
        autocompletionRecyclerView.adapter = autocompletionAdapter
        autocompletionRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Any scroll state change, including the start of a drag, hides the keyboard so more
            // results are visible.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                autocompletionSchedulesSearchField.hideKeyboard()
            }
        })

        autocompletionViewModel.apply {
            configure(schedulesViewModel)
            autocompletionResource.observe(viewLifecycleOwner, ::onAutocompletionUpdate)
            // Null emissions are ignored.
            suggestionAction.observe(viewLifecycleOwner) { it?.let(::onAutocompletionSuggestionAction) }
        }
    }

    private fun setupSearchField() {
        autocompletionSchedulesSearchField.apply {
            withAccessibilityTooltip(getString(R.string.autocompletion_accessibility_hint))
            requestFocusAndShowKeyboard()

            autocompletionViewModel.autocompletionHandler.apply {
                // Asks for results for the empty query once, before the watcher is attached, so
                // the list can fill before anything is typed.
                handleAutocompletion("")
                addTextChangedListener(
                    AutocompletionTextWatcher(
                        autocompletionSchedulesSearchField,
                        this
                    )
                )
            }

            // The keyboard action picks the first result; the Boolean that selectFirstResult
            // returns tells the editor whether the action was consumed.
            setOnEditorActionListener { _, _, _ ->
                autocompletionViewModel.selectFirstResult(AutocompletionOrigin.SCHEDULES)
            }
        }
    }

    private fun onAutocompletionSuggestionAction(suggestionAction: AutocompletionSuggestionAction) {
        // Any other action kind falls to else and is ignored.
        when (suggestionAction) {
            is AutocompletionSuggestionAction.Selection -> {
                selectSuggestion(suggestion = suggestionAction.suggestion)
            }
            is AutocompletionSuggestionAction.ShowHistoryActions -> {
                activity?.let {
                    HistoryActionsDialogFragment.show(
                        it,
                        suggestionAction.historyPointId,
                        false
                    )
                }
            }
            is AutocompletionSuggestionAction.DeleteHistoryPoint -> {
                // Re-runs the query with the field's current text so the deleted history point
                // drops out of the results.
                autocompletionViewModel.autocompletionHandler.handleAutocompletion(
                    autocompletionSchedulesSearchField.textOrEmpty()
                )
            }
            else -> Unit
        }
    }

    private fun onAutocompletionUpdate(state: LoadStateData<AutocompletionItemSections?>?) {
        // A null state leaves all views as they are.
        if (state == null) return

        // Flags are checked in the order loading, error, success, and the first true one wins. A
        // state with none set changes nothing.
        when {
            state.loading -> {
                autocompletionLoaderView.visibility = View.VISIBLE
                autocompletionInfoTextView.visibility = View.GONE
            }
            state.error -> {
                autocompletionLoaderView.visibility = View.GONE
                // On error the list keeps its current visibility and items.
                autocompletionInfoTextView.visibility = View.GONE
            }
            state.success -> {
                autocompletionLoaderView.visibility = View.GONE
                val data = state.data
                // Success with null data hides the info text but leaves the list unchanged.
                if (data == null) {
                    autocompletionInfoTextView.visibility = View.GONE
                } else {
                    if (data.isEmpty) {
                        // An empty Suggestions section hides both the info text and the list. Any
                        // other empty section type shows the no-result message with the magnifier
                        // icon instead.
                        if (data is AutocompletionItemSections.Suggestions) {
                            autocompletionInfoTextView.visibility = View.GONE
                            autocompletionRecyclerView.visibility = View.GONE
                            autocompletionRecyclerView.visibility = View.GONE
                        } else {
                            autocompletionInfoTextView.apply {
                                setCompoundDrawablesWithIntrinsicBounds(
                                    0, R.drawable.img_magnifier, 0, 0
                                )
                                // 16 dp is converted to pixels for the gap between the icon and
                                // the text.
                                compoundDrawablePadding = 16.dpToPx
                                setText(R.string.autocompletion_no_result)
                                visibility = View.VISIBLE
                            }

                            autocompletionRecyclerView.visibility = View.GONE
                        }
                    } else {
                        // The adapter is only updated with non-empty data. Empty results hide the
                        // list but keep its previous items.
                        autocompletionAdapter.update(data)
                        autocompletionInfoTextView.visibility = View.GONE
                        autocompletionRecyclerView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun selectSuggestion(suggestion: AutocompletionSuggestion) {
        with(schedulesViewModel) {
            // The history point is saved before this fragment leaves the back stack.
            saveHistoryPoint(suggestion)
        }
        // The pop runs synchronously, so this fragment is already removed when the activity
        // receives the selection.
        parentFragmentManager.popBackStackImmediate()
        parentActivity.onAutocompletionItemSelected(suggestion)
    }

    companion object {
        fun newInstance(): SchedulesSearchFragment {
            return SchedulesSearchFragment()
        }
    }

    /**
     * Every activity hosting this fragment must implement this, or onAttach throws.
     */
    interface InteractionListener {
        fun onAutocompletionItemSelected(suggestion: AutocompletionSuggestion)
    }
}
