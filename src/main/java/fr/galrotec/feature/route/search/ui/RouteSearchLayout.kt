/*
 * A custom ConstraintLayout for route search, with a two-field search bar, an autocompletion list
 * and a swipe-to-refresh pager of result pages. Mode changes reported by the search bar decide
 * which of the list and the results is shown, and then fire onSwitchToInputMode or
 * onSwitchToResultMode. Result states come in through setRouteSearchResultLoading, Error and
 * Success. Each goes through setResultLoading, which forces result mode and gates pull-to-refresh,
 * then hands pages to the pager adapter. Pull-to-refresh is allowed only while the pager is idle,
 * no load is blocking it, and the current page's list sits at its top. Every result submission is
 * skipped until initResultPagerAdapter has run.
 */
package fr.galrotec.feature.route.search.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.feature.autocomplete.ui.AutocompletionFocusListener
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.model.RouteFeedbackButtonUiModel
import fr.galrotec.feature.route.result.ui.RouteSearchResultAdapter
import fr.galrotec.feature.route.result.ui.RouteSearchResultPageViewHolder
import fr.galrotec.feature.route.result.ui.RouteSearchResultPagerAdapter
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultPageUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultUiModel
import fr.galrotec.feature.route.search.ui.widget.RouteSearchBar
import fr.galrotec.feature.route.search.ui.widget.RouteSearchEditText
import fr.galrotec.library.autocomplete.AutocompletionHandler
import fr.galrotec.library.autocomplete.ui.AutocompletionTextWatcher
import fr.galrotec.library.design.extension.hideKeyboard
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.withAccessibilityTooltip
import fr.galrotec.library.design.listener.OnItemClickListener
import fr.galrotec.library.design.ui.widget.ProgressIndicatorInfinite

class RouteSearchLayout : ConstraintLayout {

    companion object {
        /**
         * Both editor-action handlers ignore the view, action id and key event, so any editor
         * action on either field calls onEditorActionClick, whose Boolean tells the TextView
         * whether the action was consumed.
         */
        private fun onInputOneEditorAction(
            layout: RouteSearchLayout,
            view: TextView?,
            actionId: Int,
            event: KeyEvent?,
        ): Boolean = layout.onEditorActionClick()

        private fun onInputTwoEditorAction(
            layout: RouteSearchLayout,
            view: TextView?,
            actionId: Int,
            event: KeyEvent?,
        ): Boolean = layout.onEditorActionClick()

        /**
         * A null id leaves the current page untouched. The index comes from the tabs but is
         * applied to the pager, so tabs and pages must be in the same order. indexOfFirst gives -1
         * when no tab carries the tag, and the jump is made without smooth scrolling.
         */
        private fun selectTabByTag(
            id: Itineraries.Group.Id?,
            searchResult: RouteSearchResultUiModel,
            layout: RouteSearchLayout
        ) {
            id?.let {
                val index = searchResult.tabs.indexOfFirst { it.tag == id }
                layout.resultPager.setCurrentItem(index, false)
            }
        }
    }

    /**
     * Stays null until initResultPagerAdapter runs, and every submitList call on it is
     * null-checked, so results sent before then are dropped.
     */
    private var resultPagerAdapter: RouteSearchResultPagerAdapter? = null
    /**
     * Notified on scroll-state changes of the current result list and of the pager, the latter
     * only while no refresh is running.
     */
    private var itemScrollListener: OnItemScrollListener? = null
    var onSwitchToResultMode: () -> Unit = {}
    var onSwitchToInputMode: () -> Unit = {}
    /**
     * The default returns false, so editor actions are not consumed until a handler is set.
     */
    var onEditorActionClick: () -> Boolean = { false }
    /**
     * Written only by the pager's onPageSelected callback, and exposed read-only through
     * onResultPageSelected.
     */
    private val resultPageSelection = MutableLiveData<ResultPageSelection>()
    val onResultPageSelected: LiveData<ResultPageSelection> get() = resultPageSelection

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * This init block must come before the findViewById property initializers below, because
     * Kotlin runs initializers in declaration order and the views exist only after the inflate.
     */
    init {
        inflate(context, R.layout.route_search_layout, this)
        fitsSystemWindows = true
    }

