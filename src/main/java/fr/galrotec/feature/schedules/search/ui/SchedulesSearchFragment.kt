/*
 * Shows a search screen where the user types a query and picks a schedules suggestion. Each text
 * change goes through AutocompletionTextWatcher to the autocompletion view model's handler. The
 * view model sends back load states, which onAutocompletionUpdate turns into loader, info text or
 * list visibility, and suggestion actions, which onAutocompletionSuggestionAction routes. Picking
 * a suggestion saves it through SchedulesSearchViewModel, pops this fragment and passes the
 * suggestion to the host activity, which must implement InteractionListener. Views are bound in
 * onViewCreated before the field and list are set up, and leaving by back press first reports the
 * query to the tracker as an unsuccessful search.
 */
package fr.galrotec.feature.schedules.search.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.autocomplete.AutocompletionCurrent
import fr.galrotec.domain.autocomplete.analytics.AutocompletionTracker
import fr.galrotec.domain.autocomplete.models.AutocompletionOrigin
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.usecases.AutocompletionHistoryUseCase
import fr.galrotec.domain.autocomplete.usecases.AutocompletionUseCase
import fr.galrotec.feature.autocomplete.ui.HistoryActionsDialogFragment
import fr.galrotec.feature.autocomplete.viewmodel.AutocompletionViewModel
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.search.viewmodel.SchedulesSearchViewModel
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
import fr.galrotec.shared.front.core.listeners.HistoryActionsDialogInteractionListener
import javax.inject.Inject

