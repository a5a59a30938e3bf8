/*
 * Hosts a swipeable slideshow made of a pager, a page indicator and next, skip and complete
 * buttons. Calling loadData builds one step fragment for each step of the model. Page changes,
 * button taps and step fragment resumes are all forwarded, with the pager's current index, to a
 * single InteractionListener. The caller uses updateButtons to decide which buttons show.
 * setListener must run before any interaction or fragment resume, because the listener is lateinit
 * and reading it earlier throws.
 */
package fr.galrotec.library.slideshow.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setTabsClickable
import fr.galrotec.library.design.ui.widget.LoadableButton
import fr.galrotec.library.slideshow.R
import fr.galrotec.library.slideshow.model.SlideshowButtonsUiModel
import fr.galrotec.library.slideshow.model.SlideshowUiModel

class SlideshowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {

    private val viewPager: ViewPager
    private val pageIndicator: TabLayout
    private val nextButton: LoadableButton
    private val skipButton: LoadableButton
    private val completeButton: LoadableButton
    private lateinit var interactionListener: InteractionListener
    @StringRes private var completeButtonTextRes = INVALID_RESOURCE
    /**
     * Passed unchanged to every step fragment, and stays INVALID_RESOURCE when the
     * imagesBackground attribute is absent.
     */
    @DrawableRes private var imagesBackgroundRes = INVALID_RESOURCE

    init {
        View.inflate(context, R.layout.slideshow_layout, this)
        viewPager = findViewById(R.id.slideshow_view_pager)
        pageIndicator = findViewById(R.id.slideshow_page_indicator)
        nextButton = findViewById(R.id.slideshow_next)
        skipButton = findViewById(R.id.slideshow_skip)
        completeButton = findViewById(R.id.slideshow_complete)

        val attributes = context.obtainStyledAttributes(
            attrs,
            intArrayOf(R.attr.completeButtonText, R.attr.imagesBackground)
        )

        completeButtonTextRes =
            attributes.getResourceId(R.styleable.SlideshowLayout_completeButtonText, INVALID_RESOURCE)

        imagesBackgroundRes =
            attributes.getResourceId(R.styleable.SlideshowLayout_imagesBackground, INVALID_RESOURCE)

        // The TypedArray is released once both ids are read and must not be touched afterwards.
        attributes.recycle()

        // When the attribute is unset, the complete button keeps the text from the inflated
        // layout.
        if (completeButtonTextRes != INVALID_RESOURCE) {
            completeButton.setText(context.getString(completeButtonTextRes))
        }
    }

    val currentItem: Int
        get() = viewPager.currentItem

    fun loadData(supportFragmentManager: FragmentManager, data: SlideshowUiModel) {
        val fragments = data.steps
            .map { step ->
                SlideshowStepFragment.newInstance(step, imagesBackgroundRes).apply {
                    // Each step fragment reports its lifecycle to this layout, which is how
                    // onStepFragmentResume gets called.
                    lifecycle.addObserver(this@SlideshowLayout)
                }
            }

        viewPager.adapter = SlideshowPageAdapter(supportFragmentManager, fragments)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                interactionListener.onStepChange(position)
            }
        })
        pageIndicator.isVisible = data.pagesIndicatorEnabled
        // With autoRefresh set to true, the indicator rebuilds its tabs whenever the adapter's
        // data changes.
        pageIndicator.setupWithViewPager(viewPager, true)

        // This runs after setupWithViewPager, which creates the tabs it changes.
        pageIndicator.setTabsClickable(false)

        setOnClickListeners()
    }

    fun setListener(interactionListener: InteractionListener) {
        this.interactionListener = interactionListener
    }

    fun updateButtons(buttonsUiModel: SlideshowButtonsUiModel?) {
        // A null model leaves every button as it is.
        buttonsUiModel?.let {
            completeButton.isEnabled = it.completeButtonEnabled
            // Hidden as GONE, so unlike the skip button it gives up its space.
            completeButton.isVisible = it.completeButtonEnabled
            skipButton.isEnabled = it.skipButtonEnabled
            // Keeps its space in the layout when hidden
            skipButton.isInvisible = !it.skipButtonEnabled
            nextButton.isEnabled = it.nextButtonEnabled
            nextButton.isVisible = it.nextButtonEnabled
            nextButton.contentDescription = it.nextButtonContentDescription
        }
    }

    private fun setOnClickListeners() {
        nextButton.setOnClickListener {
            // The listener gets the index being left, and the increment then moves the pager. On
            // page 0 this calls onNext(0), then onStepChange(1) through the page change listener.
            interactionListener.onNext(viewPager.currentItem)
            viewPager.currentItem++
        }
        skipButton.setDebouncedOnClickListener { interactionListener.onSkip(viewPager.currentItem) }
        completeButton.setDebouncedOnClickListener { interactionListener.onComplete(viewPager.currentItem) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onStepFragmentResume() {
        // Reports the pager's current index, not which step fragment resumed.
        interactionListener.onStepFragmentResume(viewPager.currentItem)
    }

    interface InteractionListener {

        fun onNext(currentIndex: Int)

        fun onSkip(currentIndex: Int)

        fun onComplete(currentIndex: Int)

        fun onStepChange(currentIndex: Int)

        fun onStepFragmentResume(currentIndex: Int)
    }

    companion object {

        /**
         * Returned by getResourceId when an attribute is missing, so it marks "not set".
         */
        private const val INVALID_RESOURCE = -1
    }
}