    val routeSearchBar: RouteSearchBar = findViewById(R.id.route_search_bar)
    private val progressIndicator: ProgressIndicatorInfinite = findViewById(R.id.route_search_bar_progress_indicator)
    val autocompletionList: RecyclerView = findViewById(R.id.route_search_autocompletion_list)
    private val autocompletionEmptyText: TextView = findViewById(R.id.route_search_autocompletion_empty_text)
    private val autocompletionLoader: ProgressBar = findViewById(R.id.route_search_autocompletion_loader)
    private val resultPager: ViewPager2 = findViewById(R.id.route_search_result_pager)
    private val resultRefreshLayout: SwipeRefreshLayout = findViewById(R.id.route_search_result_refresh_layout)
    private val statusBarBackground: View = findViewById(R.id.route_search_status_bar_background)
    val feedbackButton: View = findViewById(R.id.route_search_btn_feedback)

    /** ScrollListener permettant de désactiver le pull to refresh
     * sur le RecyclerView s'il commence à être scrollé. */
    private val swipeRefreshScrollListener = object : RecyclerView.OnScrollListener() {
        // Set to false by setResultLoading while a non-user-started load runs, and read back by
        // the pager callback through isSwipeEnabled.
        private var swipeEnabled = true

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            itemScrollListener?.onItemScroll()
            // canScrollVertically(-1) is true when the list can still move upward, so refresh is
            // enabled only at the top. For example, with swipeEnabled true and the list scrolled
            // down, the result is true && false, which is false.
            resultRefreshLayout.isEnabled = swipeEnabled && !recyclerView.canScrollVertically(-1)
        }

        fun setSwipeEnabled(enabled: Boolean) {
            swipeEnabled = enabled
        }

