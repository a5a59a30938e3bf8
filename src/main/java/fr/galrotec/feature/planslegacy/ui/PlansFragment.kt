/*
 * Shows three zoomable PDF plan images, one per bottom-sheet tab, above a bottom sheet whose
 * position drives the action bar and the status bar style. onViewCreated binds the views, sets up
 * the action bar, sheet and tabs, then observes both view models. linesViewModel delivers plan
 * files to setPlanFiles, which calls showTab. showTab asks assetsViewModel for the tab's file, and
 * that LiveData reaches showPlanImage, which loads the file into the selected tab's image view.
 * While a plan tab loads, the tab layout stays disabled until that image fires onReady or a load
 * error, and each tab's zoom and center are kept in savedTabStates across tab switches.
 */
package fr.galrotec.feature.planslegacy.ui

import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ViewFlipper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.transition.Fade
import androidx.viewpager2.widget.ViewPager2
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.planslegacy.R
import fr.galrotec.feature.planslegacy.tracker.PlansTracker
import fr.galrotec.feature.planslegacy.ui.model.PlanFileWithFallback
import fr.galrotec.feature.planslegacy.viewmodel.PlansAssetsViewModel
import fr.galrotec.feature.planslegacy.viewmodel.PlansLinesViewModel
import fr.galrotec.library.core.android.utils.PdfDecoder
import fr.galrotec.library.core.android.utils.PdfRegionDecoder
import fr.galrotec.library.core.extension.map
import fr.galrotec.library.design.bottomsheet.TabPagerBottomSheet
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.replaceAccessibilityAction
import fr.galrotec.library.design.extension.setAppearanceLightStyle
import fr.galrotec.library.design.extension.setStatusBarLight
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import java.io.File
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class PlansFragment : PlansFragmentBase(R.layout.plans_fragment) {

    /**
     * Set in onAttach, so openPlanSearch before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var parentActivity: InteractionListener

    /**
     * Uses the action bar as the anchor, so it needs both an attached host and a created view.
     */
    internal fun openPlanSearch() {
        parentActivity.openPlanSearch(actionBar)
    }

    /**
     * These lateinit views are assigned only in bindViews; touching them before onViewCreated
     * throws.
     */
    private lateinit var contentLayout: CoordinatorLayout
    private lateinit var plansContainer: ViewFlipper
    private lateinit var railImageView: SubsamplingScaleImageView
    private lateinit var busImageView: SubsamplingScaleImageView
    private lateinit var noctilienImageView: SubsamplingScaleImageView

    private lateinit var actionBar: ActionBarWidget

    private lateinit var searchField: View
    private lateinit var searchEdit: EditText

    private lateinit var bottomSheet: TabPagerBottomSheet

    /** Top system window inset */
    private var topInset = 0

    /**
     * Keys are tab positions 0 to 2. They must match tabLayoutIds and the child order of
     * plansContainer, since showTab uses the position as the flipper's displayedChild.
     */
    private lateinit var imageViewMap: Map<Int, SubsamplingScaleImageView>

    @Inject
    lateinit var plansTracker: PlansTracker

    /** ViewModel: plans images */
    private val assetsViewModel: PlansAssetsViewModel by viewModels({ this })

    /** ViewModel: plan headers & plans with fallback */
    private val linesViewModel: PlansLinesViewModel by viewModels({ this })

    /** Last state of the bottom sheet. */
    private var lastSheetState: Int? = null

    /** Plan files, matched to the tabs by their tab id */
    private val planFiles: MutableList<PlanFileWithFallback> = mutableListOf()

    /**
     * A tab position without an entry here keeps the default tab view, with no custom layout.
     */
    private val tabLayoutIds = mapOf(
        0 to R.layout.plans_tab_rail,
        1 to R.layout.plans_tab_bus,
        2 to R.layout.plans_tab_noctilien
    )

    /**
     * Zoom and center per tab position, written when a ready tab is unselected and read in
     * onReady. It lives on the fragment instance only and is never written to savedInstanceState.
     */
    private val savedTabStates: MutableMap<Int, ImageViewState> = mutableMapOf()

    /**
     * Returns this for chaining. The same 100 ms fade covers leaving and coming back, and a null
     * propagation gives every view the same start with no staggered delay.
     */
    fun animateFadeOut() = apply {
        val fadeDuration = 100L
        val transition = Fade(Fade.MODE_OUT).setDuration(fadeDuration).apply {
            propagation = null
        }
        exitTransition = transition
        reenterTransition = transition
    }

    interface InteractionListener {
        fun openPlanSearch(anchor: View)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement InteractionListener fails here at once, with a clearer
        // message, instead of later in openPlanSearch.
        try {
            parentActivity = context as InteractionListener
        } catch (cce: ClassCastException) {
            throw ClassCastException("L'activité parente n'implémente pas '" + PlansFragment.InteractionListener::class.java + "'")
        }
    }

    /**
     * Recycling frees the decoded bitmaps, and removing the adapter drops the page fragments.
     * statusBarCallback is a fragment field added again by the next setupBottomSheet, so it is
     * removed here to avoid duplicates. Clearing the file means a later view starts from no file
     * and reloads its plan.
     */
    override fun onDestroyView() {
        imageViewMap.values.forEach { iv ->
            iv.recycle()
        }
        bottomSheet.viewPager.adapter = null
        bottomSheet.behavior.removeBottomSheetCallback(statusBarCallback)
        assetsViewModel.clearFile()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Both events fire on every start, not only the first.
        plansTracker.trackPlansHomePage()
        plansTracker.trackPlanScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)

        setupActionBar()
        setupBottomSheet()
        setupTabs()

        assetsViewModel.getFileLive().observe(viewLifecycleOwner) { file ->
            // No file means the load failed, so no image event will re-enable the tabs.
            file?.let { showPlanImage(file) } ?: bottomSheet.setTabLayoutEnabled(true)
        }

        // The observer is registered before getHeadersPlan starts the request, so the result is
        // not missed.
        linesViewModel.plansWithFallback.observe(viewLifecycleOwner, ::setPlanFiles)
        linesViewModel.getHeadersPlan()

        // Keeps the latest top inset and re-lays the offsets. The insets are returned unconsumed,
        // so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout) { _, insets ->
            topInset = insets.systemWindowInsetTop
            updateLayoutOffsets()
            insets
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Recomputes the offsets once the restored view state is in place. Until a new inset
        // arrives, it uses the topInset already held by this fragment instance.
        updateLayoutOffsets()
    }

    /**
     * Can run only while the view exists, because it touches the lateinit bottomSheet.
     */
    fun resetUiStates(animate: Boolean) {
        Timber.d("Réinitialisation de l'UI")
        // Back to the first tab
        bottomSheet.viewPager.setCurrentItem(0, animate)

        // Back to half-expand position
        bottomSheet.halfExpand()

        // scrollPagesToTop runs after the sheet move and page switch have been requested.
        bottomSheet.scrollPagesToTop()
    }

    /**
     * Worked example: with topInset 24, action bar 56, search field 48 and largeSpacingPx 16,
     * expandedOffset is 24 + 56 + 48 + 16 = 144. The sheet's bottom margin is then 144 minus the
     * tab layout height.
     */
    private fun updateLayoutOffsets() {
        // We use isLaidOut to know if the layout has been laid out.
        // If it has, then we just update the action bar padding.
        if (contentLayout.isLaidOut && !contentLayout.isLayoutRequested) {
            actionBar.setPadding(actionBar.paddingLeft, topInset, actionBar.paddingRight, actionBar.paddingBottom)
        } else {
            // Otherwise, we add a layout change listener that will update the padding
            contentLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself, so each one applies the padding once. Each call
                    // made before layout adds its own listener.
                    v.removeOnLayoutChangeListener(this)
                    actionBar.setPadding(actionBar.paddingLeft, topInset, actionBar.paddingRight, actionBar.paddingBottom)
                }
            })
        }

        val actionBarHeight = resources.getDimensionPixelOffset(R.dimen.action_bar_height)
        val searchFieldHeight = resources.getDimensionPixelOffset(R.dimen.plans_search_field_height)
        if (bottomSheet.behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            actionBar.translationY = 0F
            // Only the expanded case sets the status bar style here; the other states rely on the
            // sheet callbacks.
            activity?.window?.setStatusBarLight(false)
        } else {
            // Pushes the bar up so only smallSpacingPx of it shows. For example, with
            // smallSpacingPx 8 and height 56, translationY is -48.
            actionBar.translationY = (smallSpacingPx - actionBarHeight).toFloat()
        }

        val expandedOffset = topInset + actionBarHeight + searchFieldHeight + largeSpacingPx
        bottomSheet.behavior.expandedOffset = expandedOffset
        // The margin depends on tabLayoutHeight, so a wrong tab layout height shifts the sheet.
        bottomSheet.updateMargins(bottom = expandedOffset - bottomSheet.tabLayoutHeight)
    }

    private fun bindViews(view: View) {
        contentLayout = view.findViewById(R.id.plans_content_layout)

        plansContainer = view.findViewById(R.id.plans_container)
        railImageView = view.findViewById(R.id.plans_rail_image_view)
        busImageView = view.findViewById(R.id.plans_bus_image_view)
        noctilienImageView = view.findViewById(R.id.plans_noctilien_image_view)

        actionBar = view.findViewById(R.id.plans_action_bar)

        searchField = view.findViewById(R.id.plans_search_field)
        searchEdit = view.findViewById(R.id.plans_search_edit)

        bottomSheet = view.findViewById(R.id.plans_bottom_sheet)

        // Plans
        imageViewMap = mapOf(
            0 to railImageView,
            1 to busImageView,
            2 to noctilienImageView
        )

        // mapOf keeps insertion order, so i equals the tab position key that savedTabStates uses.
        imageViewMap.values.forEachIndexed { i, imageView ->
            imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
            // Tapping a plan collapses the sheet to uncover the image.
            imageView.setOnClickListener { bottomSheet.collapse() }
            imageView.setOnStateChangedListener(object : SubsamplingScaleImageView.OnStateChangedListener {
                override fun onScaleChanged(newScale: Float, origin: Int) {
                    var panLimit = SubsamplingScaleImageView.PAN_LIMIT_INSIDE
                    // Past 30 percent of maxScale, panning may bring an edge to the center. For
                    // example, with maxScale 4 this starts above scale 1.2.
                    if (imageView.scale > imageView.maxScale * 0.3f) {
                        panLimit = SubsamplingScaleImageView.PAN_LIMIT_CENTER
                    }

                    imageView.setPanLimit(panLimit)
                }

                override fun onCenterChanged(newCenter: PointF?, origin: Int) {
                    // Any pan collapses the sheet, but not while it settles, so its running
                    // animation is not cut short.
                    if (!bottomSheet.isSettling()) {
                        bottomSheet.collapse()
                    }
                }
            })
            imageView.setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
                override fun onReady() {
                    // Despite its name, this holds the full saved state, with both scale and
                    // center.
                    val scale = savedTabStates[i]
                    if (scale == null) {
                        // On a first show, the image opens at half its max zoom, around its
                        // current center.
                        imageView.setScaleAndCenter(imageView.maxScale * 0.5f, imageView.center)
                    } else {
                        imageView.setScaleAndCenter(scale.scale, scale.center)
                    }

                    // This re-enables the tabs that onPageSelected disabled; a load error below
                    // does the same so they never stay locked.
                    bottomSheet.setTabLayoutEnabled(true)
                }

                override fun onImageLoadError(e: Exception) {
                    bottomSheet.setTabLayoutEnabled(true)
                }
            })
            // The PDF decoders need the view's measured size, so they are installed on the first
            // pre-draw. The factories read measuredWidth and measuredHeight each time they create
            // a decoder.
            OneShotPreDrawListener.add(imageView) {
                imageView.setBitmapDecoderFactory {
                    PdfDecoder(
                        pageIndex = 0,
                        scale = 1f,
                        targetWidth = imageView.measuredWidth,
                        targetHeight = imageView.measuredHeight
                    )
                }
                imageView.setRegionDecoderFactory {
                    PdfRegionDecoder(
                        pageIndex = 0,
                        scale = 1f,
                        targetWidth = imageView.measuredWidth,
                        targetHeight = imageView.measuredHeight
                    )
                }
            }
        }

        searchEdit.setOnClickListener { openPlanSearch() }
        searchField.replaceAccessibilityAction(R.string.plan_accessibility_action_bar_action)
    }

    private fun showPlanImage(file: File) {
        Timber.d("Affichage du plan $file")
        // A selected position of -1, or one with no image view, gives null, and then nothing is
        // shown.
        val iv = imageViewMap[bottomSheet.tabLayout.selectedTabPosition]
        // A plan already known (back from a line plan) comes before the view's first draw, which
        // installs the PDF decoders: it waits for it.
        if (iv?.isLaidOut == false) OneShotPreDrawListener.add(iv) { iv.setImage(ImageSource.uri(file.absolutePath)) }
        else iv?.setImage(ImageSource.uri(file.absolutePath))
    }

    private fun setPlanFiles(plans: List<PlanFileWithFallback>) {
        // The list is replaced, not merged, and the current tab is reloaded from the new list.
        planFiles.clear()
        planFiles += plans

        showTab(bottomSheet.tabLayout.selectedTabPosition)
    }

    private fun setupTabs() {
        // The pages are tied to the view lifecycle, so they go away with the view, not with the
        // fragment.
        bottomSheet.viewPager.adapter = PlansPageAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

        TabLayoutMediator(bottomSheet.tabLayout, bottomSheet.viewPager) { tab, position ->
            val context = context
            // Tab views are inflated only while the fragment has a context; otherwise the tab
            // stays without a custom view.
            if (context != null) {
                tabLayoutIds[position]?.let {
                    tab.customView = View.inflate(context, it, null)
                }
            }
        }.attach()

        bottomSheet.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // No action
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val imageView = imageViewMap[tab.position]
                if (imageView != null) {
                    // state is saved only for an image that is ready, so a partly loaded plan does
                    // not overwrite an earlier saved state. The view is then recycled to free its
                    // bitmaps.
                    if (imageView.isReady) {
                        imageView.state?.let { savedTabStates[tab.position] = it }
                    }
                    imageView.recycle()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // No action
            }
        })

        bottomSheet.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // showTab runs before the disable, and both happen only when the pager changes
                // pages.
                showTab(position)
                // When a plan is loaded, stays disabled until the newly shown image fires onReady.
                if (planFiles.any { it.tabId == position }) {
                    bottomSheet.setTabLayoutEnabled(false)
                }
            }
        })
    }

    private fun showTab(position: Int) {
        // The flipper child index and the tab position must line up.
        plansContainer.displayedChild = position
        val plan = planFiles.find { it.tabId == position }
        if (plan != null) {
            // Looks up the plan by tabId, not by list index, so the order of planFiles does not
            // matter.
            assetsViewModel.loadPlanDescriptor(plan.planDescriptor, plan.planFallback)
            plansTracker.trackPlanChange(plan.planFallback)
        } else {
            // The shown file is dropped, so coming back to a plan tab posts its file again (an
            // equal file is not reposted) and onReady re-enables the tabs.
            assetsViewModel.clearFile()
        }
    }

    // region Action bar
    private fun setupActionBar() {
        with(actionBar) {
            // Back returns the sheet to its half-expanded position instead of leaving the screen.
            setBackAction { bottomSheet.halfExpand() }
        }
    }
    // endregion

    // region Bottom Sheet
    private val statusBarCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // Expanded and hidden use one style, half-expanded and collapsed the other;
                // dragging and settling leave the current style as it is.
                BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HIDDEN -> {
                    activity?.setAppearanceLightStyle(false, true)
                }
                BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED -> {
                    activity?.setAppearanceLightStyle(true, true)
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val darkTextMode = with(this@PlansFragment.bottomSheet) {
                // For example, with a halfExpandedRatio of 0.5, a slide offset of 0.3 gives dark
                // text and 0.7 gives light text.
                slideOffset < behavior.halfExpandedRatio
            }
            activity?.window?.setStatusBarLight(darkTextMode)
        }
    }

    private fun setupBottomSheet() {
        bottomSheet.halfExpand()

        bottomSheet.behavior.addBottomSheetCallback(statusBarCallback)
        // This second callback does the tracking and moves the action bar. It is anonymous and is
        // never removed here.
        bottomSheet.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when(newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        val oldState = lastSheetState
                        // A repeated expanded state is tracked once. Passing through half-expanded
                        // resets lastSheetState, so expanded, half, expanded tracks scroll-up
                        // twice.
                        if (oldState != null && oldState == BottomSheetBehavior.STATE_EXPANDED) {
                            // We don't want to process the same state twice
                            return
                        }

                        lastSheetState = newState

                        plansTracker.trackScrollUp()
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        lastSheetState = newState
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // A collapse directly after another collapse is not tracked again.
                        val oldState = lastSheetState
                        if (oldState != null && oldState == BottomSheetBehavior.STATE_COLLAPSED) {
                            return
                        }

                        lastSheetState = newState

                        plansTracker.trackScrollDown()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val halfExpandedRatio = this@PlansFragment.bottomSheet.behavior.halfExpandedRatio

                val actionBarHeight = resources.getDimensionPixelOffset(R.dimen.action_bar_height)
                // This is the same hidden offset that updateLayoutOffsets uses, so the bar does
                // not jump between the two.
                val actionBarOffset = (smallSpacingPx - actionBarHeight).toFloat()
                actionBar.translationY =
                    if(slideOffset > halfExpandedRatio) {
                        // Above half-expanded, slideOffset is mapped from halfExpandedRatio..1
                        // onto actionBarOffset..0, bringing the bar fully into view when the sheet
                        // is fully expanded.
                        slideOffset.map(halfExpandedRatio..1F, actionBarOffset..0F)
                    } else {
                        actionBarOffset
                    }
            }
        })
    }
    // endregion

    companion object {
        /**
         * Takes no arguments; all state comes from the view models and the tracker.
         */
        fun newInstance(
        ): PlansFragment = PlansFragment()

        /**
         * The dp values are converted once, when the companion is first used, and shared by every
         * instance.
         */
        private val smallSpacingPx = 8.dpToPx
        private val largeSpacingPx = 16.dpToPx
    }
}
