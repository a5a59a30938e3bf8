/*
 * Shows a horizontally paged carousel of banner models, with neighbouring pages shifted toward the
 * centre so they peek in beside the current one. The view inflates a layout containing a
 * ViewPager2, gives it a list adapter and acts as the pager's own page transformer. Pager
 * callbacks and the adapter's click lambdas write the affected banner into four LiveData fields,
 * which are exposed read-only through the getters. Each constructor runs the same setup in the
 * same order, and setBanners supplies the list the pager pages through.
 */
package fr.galrotec.feature.home.banner.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import fr.galrotec.feature.home.banner.R
import fr.galrotec.library.core.viewmodel.SingleLiveEvent

/**
 * A [HomeCarouselLayout] draws a carousel of banners to display on the home.
 * */
class HomeCarouselLayout : ConstraintLayout, ViewPager2.PageTransformer {

    /**
     * Holds the latest selected banner as state, so an observer that subscribes later still
     * receives the current value.
     */
    private val selectedBannerData = MutableLiveData<HomeBannerItemUiModel>()
    /**
     * Set only when a selection follows a user drag, never for a selection that happens without
     * dragging.
     */
    private val swipeEvent = SingleLiveEvent<HomeBannerItemUiModel>()
    private val closeBannerClickEvent = SingleLiveEvent<HomeBannerItemUiModel>()
    private val bannerClickEvent = SingleLiveEvent<HomeBannerItemUiModel>()

    /**
     * Built as a property initializer, so it exists before any constructor body runs and can be
     * referenced by the page callback and the adapter assignment there.
     */
    private val pagerAdapter: HomeBannerPagerAdapter = HomeBannerPagerAdapter(
        bannerClickListener = { bannerItemUiModel -> bannerClickEvent.value = bannerItemUiModel },
        closeClickListener = { bannerItemUiModel -> closeBannerClickEvent.value = bannerItemUiModel },
    )

