/*
 * Shows a searchable list of plan items and hands the chosen line to the host activity. Each edit
 * of the search field scrolls the list to the top and asks the view model to search, and the view
 * model's LiveData list is submitted to the adapter. onCreate asks for a first search with a null
 * query, so the list can be ready before the view exists. Tapping a line item, or pressing the
 * keyboard action key, records the selection in the view model and asks the host, which must
 * implement PlansChildFragmentListener, to open that line's map.
 */
package fr.galrotec.feature.planslegacy.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.planslegacy.R
import fr.galrotec.feature.planslegacy.tracker.PlansTracker
import fr.galrotec.feature.planslegacy.ui.model.PlansItemUiModel
import fr.galrotec.feature.planslegacy.viewmodel.PlansLineSearchViewModel
import fr.galrotec.library.design.extension.hideKeyboard
import fr.galrotec.library.design.extension.requestFocusAndShowKeyboard
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import javax.inject.Inject

@AndroidEntryPoint
class PlansLineSearchFragment :
    PlansLineSearchFragmentBase(R.layout.plans_line_search_fragment),
    PlansItemsAdapter.OnPlanItemClickListener {

    companion object {
        fun newInstance() = PlansLineSearchFragment()

        /**
         * Item position used by smooth scrolling: past it, the list first jumps here so the
         * animation covers at most this many items.
         */
        private const val SCROLL_THRESHOLD = 20
    }

    private val viewModel: PlansLineSearchViewModel by viewModels()
    private lateinit var parentActivity: PlansChildFragmentListener

    private val adapter = PlansItemsAdapter()

    private lateinit var statusBar: View
    private lateinit var actionBar: ActionBarWidget
    private lateinit var searchField: TextInputEditText
    private lateinit var linesRecyclerView: RecyclerView

    @Inject
    internal lateinit var tracker: PlansTracker

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that doesn't implement the listener fails here, and the exception is rethrown
            // with a message naming the required interface.
            parentActivity = context as PlansChildFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("L'activité parente n'implémente pas '${PlansChildFragmentListener::class.java}'")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run first, since every later step reads the lateinit view fields and would throw if
        // they were unset.
        bindViews(view)

        setStatusBarAndAppearanceLightStyle(statusBar, StatusBarStyle.RSS)
        actionBar.setCloseAction { activity?.onBackPressed() }

        adapter.onPlanItemClickListener = this

        linesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Hide the keyboard when the user starts scrolling the lines
                recyclerView.hideKeyboard()
            }
        })
        linesRecyclerView.context?.let { ctx -> linesRecyclerView.addItemDecoration(PlansItemDecoration(ctx)) }
        linesRecyclerView.adapter = adapter

        // Tied to viewLifecycleOwner so the observer is removed with the view and not stacked when
        // the view is recreated.
        viewModel.plansItemUiModels.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
        }

        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Scrolling before the search makes the new results show from their first item. The
            // item animator is cleared so result lists replace each other without change
            // animations, and it stays cleared for the rest of this view's life.
            override fun afterTextChanged(s: Editable?) {
                scrollToTop()
                viewModel.launchSearch(s.toString())
                // Disable item animations
                linesRecyclerView.itemAnimator = null
            }
        })

        searchField.requestFocusAndShowKeyboard()
        // Picks the first LineDetail in the current list, skipping other item types. It returns
        // false, leaving the default action, when the list is null or holds no LineDetail.
        searchField.setOnEditorActionListener { _, _, _ ->
            viewModel.plansItemUiModels.value
                ?.filterIsInstance<PlansItemUiModel.LineDetail>()
                ?.firstOrNull()
                ?.let {
                    // Position is always passed as 1, wherever the item sits in the list.
                    onLineItemClicked(it, 1)
                    return@setOnEditorActionListener true
                }
            false
        }

        // Tracking
        tracker.trackLineSelectionScreen(activity)
        tracker.trackPlanSearchScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per fragment instance, not per view, so the search is not repeated when the
        // view is recreated; the observer set up later receives the latest value.
        viewModel.launchSearch(null)
    }

    override fun onDestroyView() {
        // Keyboard hidden and adapter detached before super, so the adapter field, which outlives
        // the view, no longer holds the destroyed RecyclerView.
        linesRecyclerView.hideKeyboard()
        linesRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onSearchButtonClicked() = searchField.requestFocusAndShowKeyboard()

    /**
     * Keyboard first, then the view model records the selection, then navigation is delegated to
     * the host.
     */
    override fun onLineItemClicked(lineDetail: PlansItemUiModel.LineDetail, position: Int) {
        linesRecyclerView.hideKeyboard()
        viewModel.onLineMapSelected(lineDetail, position)
        parentActivity.openLineMap(lineDetail)
    }

    /**
     * Left empty, so reload and generic-map callbacks from the adapter have no effect on this
     * screen.
     */
    override fun onReloadList() {}

    override fun onGenericMapItemClicked(genericMap: PlansItemUiModel.GenericMap) {}

    override fun onGenericMapItemClicked(genericMap: PlansItemUiModel.GenericMapBff) {}

    private fun bindViews(view: View) {
        statusBar = view.findViewById(R.id.plans_line_search_status_bar)
        actionBar = view.findViewById(R.id.plans_line_search_app_bar)
        searchField = view.findViewById(R.id.plans_line_search_field)
        linesRecyclerView = view.findViewById(R.id.plans_line_search_recycler_view)
    }

    /**
     * Returns the same fragment so it can be chained after newInstance(); the 100 ms fade targets
     * only the list.
     */
    fun animateFadeIn(): PlansLineSearchFragment =
        apply {
            enterTransition =
                Fade(Fade.IN)
                    .addTarget(R.id.plans_line_search_recycler_view)
                    .setDuration(100)
        }

    /**
     * Example: with the first visible item at 150, a smooth call jumps to 20 and then animates to
     * 0, while at 10 it only animates. Layout managers other than LinearLayoutManager skip the
     * jump, and a non-smooth call jumps straight to 0.
     */
    fun scrollToTop(isSmooth: Boolean = false) {
        if (isSmooth) {
            (linesRecyclerView.layoutManager as? LinearLayoutManager)?.let {
                if (it.findFirstVisibleItemPosition() > SCROLL_THRESHOLD) {
                    linesRecyclerView.scrollToPosition(SCROLL_THRESHOLD)
                }
            }
            linesRecyclerView.smoothScrollToPosition(0)
        } else {
            linesRecyclerView.scrollToPosition(0)
        }
    }
}
