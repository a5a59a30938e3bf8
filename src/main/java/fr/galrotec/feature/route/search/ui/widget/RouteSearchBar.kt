/*
 * Builds a two-field route search bar on ActionBarWidget that moves between an INPUT mode, which
 * hides the schedule options, date options and tab row, and a RESULT mode, which shows them. A
 * reversal flag decides which field is the starting field and which is the destination. Switching
 * re-lays the fields out through ConstraintSet, restyles them and notifies a listener. Text
 * changes reach the starting or destination callback according to which field has focus. Result
 * tabs are bound through a TabLayoutMediator, and mode and reversal are kept across state
 * restoration through SavedState.
 */
package fr.galrotec.feature.route.search.ui.widget

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.ui.model.RouteSearchTabUiModel
import fr.galrotec.feature.route.search.ui.widget.RouteSearchBar.Mode.INPUT
import fr.galrotec.feature.route.search.ui.widget.RouteSearchBar.Mode.RESULT
import fr.galrotec.library.design.extension.addOnFocusChangeListener
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.requestFocusAndShowKeyboard
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.ClearInputLayout
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget

class RouteSearchBar : ActionBarWidget {
    /**
     * Kotlin runs init blocks and property initializers in source order, so the layout is inflated
     * here before the findViewById calls below look up its children.
     */
    init {
        View.inflate(context, R.layout.widget_route_search_bar, this)
        clipToOutline = true

        // Lets the bar itself take focus, which setMode relies on when it pulls focus away from
        // the inputs in RESULT mode.
        isFocusableInTouchMode = true
    }

    val inputOneLayout: ClearInputLayout = findViewById(R.id.route_search_bar_input_1_layout)
    val inputTwoLayout: ClearInputLayout = findViewById(R.id.route_search_bar_input_2_layout)
    private val inputLayouts = arrayOf(inputOneLayout, inputTwoLayout)

    val inputOne: RouteSearchEditText = findViewById(R.id.route_search_bar_input_1)
    val inputTwo: RouteSearchEditText = findViewById(R.id.route_search_bar_input_2)
    private val inputs = arrayOf(inputOne, inputTwo)

    private val switchButton: ImageView = findViewById(R.id.route_search_bar_switch)

    val tabLayout: TabLayout = findViewById(R.id.route_search_bar_tabs)

    private val dummyTabs: ViewGroup = findViewById(R.id.route_search_bar_dummy_tabs)

    private val filterButton: View = findViewById(R.id.route_search_bar_filter_button)
    /**
     * Badge that shows the active filter count on the filter button; showFiltersBadge attaches it
     * and hideFiltersBadge detaches it.
     */
    private val filtersBadge = BadgeDrawable.create(context).apply {
        badgeGravity = BadgeDrawable.TOP_END
        backgroundColor = context.getThemeColorCompat(android.R.attr.colorForeground)
        badgeTextColor = context.getThemeColorCompat(android.R.attr.colorPrimary)
        horizontalOffset = 4.dpToPx
        verticalOffset = 4.dpToPx
    }

    private val scheduleOptionsView: TextView = findViewById(R.id.route_search_bar_schedule_options)
    private val earlierDateOption: TextView = findViewById(R.id.route_date_option_earlier)
    private val laterDateOption: TextView = findViewById(R.id.route_date_option_later)

    /**
     * Drives the switch button drawable's level from 0 to 10000; runInputSwitchAnimation plays it
     * forward when the fields become reversed and backward when they return.
     */
    private val filtersAnimator: ObjectAnimator =
        ObjectAnimator.ofInt(switchButton.drawable, "level", 0, 10000)
            .apply { duration = ANIMATION_DURATION }

    private var mode: Mode = Mode.INPUT
    private var onModeChangeListener: ((Mode) -> Unit)? = null

    /**
     * False means inputOne is the starting field and inputTwo the destination; true swaps the
     * roles.
     */
    private var inputsReversed = false
    private var onInputsReversedListener: ((Boolean) -> Unit)? = null

    /**
     * No-op defaults let the text watcher below call these without null checks.
     */
    private var afterStartingTextListener: (Editable?) -> Unit = {}
    private var afterDestinationTextListener: (Editable?) -> Unit = {}

    private var resultTabMediator: TabLayoutMediator? = null