        fun isSwipeEnabled() = swipeEnabled
    }

    init {
        routeSearchBar.setOnModeChangeListener { mode ->
            when (mode) {
                RouteSearchBar.Mode.INPUT -> {
                    setAutocompletionVisibility(true)
                    setResultVisibility(false)
                    // Going back to input mode empties the pager, so old pages are not shown on
                    // the next switch to results.
                    resultPagerAdapter?.submitList(emptyList())
                    routeSearchBar.setupWithScrollView(autocompletionList)
                    feedbackButton.visibility = View.GONE
                    onSwitchToInputMode()
                }
                RouteSearchBar.Mode.RESULT -> {
                    setAutocompletionVisibility(false)
                    setResultVisibility(true)
                    routeSearchBar.translationZ = routeSearchBar.scrollTranslationZ
                    onSwitchToResultMode()
                }
                else -> {}
            }
        }

        // Any scroll-state change, including settling and idle, hides the keyboard.
        autocompletionList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                recyclerView.hideKeyboard()
            }
        })

        // Configuration du refreshLayout pour les résultats
        resultRefreshLayout.setColorSchemeResources(R.color.urban_blue)
        // Registered before the callback below, so for each event the refresh gating runs before
        // the selection is published.
        registerRefreshPageCallback(resultPager, resultRefreshLayout)
        // Captured by the callback below. It becomes true once a drag starts and is read then
        // reset on the next selection, so a selection made by setCurrentItem with no drag is
        // published with false.
        var dragged = false
        resultPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    dragged = true
                }
            }

            override fun onPageSelected(position: Int) {
                resultPageSelection.value = ResultPageSelection(position, dragged)
                dragged = false
            }
        })
    }

    private fun getCurrentResultList(): RecyclerView? {
        /* Le RecyclerView interne du ViewPager2 est le premier élément (unique) enfant du ViewPager2.
         * Chaque vue contenue dans le RecyclerView interne est inscrite à sa position associée.
         * On peut donc retrouver le ViewHolder de la page actuellement affichée comme ça. */
        val recyclerViewParent = resultPager.getChildAt(0)
        // ViewPager2's currentItem is the adapter position of the displayed page, which is the key
        // used for the lookup below.
        val currentPosition = resultPager.currentItem
        if (recyclerViewParent is RecyclerView) {
            val viewHolder = recyclerViewParent.findViewHolderForAdapterPosition(currentPosition)
            if (viewHolder is RouteSearchResultPageViewHolder) {
                return viewHolder.recyclerView
            }
        }
        // Returned when the first child is not a RecyclerView, or the current page's holder is not
        // bound or is another type.
        return null
    }

    private fun registerRefreshPageCallback(viewPager: ViewPager2, refreshLayout: SwipeRefreshLayout) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // Pendant un rafraîchissement, on ne modifie pas l'état du RefreshLayout
                if (refreshLayout.isRefreshing) {
                    return
                }
                itemScrollListener?.onItemScroll()
                // Refresh is enabled only when the pager is idle and no load has blocked swiping.
                // Any state reached mid-swipe, such as dragging or settling, disables it so that
                // horizontal swipes don't start a refresh.
                refreshLayout.isEnabled = state == ViewPager2.SCROLL_STATE_IDLE && swipeRefreshScrollListener.isSwipeEnabled()
            }

            // Removing before adding keeps the listener from being registered twice on the same
            // list when a page is selected again. If the holder isn't bound yet, no listener is
            // attached.
            override fun onPageSelected(position: Int) {
                getCurrentResultList()?.run {
                    removeOnScrollListener(swipeRefreshScrollListener)
                    addOnScrollListener(swipeRefreshScrollListener)
                }
            }
        })
    }

    /**
     * It always clears the result tabs and forces result mode, so the success path must configure
     * the tabs again after calling it.
     */
    private fun setResultLoading(isLoading: Boolean) {
        routeSearchBar.clearResultTabs()
        routeSearchBar.setMode(RouteSearchBar.Mode.RESULT)
        routeSearchBar.setLoading(isLoading)
        onSwitchToResultMode()
        if (isLoading) {
            // Si le refreshLayout est déjà en refreshing, on ne peut pas le désactiver (la requête est déjà en cours)
            if (!resultRefreshLayout.isRefreshing) {
                swipeRefreshScrollListener.setSwipeEnabled(false)
                resultRefreshLayout.isEnabled = false
            }
        } else {
            // Ending a load stops any refresh spinner and re-enables both the listener's flag and
            // the layout.
            resultRefreshLayout.isRefreshing = false
            swipeRefreshScrollListener.setSwipeEnabled(true)
            resultRefreshLayout.isEnabled = true
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view takes no layout space.
     */
    internal fun setAutocompletionVisibility(isVisible: Boolean) {
        autocompletionList.visibility = when {
            isVisible -> View.VISIBLE
            else -> View.GONE
        }
    }

    internal fun setResultVisibility(isVisible: Boolean) {
        resultRefreshLayout.visibility = when {
            isVisible -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * The status bar background is sized to the top inset it is given, in pixels.
     */
    fun applyWindowInsetTop(insetTop: Int) {
        statusBarBackground.layoutParams = statusBarBackground.layoutParams.apply {
            height = insetTop
        }
    }

    /**
     * The callbacks are swapped for no-op lambdas, so a mode change after detaching does nothing.
     */
    fun detach() {
        autocompletionList.adapter = null
        resultPager.adapter = null
        onSwitchToResultMode = { }
        onSwitchToInputMode = { }
        resultRefreshLayout.setOnRefreshListener(null)
        routeSearchBar.detach()
    }

    fun hideRefreshLayoutProgress() {
        resultRefreshLayout.isRefreshing = false
    }

    fun initInInputMode() {
        routeSearchBar.setMode(RouteSearchBar.Mode.INPUT)
        onSwitchToInputMode()
    }

    /**
     * The reference is kept so that the result setters can submit pages without reading it back
     * from the pager.
     */
    fun initResultPagerAdapter(
        itemClickListener: OnItemClickListener,
        buttonClickListener: RouteSearchResultAdapter.OnButtonClickListener,
    ) {
        val adapter = RouteSearchResultPagerAdapter(
            itemClickListener,
            buttonClickListener,
        )
        resultPagerAdapter = adapter
        resultPager.adapter = adapter
    }

    fun scrollAutocompletionToTop() {
        autocompletionList.fling(0, 0)
        // Jumps to the first item without animation.
        autocompletionList.scrollToPosition(0)
    }

    fun setAutocompletionEmpty(isEmpty: Boolean) {
        // The empty text uses INVISIBLE and keeps its space, while the list uses GONE.
        autocompletionEmptyText.visibility = if (isEmpty) View.VISIBLE else View.INVISIBLE
        autocompletionList.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    fun setAutocompletionLoading(isLoading: Boolean) {
        // INVISIBLE keeps the loader's layout space when hidden.
        autocompletionLoader.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
    }

    fun setAutocompletionSelection(selectedPoint: RouteSearchPoint) {
        val editText = routeSearchBar.getStartingField()
        val destination = routeSearchBar.getDestinationField()
        // When neither field has focus the selection is ignored. The starting field is checked
        // first.
        val focusedInput = when {
            editText.isFocused -> editText
            destination.isFocused -> destination
            else -> return
        }

        when {
            // Current location, home and work are shown through a hint overlay on the focused
            // field, and its text is not set in those cases.
            selectedPoint is RouteSearchPoint.MyLocation ->
                routeSearchBar.setHintOverlayOnFocused(RouteSearchEditText.HintOverlay.CURRENT_LOCATION)

            selectedPoint is RouteSearchPoint.Saved && selectedPoint.isBookmark -> when (selectedPoint.addressBookmarkType) {
                AddressBookmark.Type.HOME -> routeSearchBar.setHintOverlayOnFocused(RouteSearchEditText.HintOverlay.HOME)

                AddressBookmark.Type.WORK -> routeSearchBar.setHintOverlayOnFocused(RouteSearchEditText.HintOverlay.WORK)

                else -> focusedInput.setText(selectedPoint.bookmarkDisplayName)
            }

            else -> focusedInput.setText(selectedPoint.getPointName(context))
        }

        // Runs on every branch that doesn't return early, whichever way the selected point was
        // shown.
        focusedInput.isActivated = true
    }

    /**
     * Both fields are wired the same way: the text watcher goes on the field, the focus listener
     * on its layout, and the editor action on the field, with one handler shared by both.
     */
    fun setAutocompletionTextChangeHandler(handler: AutocompletionHandler) {
        routeSearchBar.getInputOne().withAccessibilityTooltip(context.getString(R.string.autocompletion_accessibility_hint)).addTextChangedListener(
            AutocompletionTextWatcher(
                routeSearchBar.getInputOne(),
                handler
            )
        )
        routeSearchBar.getInputOneLayout().addOnFocusChangeListener(
            AutocompletionFocusListener(
                routeSearchBar.getInputOne(),
                handler
            )
        )
        routeSearchBar.getInputOne().setOnEditorActionListener { view, actionId, event ->
            onInputOneEditorAction(this, view, actionId, event)
        }
        routeSearchBar.getInputTwo().withAccessibilityTooltip(context.getString(R.string.autocompletion_accessibility_hint)).addTextChangedListener(
            AutocompletionTextWatcher(
                routeSearchBar.getInputTwo(),
                handler
            )
        )
        routeSearchBar.getInputTwoLayout().addOnFocusChangeListener(
            AutocompletionFocusListener(
                routeSearchBar.getInputTwo(),
                handler
            )
        )
        routeSearchBar.getInputTwo().setOnEditorActionListener { view, actionId, event ->
            onInputTwoEditorAction(this, view, actionId, event)
        }
    }

    fun setItemScrollListener(listener: OnItemScrollListener?) {
        itemScrollListener = listener
    }

    fun setOnRouteSearchRefreshListener(listener: () -> Unit) {
        resultRefreshLayout.setOnRefreshListener(listener)
    }

    fun setProgressIndicatorVisibility(isVisible: Boolean) {
        // isInvisible keeps the indicator's space when hidden.
        progressIndicator.isInvisible = !isVisible
    }

    fun setRouteFeedbackButton(
        routeFeedbackButtonUiModel: RouteFeedbackButtonUiModel,
        onFeedbackClick: () -> Unit
    ) {
        feedbackButton.visibility =
            if (routeFeedbackButtonUiModel is RouteFeedbackButtonUiModel.Visible) View.VISIBLE else View.GONE
        // The click listener is set even when the button is hidden, and it is debounced.
        feedbackButton.setDebouncedOnClickListener { onFeedbackClick() }
    }

    fun setRouteSearchResultError(content: RouteSearchResultPageUiModel) {
        // The error shows as a single page, and tabs are hidden because there is nothing to switch
        // between.
        setResultLoading(false)
        resultPagerAdapter?.submitList(listOf(content))
        routeSearchBar.hideResultTabs()
    }

    fun setRouteSearchResultLoading(content: RouteSearchResultPageUiModel) {
        // A single placeholder page is shown. The tabs have already been cleared by
        // setResultLoading.
        setResultLoading(true)
        resultPagerAdapter?.submitList(listOf(content))
    }

    fun setRouteSearchResultSuccess(
        searchResult: RouteSearchResultUiModel,
        tabTagToSelect: Itineraries.Group.Id?
    ) {
        setResultLoading(false)
        // The tab is selected in the submit callback, once the pager holds the new pages, so the
        // index matches the new list.
        resultPagerAdapter?.submitList(searchResult.pages) {
            selectTabByTag(tabTagToSelect, searchResult, this)
        }
        // Tabs are rebuilt here, after setResultLoading cleared them, and tied to the pager.
        routeSearchBar.configureResultTabs(searchResult.tabs, resultPager)
    }

    interface OnItemScrollListener {
        fun onItemScroll()
    }
}