@AndroidEntryPoint
class SchedulesSearchFragment :
    Hilt_SchedulesSearchFragment(
        R.layout.schedules_search_fragment
    ),
    HistoryActionsDialogInteractionListener {
    /**
     * Host activity, cast and assigned in onAttach; saveAndSelectSuggestion delivers the chosen
     * suggestion to it.
     */
    private lateinit var parentActivity: InteractionListener
    /**
     * These view references are assigned only in onViewCreated, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var actionBar: ActionBarWidget
    private lateinit var autocompletionRecyclerView: RecyclerView
    private lateinit var autocompletionInfoTextView: TextView
    private lateinit var autocompletionLoaderView: View
    private lateinit var autocompletionSchedulesSearchField: TextView

    @Inject
    @AutocompletionCurrent
    lateinit var autocompletionHistoryUseCase: AutocompletionHistoryUseCase

    @Inject
    lateinit var autocompletionTracker: AutocompletionTracker

    @Inject
    @AutocompletionCurrent
    lateinit var autocompletionUseCase: AutocompletionUseCase

    @Inject
    lateinit var autocompletionViewModelAssistedFactory: AutocompletionViewModel.Factory
    /**
     * Scoped to this fragment; it saves history points and is handed to
     * autocompletionViewModel.configure.
     */
    private val schedulesSearchViewModel: SchedulesSearchViewModel by viewModels()
    /**
     * Built lazily from the injected assisted factory and the two AutocompletionCurrent use cases,
     * so it must not be read before injection has filled those fields; its first use is in
     * onViewCreated.
     */
    private val autocompletionViewModel: AutocompletionViewModel by viewModels {
        AutocompletionViewModel.provideFactory(
            autocompletionViewModelAssistedFactory,
            autocompletionUseCase,
            autocompletionHistoryUseCase
        )
    }

    /**
     * Reassigned by setupAutocompletionList on every onViewCreated, so it is only read after the
     * view exists.
     */
    private var autocompletionAdapter: AutocompletionAdapter by autoCleared()
    /**
     * Enabled from creation and registered against viewLifecycleOwner in onViewCreated.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Leaving by back press without a selection logs the current text as an
                // unsuccessful search.
                autocompletionTracker.checkUnsuccessfulSearch(
                    AutocompletionOrigin.SCHEDULES,
                    autocompletionSchedulesSearchField.textOrEmpty()
                )
                // Disabled before re-dispatching, otherwise activity.onBackPressed would route
                // straight back into this callback instead of reaching the default back handling.
                isEnabled = false
                activity
                    ?.onBackPressed()
            }
        }

    /**
     * Fades in only the results list over 100 ms and returns this, so it can be chained after
     * newInstance().
     */
    fun animateFadeIn(): SchedulesSearchFragment {
        val fade =
            Fade(Fade.IN)
                .addTarget(R.id.autocompletion_recycler_view)
                .setDuration(100)
        enterTransition = fade
        return this
    }

    /**
     * Contract the host activity must fulfil; onAttach rejects any context that does not implement
     * it.
     */
    interface InteractionListener {
        fun onAutocompletionItemSelected(suggestion: AutocompletionSuggestion)
    }

    /**
     * Action types other than the three checked here are ignored.
     */
    private fun onAutocompletionSuggestionAction(suggestionAction: AutocompletionSuggestionAction) {
        if (suggestionAction is AutocompletionSuggestionAction.Selection) {
            saveAndSelectSuggestion(suggestionAction.suggestion)
        } else if (suggestionAction is AutocompletionSuggestionAction.ShowHistoryActions) {
            // When the fragment is detached, activity is null and no dialog is shown.
            activity?.let {
                HistoryActionsDialogFragment.show(
                    it,
                    suggestionAction.historyPointId,
                    false
                )
            }
        } else if (suggestionAction is AutocompletionSuggestionAction.DeleteHistoryPoint) {
            // After a deletion, autocompletion runs again with the current text so the list drops
            // the deleted entry.
            autocompletionViewModel.autocompletionHandler.handleAutocompletion(
                autocompletionSchedulesSearchField.textOrEmpty()
            )
        }
    }

    /**
     * A null state is ignored; loading shows only the loader, and error hides loader and info text
     * while leaving the list as it was.
     */
    private fun onAutocompletionUpdate(stateData: LoadStateData<AutocompletionItemSections>?) {
        if (stateData == null) {
            return
        }

        if (stateData.loading) {
            autocompletionLoaderView.visibility = View.VISIBLE
            autocompletionInfoTextView.visibility = View.GONE
        } else if (stateData.error) {
            autocompletionLoaderView.visibility = View.GONE
            autocompletionInfoTextView.visibility = View.GONE
        } else if (stateData.success) {
            autocompletionLoaderView.visibility = View.GONE

            val data = stateData.data
            if (data == null) {
                autocompletionInfoTextView.visibility = View.GONE
            } else {
                // An empty Suggestions result hides both info text and list; any other empty kind
                // shows the no-result message instead.
                if (data.isEmpty()) {
                    if (data is AutocompletionItemSections.Suggestions) {
                        autocompletionInfoTextView.visibility = View.GONE
                        autocompletionRecyclerView.visibility = View.GONE
                        autocompletionRecyclerView.visibility = View.GONE
                    } else {
                        // Arguments are left, top, right, bottom, with 0 meaning no drawable, so
                        // the magnifier sits above the text.
                        autocompletionInfoTextView.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.img_magnifier,
                            0,
                            0
                        )
                        autocompletionInfoTextView.compoundDrawablePadding = 16.dpToPx
                        autocompletionInfoTextView.setText(R.string.autocompletion_no_result)
                        autocompletionInfoTextView.visibility = View.VISIBLE
                        autocompletionRecyclerView.visibility = View.GONE
                    }
                } else {
                    // Updating the adapter can fire the onChanged observer registered in
                    // setupAutocompletionList, which scrolls back to the first item.
                    autocompletionAdapter.update(data)

                    autocompletionInfoTextView.visibility = View.GONE
                    autocompletionRecyclerView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Order matters: the point is saved first, then this fragment is popped synchronously, and
     * only then does the host act on the suggestion.
     */
    private fun saveAndSelectSuggestion(suggestion: AutocompletionSuggestion) {
        schedulesSearchViewModel.saveHistoryPoint(
            suggestion
        )
        parentFragmentManager.popBackStackImmediate()

        parentActivity.onAutocompletionItemSelected(suggestion)
    }

    /**
     * Initialise la liste des résultats de l'autocomplétion.
     */
    private fun setupAutocompletionList() {
        autocompletionAdapter =
            AutocompletionAdapter(AutocompletionOrigin.SCHEDULES, autocompletionViewModel, false)
        // onChanged fires only on whole-dataset notifications, not on range-specific ones, so only
        // those scroll the list back to the top.
        autocompletionAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                autocompletionRecyclerView.layoutManager?.scrollToPosition(0)
            }
        })

        autocompletionRecyclerView.layoutManager = LinearLayoutManager(activity)
        autocompletionRecyclerView.adapter = autocompletionAdapter
        // Any scroll state change, including the start of a drag, hides the keyboard so it does
        // not cover the results.
        autocompletionRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                autocompletionSchedulesSearchField.hideKeyboard()
            }
        })

        // configure runs before the observers are attached, and both observers follow
        // viewLifecycleOwner, so they stop with the view and are added again when it is recreated.
        autocompletionViewModel.apply {
            configure(
                schedulesSearchViewModel
            )
            autocompletionResource.observe(viewLifecycleOwner) {
                onAutocompletionUpdate(
                    it
                )
            }
            suggestionAction.observe(viewLifecycleOwner) { onAutocompletionSuggestionAction(it) }
        }
    }

    private fun setupSearchField() {
        autocompletionSchedulesSearchField.apply {
            withAccessibilityTooltip(getString(R.string.autocompletion_accessibility_hint))
            requestFocusAndShowKeyboard()

            val autocompletionHandler = autocompletionViewModel.autocompletionHandler
            // An empty query is sent once before the watcher is attached, so the first results do
            // not wait for a keystroke.
            autocompletionHandler.handleAutocompletion("")
            addTextChangedListener(
                AutocompletionTextWatcher(
                    this,
                    autocompletionHandler
                )
            )
            // The keyboard action picks the first result, and the Boolean from selectFirstResult
            // tells the field whether the action was consumed.
            setOnEditorActionListener { _, _, _ ->
                autocompletionViewModel.selectFirstResult(AutocompletionOrigin.SCHEDULES)
            }
        }
    }

    /**
     * A host that does not implement InteractionListener fails here, at attach time, with a
     * message naming the interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            parentActivity = context as InteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "L'activité parente n'implémente pas '" + InteractionListener::class.java
                    .toString()
                    + "'"
            )
        }
    }

    /**
     * The keyboard is hidden while the search field still exists, before the view is torn down.
     */
    override fun onDestroyView() {
        autocompletionSchedulesSearchField.hideKeyboard()
        super.onDestroyView()
    }

    /**
     * Called by the history actions dialog after a deletion; it reuses the DeleteHistoryPoint path
     * to refresh the results.
     */
    override fun onHistoryPointDeleted() {
        onAutocompletionSuggestionAction(
            AutocompletionSuggestionAction.DeleteHistoryPoint
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are bound first because setupSearchField and setupAutocompletionList both use
        // them.
        actionBar = view.findViewById(R.id.schedules_app_bar)
        autocompletionRecyclerView = view.findViewById(R.id.autocompletion_recycler_view)
        autocompletionInfoTextView = view.findViewById(R.id.autocompletion_info_text)
        autocompletionLoaderView = view.findViewById(R.id.autocompletion_progress_bar)
        autocompletionSchedulesSearchField = view.findViewById(R.id.schedules_search_field)

        // The close button goes through the activity's back handling, so backPressedCallback still
        // logs the unsuccessful search.
        actionBar.setCloseAction { activity?.onBackPressed() }

        setupSearchField()
        setupAutocompletionList()

        // Registered with viewLifecycleOwner, so the callback is removed automatically when the
        // view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    companion object {
        /**
         * Takes no arguments; callers may chain animateFadeIn on the result.
         */
        fun newInstance(): SchedulesSearchFragment =
            SchedulesSearchFragment()
    }
}