    /**
     * For example, with inputsReversed true, destinationField is inputOne and startingField is
     * inputTwo.
     */
    val destinationField get() = if (inputsReversed) inputOne else inputTwo
    val startingField get() = if (inputsReversed) inputTwo else inputOne

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    init {
        // Focus on either input layout may pull the bar from RESULT back to INPUT mode.
        inputLayouts.forEach {
            it.addOnFocusChangeListener { view, hasFocus ->
                onInputFocusChanged(view, hasFocus)
            }
        }

        inputs.forEach {
            it.addOnFocusChangeListener { view, hasFocus ->
                if (view is EditText && hasFocus) {
                    // Moves the cursor to the end of the existing text each time a field gains
                    // focus.
                    view.setSelection(view.length())
                }
            }

            it.doAfterTextChanged {
                // Only a focused field's change is forwarded, so text set programmatically on an
                // unfocused field reaches neither callback.
                if (startingField.isFocused) afterStartingTextListener(it)
                if (destinationField.isFocused) afterDestinationTextListener(it)
            }
        }

        switchButton.setDebouncedOnClickListener { switchInputFields() }
    }

    fun clearResultTabs() {
        // The mediator is detached but kept until configureResultTabs replaces it. isInvisible
        // keeps the tab row's space, unlike isVisible = false.
        resultTabMediator?.detach()

        tabLayout.isInvisible = true
        tabLayout.removeAllTabs()
    }

