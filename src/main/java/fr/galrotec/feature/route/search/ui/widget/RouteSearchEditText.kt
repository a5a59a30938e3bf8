/*
 * An EditText for route search input that sets its leading icon and hint from two settings: the
 * field's role (style, starting or destination point) and an optional hint overlay (current
 * location, home or work). The style and hintOverlay setters each redraw the start drawable and
 * the hint, and clearing the overlay reruns the style setter. Focus changes switch between the
 * overlay hint, shown while unfocused, and the role's hint. Typing into an overlaid field clears
 * the overlay. Style, overlay and activated state survive recreation through the parcelable
 * SavedState.
 */
package fr.galrotec.feature.route.search.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.TextViewCompat

import fr.galrotec.feature.route.R
import fr.galrotec.library.design.extension.getColorStateListCompat
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.updateDrawable

class RouteSearchEditText : AppCompatEditText, View.OnFocusChangeListener {

    // region HintOverlay class
    enum class HintOverlay {
        NONE,
        CURRENT_LOCATION,
        HOME,
        WORK,
    }
    // endregion

    // region Stored state class
    private class SavedState : BaseSavedState {

        var style: Int = -1
        var hintOverlay: HintOverlay = HintOverlay.NONE
        var activated: Boolean = false

        constructor(parcelable: Parcelable?) : super(parcelable)
        /**
         * Fields must be read in the same order writeToParcel writes them: int, enum name, byte.
         */
        constructor(source: Parcel) : super(source) {
            style = source.readInt()
            // The overlay is stored by enum name, so a renamed constant makes valueOf throw when
            // an older parcel is restored.
            hintOverlay = HintOverlay.valueOf(source.readString()!!)
            activated = source.readByte() != 0.toByte()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(style)
            out.writeString(hintOverlay.name)
            out.writeByte((if (activated) 0x01 else 0x00).toByte())
        }