    /**
     * Assigned exactly once in each constructor, right after inflation, because every later setup
     * step uses it.
     */
    private val bannerPager: ViewPager2

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.home_carousel_layout, this)
        bannerPager = findViewById(R.id.home_banner_pager)
        // Keeps one page on each side laid out, so the neighbours that transformPage shifts into
        // view are actually rendered.
        bannerPager.offscreenPageLimit = PAGE_LIMIT
        bannerPager.setPageTransformer(this)
        bannerPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Becomes true on a drag and is reset only on IDLE, so it stays true while the pager
            // settles after a fling. A selection made during that settling therefore still counts
            // as a swipe.
            private var dragging: Boolean = false

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        dragging = false
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        dragging = true
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                // The position indexes the adapter's current list, which is the list last
                // submitted through setBanners.
                selectedBannerData.value = pagerAdapter.currentList[position]
                if (dragging) {
                    swipeEvent.value = pagerAdapter.currentList[position]
                }
            }
        })

        // Re-applies the page transformation when a page is detached from the pager's RecyclerView.
        val bannerRecyclerView: RecyclerView = bannerPager.get(0) as RecyclerView
        // Relies on the pager's first child being its RecyclerView. The cast throws if that child
        // is a different view.
        bannerRecyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Nothing to do on view attached to the window
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // Re-runs transformPage for the pages still attached, so their translations match
                // the current scroll after a neighbour goes away.
                bannerPager.requestTransform()
            }
        })
        // Attached last, after the page callback and the attach listener are in place.
        bannerPager.adapter = pagerAdapter
    }

    /**
     * Repeats the first constructor's setup step for step, so any change to that setup has to be
     * made in all three constructors.
     */
    constructor (context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.home_carousel_layout, this)
        bannerPager = findViewById(R.id.home_banner_pager)
        bannerPager.offscreenPageLimit = PAGE_LIMIT
        bannerPager.setPageTransformer(this)
        bannerPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            private var dragging: Boolean = false

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        dragging = false
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        dragging = true
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                selectedBannerData.value = pagerAdapter.currentList[position]
                if (dragging) {
                    swipeEvent.value = pagerAdapter.currentList[position]
                }
            }
        })

        // Re-applies the page transformation when a page is detached from the pager's RecyclerView.
        val bannerRecyclerView: RecyclerView = bannerPager.get(0) as RecyclerView
        bannerRecyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Nothing to do on view attached to the window
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                bannerPager.requestTransform()
            }
        })
        bannerPager.adapter = pagerAdapter
    }

    /**
     * Third copy of the same setup, used when a default style attribute is supplied.
     */
    constructor (context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.home_carousel_layout, this)
        bannerPager = findViewById(R.id.home_banner_pager)
        bannerPager.offscreenPageLimit = PAGE_LIMIT
        bannerPager.setPageTransformer(this)
        bannerPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            private var dragging: Boolean = false

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        dragging = false
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        dragging = true
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                selectedBannerData.value = pagerAdapter.currentList[position]
                if (dragging) {
                    swipeEvent.value = pagerAdapter.currentList[position]
                }
            }
        })

        // Re-applies the page transformation when a page is detached from the pager's RecyclerView.
        val bannerRecyclerView: RecyclerView = bannerPager.get(0) as RecyclerView
        bannerRecyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Nothing to do on view attached to the window
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                bannerPager.requestTransform()
            }
        })
        bannerPager.adapter = pagerAdapter
    }

    /**
     * Exposes an event notified when the user is clicking on a banner.
     * */
    fun getOnBannerClickAction(): LiveData<HomeBannerItemUiModel> {
        return bannerClickEvent
    }

    /**
     * Notifies when a banner is selected.
     * */
    fun getOnBannerSelected(): LiveData<HomeBannerItemUiModel> {
        return selectedBannerData
    }

    /**
     * Exposes an event notified when the user is clicking on Close button for a specific banner.
     * */
    fun getOnCloseBannerClickAction(): LiveData<HomeBannerItemUiModel> {
        return closeBannerClickEvent
    }

    /**
     * Notifies when the user is swiping a banner.
     * */
    fun getOnSwipeAction(): LiveData<HomeBannerItemUiModel> {
        return swipeEvent
    }

    /**
     * Set the carousel content displayed with a [ViewPager2].
     * */
    fun setBanners(bannerUiModels: List<HomeBannerItemUiModel>) {
        // Only changes the adapter's list. Selection and swipe values then come from the pager's
        // callbacks as pages are selected.
        pagerAdapter.submitList(bannerUiModels)
    }

    /**
     * Define the translations of the banner items when the user is swiping on the banners.
     * */
    override fun transformPage(page: View, position: Float) {
        // Both dimensions are read again on every call, which happens for each visible page on
        // every scroll frame.
        val bannerSize = resources.getDimensionPixelOffset(R.dimen.banner_margin)
        val bannerPageOffset = resources.getDimensionPixelOffset(R.dimen.banner_offset)
        // The position is the page's distance from the current page in page widths. For example,
        // with an offset of 16 px and a size of 8 px, each page unit gives 2*16+8 = 40 px. The
        // next page (position 1) then moves 40 px left and the previous page (position -1) moves
        // 40 px right, pulling both toward the centre.
        val offset: Float = position * -(2 * bannerPageOffset + bannerSize)

        when (ViewCompat.getLayoutDirection(bannerPager)) {
            // In right-to-left layouts the following pages sit on the left, so the shift is
            // mirrored to still pull pages toward the centre.
            ViewCompat.LAYOUT_DIRECTION_RTL -> {
                page.translationX = -offset
            }
            else -> {
                page.translationX = offset
            }
        }
    }

    companion object {

        /**
         * Number of pages kept on each side of the current one, used as the pager's offscreen page
         * limit.
         */
        private const val PAGE_LIMIT = 1
    }
}
