/*
 * Runs a line search: each edit in the search field starts a search in the view model, whose list
 * of item UI models is observed and handed to the adapter. Picking a line, by tapping it or by
 * pressing the keyboard action, hides the keyboard, tells the view model, then asks the host
 * activity to open that line's map. The host activity must implement PlansChildFragmentListener,
 * which onAttach checks. onCreate starts an initial search once, onViewCreated binds views and
 * listeners, and onDestroyView detaches the adapter.
 */
package fr.galrotec.feature.plans.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.plans.R
import fr.galrotec.feature.plans.tracker.PlansTracker
import fr.galrotec.feature.plans.ui.model.PlansItemUiModel
import fr.galrotec.feature.plans.viewmodel.PlansLineSearchViewModel
import fr.galrotec.library.design.extension.hideKeyboard
import fr.galrotec.library.design.extension.requestFocusAndShowKeyboard
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import javax.inject.Inject

@AndroidEntryPoint
class PlansLineSearchFragment : PlansBaseFragment2(R.layout.plans_line_search_fragment),
                                PlansItemsAdapter.OnPlanItemClickListener
{
    companion object
    {
        fun newInstance() = PlansLineSearchFragment()

        // Used only by the animated scrollToTop: from first visible position 150 the list first
        // jumps to 20, so the smooth scroll covers at most about 20 rows.
        private const val SCROLL_THRESHOLD = 20
    }

    // region Members

    private lateinit var parentActivity: PlansChildFragmentListener
    // These lateinit views are set by bindViews in onViewCreated; touching them before then
    // throws.
    private lateinit var actionBar: ActionBarWidget
    private lateinit var searchField: TextInputEditText
    private lateinit var linesRecyclerView: RecyclerView

    // end region

    // region Services

    @Inject
    internal lateinit var tracker: PlansTracker

    // end region

    // region ViewModel

    private val viewModel: PlansLineSearchViewModel by viewModels()

    // end region

    // region Adapters

    private val plansAdapter = PlansItemsAdapter()

    private fun bindViews(view: View)
    {
        actionBar = view.findViewById(R.id.plans_line_search_app_bar)
        searchField = view.findViewById(R.id.plans_line_search_field)
        linesRecyclerView = view.findViewById(R.id.plans_line_search_recycler_view)
    }

    private fun onSearchTextChanged(search: Editable?)
    {
        scrollToTop()
        viewModel.launchSearch(search.toString())
        // Once the first edit has run, list updates are no longer animated.
        linesRecyclerView.itemAnimator = null
    }

    // Opens the first line of the current results when the keyboard action is pressed
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean
    {
        // Before the view model publishes any value this is null, so the method returns false and
        // the action is not consumed.
        val lineDetail = viewModel.plansItemUiModels.value
            ?.filterIsInstance<PlansItemUiModel.LineDetail>()
            ?.firstOrNull()
        if (lineDetail != null)
        {
            // Passes relativePosition 1 for this first result; returning true consumes the
            // keyboard action.
            onLineItemClicked(lineDetail, 1)
            return true
        }

        return false
    }

    // endregion

    fun animateFadeIn(): PlansLineSearchFragment
    {
        // Only the recycler view fades, over 100 ms. Returning this lets a caller chain it onto
        // newInstance, before the fragment is shown.
        val fade = Fade(Fade.IN).addTarget(R.id.plans_line_search_recycler_view).setDuration(100)
        enterTransition = fade

        return this
    }

    // region Lifecycle

    override fun onAttach(context: Context)
    {
        super.onAttach(context)

        try
        {
            // A host that does not implement the listener fails here, at attach time, with a
            // message naming the interface.
            parentActivity = context as PlansChildFragmentListener
        }
        catch (e: ClassCastException)
        {
            throw ClassCastException("L'activité parente n'implémente pas '${PlansChildFragmentListener::class.java}'")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not on each view recreation, so the list has content
        // before anything is typed.
        viewModel.launchSearch(null)
    }

    override fun onDestroyView()
    {
        linesRecyclerView.hideKeyboard()
        // plansAdapter lives as long as the fragment, so detaching it keeps it from referencing
        // the destroyed RecyclerView.
        linesRecyclerView.adapter = null

        super.onDestroyView()
    }

    // end region

    // region Actions Callback

    override fun onLineItemClicked(lineDetail: PlansItemUiModel.LineDetail, relativePosition: Int)
    {
        linesRecyclerView.hideKeyboard()

        // The view model is told of the selection before the activity opens the map.
        viewModel.onLineMapSelected(lineDetail, relativePosition)
        parentActivity.openLineMap(lineDetail)
    }

    // Generic map items are ignored on this screen.
    override fun onGenericMapItemClicked(genericMap: PlansItemUiModel.GenericMap)
    {
    }

    override fun onGenericMapItemClicked(genericMap: PlansItemUiModel.GenericMapBff)
    {
    }

    // end region

    // region Actions

    override fun onReloadList()
    {
    }

    // end region

    // region View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        bindViews(view)
        // Closing behaves like the system back action of the hosting activity.
        actionBar.setCloseAction { this.activity?.onBackPressed() }

        plansAdapter.setOnPlanItemClickListener(this)

        linesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener()
                                              {
                                                  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
                                                  {
                                                      // Any scroll state change, including the start of a
                                                      // drag, hides the keyboard.
                                                      recyclerView.hideKeyboard()
                                                  }
                                              })

        linesRecyclerView.context?.let { linesRecyclerView.addItemDecoration(PlansItemDecoration(it)) }
        linesRecyclerView.adapter = plansAdapter

        // Observing with viewLifecycleOwner drops the observer with the view and re-registers it
        // when the view is recreated.
        viewModel.plansItemUiModels.observe(viewLifecycleOwner) { plansAdapter.submitList(it) }
        searchField.addTextChangedListener(object : TextWatcher
                                           {
                                               override fun afterTextChanged(s: Editable?)
                                               {
                                                   // Only afterTextChanged is used, so the search sees
                                                   // the final text of each edit.
                                                   this@PlansLineSearchFragment.onSearchTextChanged(s)
                                               }

                                               override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
                                               {
                                               }

                                               override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
                                               {
                                               }
                                           })
        searchField.requestFocusAndShowKeyboard()
        searchField.setOnEditorActionListener(::onEditorAction)
        // Passes the activity, which is nullable here.
        tracker.trackLineSelectionScreen(activity)
    }

    // end region

    // region Utility

    fun scrollToTop(animate: Boolean = false)
    {
        // The search path calls this without animation, jumping straight to row 0.
        if (animate)
        {
            val linearLayoutManager = (linesRecyclerView.layoutManager as? LinearLayoutManager)
            if (linearLayoutManager != null && linearLayoutManager.findFirstVisibleItemPosition() > SCROLL_THRESHOLD)
            {
                linesRecyclerView.scrollToPosition(SCROLL_THRESHOLD)
            }

            linesRecyclerView.smoothScrollToPosition(0)
        }
        else linesRecyclerView.scrollToPosition(0)
    }

    // end region
}