        companion object {

            @JvmField
            @Suppress("UNUSED")
            val CREATOR = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(source: Parcel) = SavedState(source)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
    // endregion

    private val locationIcon: Drawable? = context.getDrawableCompat(R.drawable.route_search_ic_location)
    private val startingIcon: Drawable? = context.getDrawableCompat(R.drawable.route_search_ic_starting)
    private val destinationIcon: Drawable? = context.getDrawableCompat(R.drawable.route_search_ic_destination)

    /**
     * Values other than STARTING_POINT or DESTINATION_POINT are stored but change neither icon nor
     * hint. With HOME or WORK the icon follows the role, but the hint changes only while focused,
     * so the overlay hint stays visible otherwise. With CURRENT_LOCATION the location icon is
     * kept.
     */
    var style: Int = -1
        set(value) {
            field = value
            when (hintOverlay) {
                HintOverlay.NONE -> when (value) {
                    STARTING_POINT -> {
                        updateDrawable(0, startingIcon)
                        applyStartHint()
                    }
                    DESTINATION_POINT -> {
                        updateDrawable(0, destinationIcon)
                        applyDestinationHint()
                    }
                }
                HintOverlay.HOME,
                HintOverlay.WORK -> {
                    when (value) {
                        STARTING_POINT -> updateDrawable(0, startingIcon)
                        DESTINATION_POINT -> updateDrawable(0, destinationIcon)
                    }
                    if (hasFocus()) {
                        when (value) {
                            STARTING_POINT -> applyStartHint()
                            DESTINATION_POINT -> applyDestinationHint()
                        }
                    }
                }
                HintOverlay.CURRENT_LOCATION -> {
                    if (hasFocus()) {
                        when (value) {
                            STARTING_POINT -> applyStartHint()
                            DESTINATION_POINT -> applyDestinationHint()
                        }
                    }
                }
            }
        }

    /**
     * Each overlay sets its hint and clears the text.
     */
    var hintOverlay: HintOverlay = HintOverlay.NONE
        set(value) {
            field = value
            // Choosing NONE reassigns style to itself, which reruns the style setter to restore
            // the role's icon and hint.
            when (value) {
                HintOverlay.CURRENT_LOCATION -> {
                    updateDrawable(0, locationIcon)
                    applyCurrentLocationHint()
                    // Clearing the text calls onTextChanged with lengthAfter 0, which does not
                    // reset the overlay.
                    text = null
                }
                HintOverlay.HOME -> {
                    when (style) {
                        STARTING_POINT -> updateDrawable(0, startingIcon)
                        DESTINATION_POINT -> updateDrawable(0, destinationIcon)
                    }
                    applyHomeHint()
                    text = null
                }
                HintOverlay.WORK -> {
                    when (style) {
                        STARTING_POINT -> updateDrawable(0, startingIcon)
                        DESTINATION_POINT -> updateDrawable(0, destinationIcon)
                    }
                    applyWorkHint()
                    text = null
                }
                else -> style = style
            }
        }

    /**
     * Captured at construction, so the role hints keep the original hint color while overlay hints
     * use the primary text color.
     */
    private var hintColors = hintTextColors
    private val textColor = ColorStateList.valueOf(context.getThemeColorCompat(android.R.attr.textColorPrimary))

    constructor(context: Context) : super(context)
    @Suppress("WARNINGS")
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, R.attr.editTextStyle)
    /**
     * The role comes from the inputType attribute, defaulting to 0 (STARTING_POINT). This body
     * runs after the property initializers and the init block, so the icons exist when the setter
     * uses them. The context-only constructor leaves style at -1, so no icon or hint appears until
     * style is assigned.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RouteSearchEditText)
        style = array.getInt(R.styleable.RouteSearchEditText_inputType, 0)
        array.recycle()
    }

    init {
        setOnFocusChangeListener(this)
        // Tints the compound drawables with a color state list, so the icon color can change with
        // the view's state.
        TextViewCompat.setCompoundDrawableTintList(this, context.getColorStateListCompat(R.color.route_search_sl_start_icon))
    }

    private fun applyCurrentLocationHint() {
        setHint(R.string.route_search_my_location)
        setHintTextColor(textColor)
    }

    private fun applyDestinationHint() {
        setHint(R.string.route_search_field_hint_end)
        setHintTextColor(hintColors)
    }

    private fun applyHomeHint() {
        setHint(R.string.bookmark_home_title)
        setHintTextColor(textColor)
    }

    private fun applyStartHint() {
        setHint(R.string.route_search_field_hint_start)
        setHintTextColor(hintColors)
    }

    private fun applyWorkHint() {
        setHint(R.string.bookmark_work_title)
        setHintTextColor(textColor)
    }

    /**
     * Example: with HOME and STARTING_POINT, losing focus shows the home title in text color, and
     * gaining focus shows the start hint in hint color.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when {
            hintOverlay == HintOverlay.CURRENT_LOCATION && !hasFocus -> applyCurrentLocationHint()
            hintOverlay == HintOverlay.HOME && !hasFocus -> applyHomeHint()
            hintOverlay == HintOverlay.WORK && !hasFocus -> applyWorkHint()
            else -> when (style) {
                STARTING_POINT -> applyStartHint()
                DESTINATION_POINT -> applyDestinationHint()
            }
        }
    }

    /**
     * Style is restored before the overlay so the overlay setter picks the icon for the right
     * role. A non-NONE overlay also clears the text that super restored.
     */
    override fun onRestoreInstanceState(state: Parcelable) = when (state) {
        is SavedState -> {
            super.onRestoreInstanceState(state.superState)

            style = state.style
            hintOverlay = state.hintOverlay
            isActivated = state.activated
        }
        else -> super.onRestoreInstanceState(state)
    }

    /**
     * The view's own state, such as its text, is wrapped as the superState of SavedState.
     */
    override fun onSaveInstanceState(): Parcelable? = SavedState(super.onSaveInstanceState()).also { stored ->
        stored.style = style
        stored.hintOverlay = hintOverlay
        stored.activated = isActivated
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // Only an insertion that replaces nothing clears the overlay. Example: with the text
        // emptied by the overlay, typing one character gives lengthBefore 0 and lengthAfter 1, so
        // the overlay becomes NONE and the role's icon and hint return.
        if (hintOverlay != HintOverlay.NONE && lengthBefore == 0 && lengthAfter > 0) {
            hintOverlay = HintOverlay.NONE
        }
    }

    companion object {
        /**
         * These match the integer values read from the inputType attribute in the constructor.
         */
        const val DESTINATION_POINT = 1
        const val STARTING_POINT = 0
    }
}
