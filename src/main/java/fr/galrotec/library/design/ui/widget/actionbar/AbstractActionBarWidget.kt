/*
 * Base for action bars that inflate a subclass layout and drive its title, back or close button,
 * action button and loader on top of WaterfallBarLayout. Every constructor calls initialize, which
 * inflates layoutId, reads the styled attributes and pushes them through the public properties, so
 * subclasses only supply the views and applyColor. A scroll view id given in XML is stored first
 * and resolved against the parent in onAttachedToWindow. The back button's visibility is
 * recomputed from backButtonVisible, backButtonReserveSpace and whether a click listener is set,
 * so setBackAction and setCloseAction install the listener before recomputing it.
 */
package fr.galrotec.library.design.ui.widget.actionbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView

import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.asAccessibilityHeading
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.getDimension
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.getString
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.spanifyMaRatp
import fr.galrotec.library.design.extension.updateDrawable
import fr.galrotec.library.design.ui.widget.ObservableWebView

import timber.log.Timber

abstract class AbstractActionBarWidget : WaterfallBarLayout {

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(attrs)
    }

    /**
     * These are read inside the base constructor through initialize, before any subclass property
     * initializer runs, so overrides must resolve their views from the inflated layout on access
     * rather than from fields the subclass assigns.
     */
    protected abstract val btnActionView: TextView
    protected abstract val btnBackView: ImageView
    protected abstract val titleView: TextView
    protected abstract val loaderView: View
    @get:LayoutRes protected abstract val layoutId: Int
    /**
     * Called by the color setter, also during construction, so it is bound by the same constraint.
     */
    abstract fun applyColor(@ColorInt color: Int)

    /**
     * Remembers whether an action is installed, so setLoaderVisible can restore the button after
     * hiding it behind the loader.
     */
    private var actionButtonVisible = false

    /**
     * Null means no custom icon, which lets setBackAction and setCloseAction apply their default
     * icons.
     */
    @DrawableRes private var navIconId: Int? = null
    /**
     * Holds the scroll view id referenced in XML, or NO_ID when none was given.
     */
    @IdRes private var setupWithScrollView = NO_ID

    var backButtonVisible = true
        set(value) {
            field = value
            // Reapplies the visibility rule at once, but the button still only shows when a click
            // listener is set.
            updateBackActionVisibility(value)
        }

    var backButtonReserveSpace = false
        set(value) {
            field = value
            // Decides between INVISIBLE and GONE when the back button is not shown.
            updateBackActionVisibility()
        }

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
            titleView.spanifyMaRatp()
        }

    var actionButtonContentDescription: CharSequence?
        get() = btnActionView.contentDescription
        set(value) {
            btnActionView.contentDescription = value
        }

    var actionButtonEnabled: Boolean
        get() = btnActionView.isEnabled
        set(value) {
            btnActionView.isEnabled = value
            btnActionView.alpha = if (value) 1f else 0.5f // Dimmed when disabled
        }

    var backButtonContentDescription: CharSequence?
        get() = btnBackView.contentDescription
        set(value) {
            btnBackView.contentDescription = value
        }

    @get:ColorInt
    var color: Int
        get() = titleView.currentTextColor
        set(@ColorInt value) {
            applyColor(value)
        }

    private fun initialize(attrs: AttributeSet? = null) {
        // Inflation must come first, because every property written below goes through the
        // abstract views, which exist only after layoutId is inflated into this.
        inflate(context, layoutId, this)
        titleView.asAccessibilityHeading()

        scrollTranslationZ = getDimension(R.dimen.waterfall_bar_translationZ)

        // With the null attrs from the one-argument constructor, each read below falls back to its
        // default.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AbstractActionBarWidget)
        try {
            // The scroll view is resolved in onAttachedToWindow, only its id is stored here
            setupWithScrollView = typedArray.getResourceId(
                R.styleable.AbstractActionBarWidget_setupWithScrollView,
                NO_ID,
            )
            title = typedArray.getString(R.styleable.AbstractActionBarWidget_title)
            color = typedArray.getColor(
                R.styleable.AbstractActionBarWidget_color,
                context.getThemeColorCompat(R.attr.colorOnPrimary),
            )
            backButtonContentDescription = typedArray.getString(
                R.styleable.AbstractActionBarWidget_backButtonContentDescription,
            )
            // Its setter runs updateBackActionVisibility; no listener exists yet, so the back
            // button starts INVISIBLE when space is reserved and GONE otherwise.
            backButtonReserveSpace = typedArray.getBoolean(
                R.styleable.AbstractActionBarWidget_backButtonReserveSpace,
                false,
            )

            actionButtonContentDescription = typedArray.getString(
                R.styleable.AbstractActionBarWidget_actionButtonContentDescription,
            )
            actionButtonEnabled = typedArray.getBoolean(R.styleable.AbstractActionBarWidget_actionButtonEnabled, true)
        } finally {
            // Recycled in finally so the typed array is returned even when a read throws.
            typedArray.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (setupWithScrollView != NO_ID) {
            // The id is searched from the parent, so the scroll view must be the parent or inside
            // its subtree, and the parent must be a View for the cast. An id that is not found
            // yields null, which falls through to the warning.
            when (val scrollViewReference = (parent as View).findViewById<View>(setupWithScrollView)) {
                is NestedScrollView -> {
                    // Each branch picks the setupWithScrollView overload by the smart-cast type,
                    // and the setup runs again on every attach.
                    setupWithScrollView(scrollViewReference)
                }
                is RecyclerView -> {
                    setupWithScrollView(scrollViewReference)
                }
                is ObservableWebView -> {
                    setupWithScrollView(scrollViewReference)
                }
                else -> {
                    Timber.w("Referenced view is not a supported scroll view: %s", scrollViewReference)
                }
            }
        }
    }

    fun setAction(@DrawableRes iconRes: Int, @StringRes descriptionRes: Int, listener: (() -> Unit)?) {
        if (listener != null) {
            // The icon is only applied when a listener is given; a null listener hides the button
            // with INVISIBLE, which keeps its space.
            btnActionView.updateDrawable(0, context.getDrawableCompat(iconRes))
            btnActionView.setOnClickListener { listener.invoke() }
            actionButtonVisible = true
            btnActionView.isVisible = true
        } else {
            btnActionView.setOnClickListener(null)
            actionButtonVisible = false
            btnActionView.isInvisible = true
        }

        // A description already present, from XML or an earlier call, is kept, so descriptionRes
        // only fills a blank one.
        val hasNoContentDescription = btnActionView.contentDescription.isNullOrBlank()
        if (hasNoContentDescription) {
            actionButtonContentDescription = getString(descriptionRes)
        }
    }

    /**
     * Text variant: unlike the icon variant it never sets a content description, and text and icon
     * are only applied when a listener is given.
     */
    fun setAction(@StringRes textRes: Int, @DrawableRes iconRes: Int? = null, listener: (() -> Unit)?) {
        if (listener != null) {
            btnActionView.setText(textRes)
            btnActionView.updateDrawable(
                0,
                iconRes?.let {
                    btnActionView.context.getDrawableCompat(it)
                },
            )
            // 8.dpToPx converts 8 dp to pixels for the gap between text and icon.
            btnActionView.compoundDrawablePadding = 8.dpToPx
            btnActionView.setOnClickListener { listener.invoke() }
            actionButtonVisible = true
            btnActionView.isVisible = true
        } else {
            btnActionView.setOnClickListener(null)
            actionButtonVisible = false
            btnActionView.isInvisible = true
        }
    }

    fun setBackAction(listener: (() -> Unit)?) {
        // Only applied while no custom icon is set; a later setNavIcon still replaces this
        // default.
        if (navIconId == null) {
            // Default back button icon
            btnBackView.setImageResource(R.drawable.design_ic_nav_arrow)
        }

        if (listener != null) {
            btnBackView.setOnClickListener {
                listener.invoke()
            }
        } else {
            btnBackView.setOnClickListener(null)
        }

        // Must follow the listener change because visibility depends on hasOnClickListeners, so a
        // null listener here hides the button.
        updateBackActionVisibility()

        val hasNoContentDescription = btnBackView.contentDescription.isNullOrBlank()
        if (hasNoContentDescription) {
            backButtonContentDescription = getString(R.string.common_accessibility_btn_back)
        }
    }

    fun setCloseAction(listener: (() -> Unit)?) {
        if (navIconId == null) {
            // Default close button icon
            btnBackView.setImageResource(R.drawable.design_ic_clear)
        }

        if (listener != null) {
            btnBackView.setOnClickListener {
                listener.invoke()
            }
        } else {
            btnBackView.setOnClickListener(null)
        }

        // Same order as setBackAction: the listener is installed first so the visibility check
        // sees it.
        updateBackActionVisibility()

        val hasNoContentDescription = btnBackView.contentDescription.isNullOrBlank()
        if (hasNoContentDescription) {
            backButtonContentDescription = getString(R.string.common_close)
        }
    }

    private fun updateBackActionVisibility(visible: Boolean = backButtonVisible) {
        btnBackView.visibility = when {
            // Example: backButtonVisible true with no listener and backButtonReserveSpace true
            // gives INVISIBLE; with both flags false it gives GONE whatever the listener.
            visible && btnBackView.hasOnClickListeners() -> View.VISIBLE
            backButtonReserveSpace -> View.INVISIBLE
            else -> View.GONE
        }
    }

    fun setLoaderVisible(visible: Boolean) {
        if (visible) {
            btnActionView.isInvisible = true
            loaderView.isVisible = true
        } else {
            // Restores the state before the loader: invisible, not gone, when no action is
            // installed, so the bar keeps its layout.
            btnActionView.isInvisible = !actionButtonVisible
            loaderView.isGone = true
        }
    }

    fun setNavIcon(@DrawableRes navIconId: Int?) {
        this.navIconId = navIconId
        if (navIconId == null) {
            // Null clears the icon and lets the next setBackAction or setCloseAction apply its
            // default.
            btnBackView.setImageDrawable(null)
        } else {
            btnBackView.setImageResource(navIconId)
        }
    }

    fun setSaveAction(listener: (() -> Unit)?) {
        // A text-only action labelled with the common validate string; a null listener hides the
        // button.
        setAction(R.string.common_validate, null, listener)
    }

    fun setTitleGoneMarginStart(goneStartMargin: Int) {
        val layoutParams = titleView.layoutParams as ConstraintLayout.LayoutParams
        // Edits the existing params in place; ConstraintLayout applies this start margin, in
        // pixels, only while the view the title's start is constrained to is GONE.
        layoutParams.goneStartMargin = goneStartMargin
    }
}

/**
 * Installs onBackPressed only when the fragment back stack has entries; with an empty stack the
 * back button is left as it was.
 */
fun AbstractActionBarWidget.setupBackAction(activity: FragmentActivity) {
    val fragmentManager = activity.supportFragmentManager
    if (fragmentManager.backStackEntryCount > 0) {
        setBackAction { activity.onBackPressed() }
    }
}

fun AbstractActionBarWidget.setupPopBackStackAction(activity: FragmentActivity) {
    val fragmentManager = activity.supportFragmentManager
    if (fragmentManager.backStackEntryCount > 0) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, returning to the root rather
        // than one step back.
        setBackAction { fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE) }
    }
}

fun AbstractActionBarWidget.setupBackAction(navController: NavController) {
    // Installed unconditionally, unlike the activity variants.
    setBackAction { navController.navigateUp() }
}

fun AbstractActionBarWidget.setupBackAction(block: () -> Unit)  {
    setBackAction { block() }
}
