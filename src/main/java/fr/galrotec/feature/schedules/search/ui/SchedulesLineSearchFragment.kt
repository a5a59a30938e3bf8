/*
 * Shows a searchable list of lines: typed text is debounced and sent to the view model, and its
 * results fill a RecyclerView with sticky category headers. newInstance packs the title and flow
 * type into the arguments, and onCreate reads them back. onViewCreated wires the action bar,
 * search field, back callback and list, then runs an initial search. Each result emission
 * re-enables the field, hides the progress bar, submits the list and then restores any scroll
 * position saved when the view was last destroyed. A line click goes to the view model and then to
 * the host listener obtained in onAttach.
 */
package fr.galrotec.feature.schedules.search.ui

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade

import com.google.android.material.textfield.TextInputEditText

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.domain.autocomplete.analytics.AutocompletionTracker
import fr.galrotec.domain.autocomplete.models.AutocompletionOrigin
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineItemUiModel.LineDetail
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineItemViewType
import fr.galrotec.feature.schedules.search.viewmodel.SchedulesLineSearchViewModel
import fr.galrotec.library.design.extension.afterTextChanges
import fr.galrotec.library.design.extension.hideKeyboard
import fr.galrotec.library.design.extension.textOrEmpty
import fr.galrotec.library.design.ui.StickyHeaderDecorator
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class SchedulesLineSearchFragment :
  Hilt_SchedulesLineSearchFragment(R.layout.schedules_line_search_fragment),
  SchedulesLineAdapter.OnSchedulesLineItemClickListener {

  /**
   * Receives the chosen line together with the flow type this fragment was built with.
   */
  interface InteractionListener {
    fun onLineSelected(
      lineDetail: LineDetail,
      navFlowType: SchedulesLineNavFlowType,
    )
  }

  companion object {
    private const val ACTION_BAR_TITLE_KEY = "extra_action_bar_title"
    private const val RECYCLER_STATE_KEY = "recycler_view_layout_state"
    private const val EXTRA_SCHEDULES_LINE_NAV_FLOW_TYPE = "EXTRA_SCHEDULES_LINE_NAV_FLOW_TYPE"

    /**
     * onCreate throws if either of these arguments is missing, so this is the way to build the
     * fragment.
     */
    fun newInstance(
      actionBarTitle: CharSequence,
      navFlowType: SchedulesLineNavFlowType,
    ): SchedulesLineSearchFragment = SchedulesLineSearchFragment().apply {
      arguments = bundleOf(
        ACTION_BAR_TITLE_KEY to actionBarTitle,
        EXTRA_SCHEDULES_LINE_NAV_FLOW_TYPE to navFlowType,
      )
    }
  }

  /**
   * Set in onAttach from the attaching context; if that context does not implement
   * InteractionListener, onAttach throws a ClassCastException.
   */
  private lateinit var interactionListener: InteractionListener

  private lateinit var actionBar: ActionBarWidget
  private lateinit var searchField: TextInputEditText
  private lateinit var lineLoadingView: ProgressBar
  private lateinit var recyclerView: RecyclerView
  private lateinit var stickyHeaderDecorator: StickyHeaderDecorator
  private lateinit var actionBarTitle: CharSequence
  private lateinit var navFlowType: SchedulesLineNavFlowType

  @Inject
  lateinit var autocompletionTracker: AutocompletionTracker

  private val viewModel: SchedulesLineSearchViewModel by viewModels()

  private val adapter = SchedulesLineAdapter()
  /**
   * Holds the layout manager state across view destruction within one fragment instance; it is
   * never written to savedInstanceState, so it does not survive recreation of the fragment.
   */
  private val recyclerViewState = Bundle()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    interactionListener = try {
      context as InteractionListener
    } catch (e: ClassCastException) {
      throw ClassCastException(
        "L'activité parente n'implémente pas '${InteractionListener::class.java}'",
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    actionBarTitle = arguments?.getCharSequence(ACTION_BAR_TITLE_KEY) ?: error(
      "Action bar title is required",
    )
    // getSerializable returns an untyped value, so it is null-checked and then cast; a value of
    // another type fails the cast.
    navFlowType = (arguments?.getSerializable(EXTRA_SCHEDULES_LINE_NAV_FLOW_TYPE)
      ?: error("Flow type is required")) as SchedulesLineNavFlowType
  }

  override fun onDestroyView() {
    // Saved only when the view goes away, so a pause and resume keeps no stale position.
    saveScrollState()
    searchField.hideKeyboard()
    // The adapter is a field that outlives the view, so it and the decoration are detached here
    // and attached again in the next onViewCreated.
    recyclerView.adapter = null
    recyclerView.removeItemDecoration(stickyHeaderDecorator)
    super.onDestroyView()
  }

  /**
   * The view model is told first; the host then navigates using this fragment's flow type.
   */
  override fun onLineItemClicked(lineDetail: LineDetail, position: Int) {
    viewModel.onLineClicked(lineDetail, position)
    interactionListener.onLineSelected(lineDetail, navFlowType)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    actionBar = view.findViewById(R.id.sched_line_search_app_bar)
    actionBar.also { bar ->
      bar.title = actionBarTitle
      // Only ADD_FAVORITE and VIEW_ALL_LINES get a navigation action; any other flow type leaves
      // the bar without one.
      when (navFlowType) {
        SchedulesLineNavFlowType.ADD_FAVORITE -> bar.setCloseAction { activity?.onBackPressed() }
        SchedulesLineNavFlowType.VIEW_ALL_LINES -> bar.setBackAction { activity?.onBackPressed() }
        else -> Unit
      }
    }

    searchField = view.findViewById(R.id.sched_line_search_field)
    // Repeated identical text is dropped, then 300 ms of quiet is required, so quickly typing "a"
    // then "ab" sends one search for "ab"; collection ends with the view lifecycle.
    searchField.afterTextChanges()
      .distinctUntilChanged()
      .debounce(300)
      .onEach { performSearch(it) }
      .launchIn(viewLifecycleOwner.lifecycleScope)
    // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
    activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

    lineLoadingView = view.findViewById(R.id.schedules_line_search_loading)

    adapter.setOnLineItemClickListener(this)
    recyclerView = view.findViewById(R.id.schedules_line_search_recycler_view)
    recyclerView.adapter = adapter
    // The decorator's lambda holds the adapter only weakly; if it has been collected, the null
    // view type compares false and no header is drawn.
    val adapterReference = WeakReference(adapter)
    stickyHeaderDecorator = StickyHeaderDecorator(recyclerView) { pos ->
      val viewType = adapterReference.get()?.getItemViewType(pos)
      viewType == SchedulesLineItemViewType.CATEGORY_TITLE.ordinal
    }
    recyclerView.addOnScrollListener(
      object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          recyclerView.hideKeyboard()
        }
      },
    )
    recyclerView.addItemDecoration(SchedulesLineItemDecoration(recyclerView.context))
    recyclerView.addItemDecoration(stickyHeaderDecorator)
    viewModel.schedulesLineItemUiModels.observe(viewLifecycleOwner) {
      searchField.isEnabled = true
      lineLoadingView.isGone = true
      recyclerView.isVisible = true
      // Restoring in the commit callback applies the saved position only after the new items are
      // in the adapter.
      adapter.submitList(it) { restoreScrollState() }
    }

    // A null query loads the unfiltered list before any typing.
    viewModel.launchSearch(null, navFlowType)
  }

  private fun performSearch(searchValue: String) {
    viewModel.launchSearch(searchValue, navFlowType)
    // After the first typed search, later list updates are applied without item animations.
    recyclerView.itemAnimator = null
  }

  private fun restoreScrollState() {
    val recyclerViewState = this.recyclerViewState.getParcelable<Parcelable>(RECYCLER_STATE_KEY)
    if (recyclerViewState != null) {
      recyclerView.layoutManager?.onRestoreInstanceState(recyclerViewState)
      // Cleared after use so later result updates do not jump back to the old position.
      this.recyclerViewState.remove(RECYCLER_STATE_KEY)
    }
  }

  private fun saveScrollState() {
    // If there is no layout manager or it returns no state, any earlier saved state is kept.
    recyclerView.layoutManager?.onSaveInstanceState()?.apply {
      recyclerViewState.putParcelable(RECYCLER_STATE_KEY, this)
    }
  }

  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      autocompletionTracker.checkUnsuccessfulSearch(
        AutocompletionOrigin.SCHEDULES,
        searchField.textOrEmpty(),
      )
      // Disabling this callback before calling onBackPressed lets the dispatcher hand the press on
      // instead of calling this handler again.
      isEnabled = false
      activity?.onBackPressed()
    }
  }

  /**
   * Returns the same fragment for chaining after newInstance; only the recycler view fades in,
   * over 100 ms.
   */
  fun animateFadeIn(): SchedulesLineSearchFragment = apply {
    enterTransition = Fade(Fade.IN)
      .addTarget(R.id.schedules_line_search_recycler_view)
      .setDuration(
        100L,
      )
  }
}