    fun configureResultTabs(tabs: List<RouteSearchTabUiModel>, viewPager: ViewPager2) {
        // Tabs stay hidden until bindResultTab binds the last position and decides visibility from
        // the current mode.
        tabLayout.isVisible = false

        resultTabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            // This is the entry point to provide the proper Tab style and content.
            bindResultTab(tabs, tab, position)
        }.apply {
            attach()
        }
    }

    private fun bindResultTab(
        tabs: List<RouteSearchTabUiModel>,
        tab: TabLayout.Tab,
        position: Int
    ) {
        // A position past the end of the list yields null, which clears the icon and text and sets
        // an empty tag and description.
        val tabData = tabs.getOrNull(position)

        tab.setCustomView(R.layout.widget_route_search_bar_tab)
        if (tabData == null) tab.icon = null else tab.setIcon(tabData.iconId)
        tab.text = tabData?.title
        tab.tag = tabData?.tag ?: ""
        tab.contentDescription = tabData?.contentDescription ?: ""

        // For three tabs lastIndex is 2, so visibility and loading are settled when position 2 is
        // bound. With an empty list lastIndex is -1, and this branch never runs.
        if (position == tabs.lastIndex) {
            tabLayout.isVisible = isInResultMode
            setLoading(false)
        }
    }

    /**
     * The four constrain helpers only edit the given ConstraintSet; runInputSwitchAnimation
     * combines one per field and applies the result. The 4dp top margin spaces the lower field
     * under the upper one.
     */
    private fun constrainInputOneBelowInputTwo(constraints: ConstraintSet) {
        constraints.connect(inputOneLayout.id, START, PARENT_ID, START)
        constraints.connect(inputOneLayout.id, TOP, inputTwoLayout.id, BOTTOM, 4.dpToPx)
        constraints.connect(inputOneLayout.id, END, PARENT_ID, END)
    }

    private fun constrainInputOneToGuideline(constraints: ConstraintSet) {
        constraints.connect(inputOneLayout.id, START, PARENT_ID, START)
        constraints.connect(inputOneLayout.id, TOP, R.id.actionbar_guideline, TOP, 0)
        constraints.connect(inputOneLayout.id, END, PARENT_ID, END)
    }

    private fun constrainInputTwoBelowInputOne(constraints: ConstraintSet) {
        constraints.connect(inputTwoLayout.id, START, PARENT_ID, START)
        constraints.connect(inputTwoLayout.id, TOP, inputOneLayout.id, BOTTOM, 4.dpToPx)
        constraints.connect(inputTwoLayout.id, END, PARENT_ID, END)
    }

    private fun constrainInputTwoToGuideline(constraints: ConstraintSet) {
        constraints.connect(inputTwoLayout.id, START, PARENT_ID, START)
        constraints.connect(inputTwoLayout.id, TOP, R.id.actionbar_guideline, TOP, 0)
        constraints.connect(inputTwoLayout.id, END, PARENT_ID, END)
    }

    /**
     * In RESULT mode, focusing a field returns to INPUT mode at once, with no transition. It then
     * refocuses that field and shows the keyboard.
     */
    private fun onInputFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus || mode != Mode.RESULT) return
        setMode(Mode.INPUT, animate = false)
        view.requestFocusAndShowKeyboard()
    }

    /**
     * Reads inputsReversed before switchInputFields flips it, so each branch lays out the state
     * being switched to. Example: from false, inputOne goes below inputTwo and inputTwo moves to
     * the guideline. That matches the reversed state, where inputTwo is the starting field.
     */
    private fun runInputSwitchAnimation(animate: Boolean) {
        // Built with the old flag as well. For false, the swapper gives inputOne style 1 and
        // inputTwo style 0, so the new starting field gets style 0.
        val inputStyleSwapper = InputStyleSwapper(this, inputsReversed)
        if (animate) {
            TransitionManager.beginDelayedTransition(this, INPUT_SWITCH_TRANSITION)
            if (inputsReversed) {
                filtersAnimator.reverse()
            } else {
                filtersAnimator.start()
            }
            // Restyles halfway through the 200 ms transition, that is, after 100 ms.
            postDelayed(inputStyleSwapper, INPUT_SWITCH_TRANSITION.duration / 2)
        } else {
            inputStyleSwapper.run()
        }

        // Starts from the bar's current constraints, so only the two fields' start, top and end
        // links change.
        val constraints = ConstraintSet().apply { clone(this@RouteSearchBar) }

        if (inputsReversed) {
            constrainInputOneToGuideline(constraints)
            constrainInputTwoBelowInputOne(constraints)
        } else if (!inputsReversed) {
            constrainInputOneBelowInputTwo(constraints)
            constrainInputTwoToGuideline(constraints)
        }

        constraints.applyTo(this)
    }

    /**
     * Replaces every callback with a no-op or null so the bar keeps no references to the caller's
     * lambdas. It also disconnects the tabs from their ViewPager2.
     */
    fun detach() {
        setBackAction(null)
        setCloseAction(null)

        setScheduleOptionsClickListener {}
        setFilterOptionsClickListener {}
        setAfterStartingTextChangedListener {}
        setAfterDestinationTextChangedListener {}

        resultTabMediator?.detach()
        tabLayout.clearOnTabSelectedListeners()

        setOnModeChangeListener {}
        setOnInputsReversedListener {}
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun hideFiltersBadge() {
        filterButton.isSelected = false
        // Clears the selected state and removes the badge from the filter button.
        BadgeUtils.detachBadgeDrawable(filtersBadge, filterButton)
    }

    /**
     * Hides both the real tab row and the placeholder tabs shown while loading.
     */
    fun hideResultTabs() {
        tabLayout.isVisible = false
        dummyTabs.isVisible = false
    }

    /**
     * setMode runs without animation. If the saved state was reversed, the layout switch runs
     * while inputsReversed still holds its default false, matching how runInputSwitchAnimation
     * reads the pre-flip value. Only then is the flag set, and the reversal listener is not
     * called.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            setMode(state.mode, false)
            if (state.inputsReversed) {
                runInputSwitchAnimation(animate = false)
            }
            inputsReversed = state.inputsReversed
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Stores the reversal flag and the mode next to the superclass state.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val savedState = SavedState(super.onSaveInstanceState())
        savedState.inputsReversed = inputsReversed
        savedState.mode = mode
        return savedState
    }

    fun setAfterDestinationTextChangedListener(action: (text: Editable?) -> Unit) {
        afterDestinationTextListener = action
    }

    fun setAfterStartingTextChangedListener(action: (text: Editable?) -> Unit) {
        afterStartingTextListener = action
    }

    fun setFilterOptionsClickListener(listener: (View) -> Unit) {
        filterButton.setDebouncedOnClickListener(listener)
    }

    /**
     * Only the focused field receives the overlay; with neither field focused, nothing changes.
     */
    fun setHintOverlayOnFocused(hintOverlay: RouteSearchEditText.HintOverlay) {
        when {
            inputOne.isFocused -> inputOne.setHintOverlay(hintOverlay)
            inputTwo.isFocused -> inputTwo.setHintOverlay(hintOverlay)
        }
    }

    /**
     * While loading, the filter and schedule controls are disabled and the dummy tabs are shown.
     * The selected-tab indicator is also made transparent, with alpha 0 out of 255.
     */
    fun setLoading(isLoading: Boolean) {
        filterButton.isEnabled = !isLoading
        scheduleOptionsView.isEnabled = !isLoading

        dummyTabs.isInvisible = !isLoading
        tabLayout.tabSelectedIndicator.alpha = if (isLoading) 0 else 255
    }

    /**
     * A transition starts only for an animated change of mode. The visibilities are still
     * reapplied when the mode is unchanged.
     */
    fun setMode(mode: Mode, animate: Boolean = true) {
        if (animate && this.mode != mode) TransitionManager.beginDelayedTransition(this, MODE_TRANSITION)

        ConstraintSet().apply {
            clone(this@RouteSearchBar)

            // RESULT shows the schedule text, both date options and the tabs; INPUT removes them
            // from layout.
            val visibility = when (mode) {
                RESULT -> VISIBLE
                INPUT -> GONE
            }
            setVisibility(scheduleOptionsView.id, visibility)
            setVisibility(earlierDateOption.id, visibility)
            setVisibility(laterDateOption.id, visibility)
            setVisibility(tabLayout.id, visibility)

            // Dummy tabs are only hidden here; setLoading is what shows them.
            if (INPUT == mode) {
                setVisibility(dummyTabs.id, visibility)
            }

            applyTo(this@RouteSearchBar)
        }

        // Toggling the inputs' enabled state drops their focus; the bar then takes it.
        if (RESULT == mode) {
            inputs.forEach {
                it.isEnabled = false
                it.isEnabled = true
            }
            requestFocus()
        }

        // The mode is stored after the layout is applied and before the listener runs, so the
        // listener sees isInResultMode agree with its argument.
        this.mode = mode

        onModeChangeListener?.invoke(mode)
    }

    fun setOnInputsReversedListener(listener: (Boolean) -> Unit) {
        onInputsReversedListener = listener
    }

    fun setOnModeChangeListener(listener: (Mode) -> Unit) {
        onModeChangeListener = listener
    }

    fun setScheduleOptionsClickListener(listener: (View) -> Unit) {
        scheduleOptionsView.setDebouncedOnClickListener(listener)
    }

    fun setScheduleOptionsText(text: CharSequence?) {
        scheduleOptionsView.text = text
    }

    /**
     * Marks the filter button selected and draws the count on its top-end corner, 4dp inward.
     */
    @SuppressLint("UnsafeOptInUsageError")
    fun showFiltersBadge(filtersCount: Int) {
        filtersBadge.number = filtersCount
        filterButton.isSelected = true
        BadgeUtils.attachBadgeDrawable(filtersBadge, filterButton)
    }

    /**
     * The layout and style switch must run before the flag flips, because runInputSwitchAnimation
     * reads the old value. The listener then receives the new value.
     */
    fun switchInputFields(animate: Boolean = true) {
        runInputSwitchAnimation(animate)
        inputsReversed = !inputsReversed
        onInputsReversedListener?.invoke(inputsReversed)
    }

    /**
     * Moves focus to the other field and puts the cursor at the end of its text; with neither
     * field focused, nothing happens.
     */
    fun switchInputFieldsFocus() {
        when {
            inputOne.isFocused -> inputTwo.run {
                requestFocus()
                setSelection(length())
            }
            inputTwo.isFocused -> inputOne.run {
                requestFocus()
                setSelection(length())
            }
        }
    }

    /**
     * Flips between INPUT and RESULT, animated unless animate is false.
     */
    fun toggleMode(animate: Boolean = true) =
        setMode(mode = if (mode == INPUT) RESULT else INPUT, animate)

    val isInInputMode: Boolean get() = mode == INPUT

    val isInResultMode: Boolean get() = mode == RESULT

    enum class Mode {
        INPUT,
        RESULT,
    }

    /**
     * Parcels the reversal flag as one byte, followed by the mode name. The Parcel constructor
     * reads them back in the same order after the superclass state.
     */
    @Suppress("SpellCheckingInspection")
    private class SavedState : BaseSavedState {
        var inputsReversed = false
        var mode: Mode = INPUT

        constructor(parcelable: Parcelable?) : super(parcelable)
        constructor(parcel: Parcel) : super(parcel) {
            inputsReversed = parcel.readByte() != 0.toByte()
            // valueOf throws if the string is not a Mode name, and a null string fails at the !!
            // check.
            mode = Mode.valueOf(parcel.readString()!!)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeByte(if (inputsReversed) 1.toByte() else 0.toByte())
            out.writeString(mode.name)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(parcel: Parcel) = SavedState(parcel)
                    override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Applies the input styles matching whether the two fields are reversed.
     */
    private class InputStyleSwapper(
        private val bar: RouteSearchBar,
        private val reversed: Boolean,
    ) : Runnable {

        /**
         * The reversal value is captured at construction, so a run posted with a delay still
         * applies the styles chosen when it was posted.
         */
        override fun run() {
            if (reversed) {
                bar.inputOne.setStyle(0)
                bar.inputTwo.setStyle(1)
            } else {
                bar.inputOne.setStyle(1)
                bar.inputTwo.setStyle(0)
            }
        }
    }

    /**
     * Both transitions are single instances in the companion, shared by every bar, and each lasts
     * 200 ms with a fast-out-slow-in curve.
     */
    companion object {
        private const val ANIMATION_DURATION = 200L
        private const val TRANSITION_DURATION = 200L

        /**
         * Used by setMode to move and resize views and to fade in the ones that appear.
         */
        private val MODE_TRANSITION = TransitionSet()
            .addTransition(ChangeBounds())
            .addTransition(ChangeTransform())
            .addTransition(Fade(Fade.IN))
            .apply {
                interpolator = FastOutSlowInInterpolator()
                duration = TRANSITION_DURATION
            }

        private val INPUT_SWITCH_TRANSITION = AutoTransition().apply {
            interpolator = FastOutSlowInInterpolator()
            duration = TRANSITION_DURATION
        }
    }
}
