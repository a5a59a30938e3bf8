package fr.galrotec.library.design.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat

import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.tint

/**
 * Button that can display a loader in place of its text.
 */
class LoadableButton : InterceptableConstraintLayout {

    /**
     * Both constructors call readAttributes because it creates the button and loader behind the
     * lateinit properties. Every other member expects them to exist.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(attrs)
    }

    /**
     * Same as the two-argument constructor: readAttributes must run here, or button and loader
     * stay uninitialised.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttrs: Int) : super(context, attrs, defStyleAttrs) {
        readAttributes(attrs)
    }

    /**
     * Button text, hidden when loader is shown.
     */
    private var text: CharSequence? = null

    /**
     * When true, button width wraps its text, with start and end padding.
     */
    private var wrapMode = false

    /**
     * @see wrapMode
     */
    private var wrapModeMinimum = false

    /**
     * Button size. When updated, call [updateButtonLayout].
     */
    private var size = SIZE_NORMAL

    /**
     * Button text style.
     */
    private var textStyle = Typeface.NORMAL

    /**
     * If loadable button content description has been set by user.
     */
    private var contentDescriptionSet = false

    /**
     * The style that user want. Will be used on button which might be changed (because of text size for example).
     */
    @StyleRes private var style = -1

    /**
     * Button.
     */
    lateinit var button: TextView
        private set

    /**
     * Loader, shown when button waiting for an action.
     */
    private lateinit var loader: ProgressBar

    /**
     * Pass viewExists = true when the button is already attached. A child that still has a parent
     * cannot be passed to addView again.
     */
    private fun updateButtonLayout(viewExists: Boolean = false) {
        if(viewExists) {
            removeView(button)
        }

        // SIZE_SMALL selects the small height and text size. Any other value, including unknown
        // ones, gets the normal dimensions.
        val (height, textSize) = when (size) {
            SIZE_SMALL -> resources.getDimensionPixelSize(R.dimen.rounded_btn_height_small) to resources.getDimension(R.dimen.text_size_xsmall)
            else -> resources.getDimensionPixelSize(R.dimen.rounded_btn_height) to resources.getDimension(R.dimen.text_size_small)
        }

        // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX to avoid scaling
        // twice.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // In wrap mode the width follows the text. Otherwise 0 is a match-constraint width that
        // stretches between the parent's start and end.
        val width = if(wrapMode){
            val padding = if (wrapModeMinimum) START_END_PADDING_SMALL else START_END_PADDING
            button.setPadding(padding, button.paddingTop, padding, button.paddingBottom)

            // Minimum wrap mode drops the minimum width, so a short label gives a narrow button.
            button.minWidth = if (wrapModeMinimum) 0 else resources.getDimensionPixelSize(R.dimen.rounded_btn_min_width)

            ViewGroup.LayoutParams.WRAP_CONTENT
        }else
            0

        val constraintSet = ConstraintSet()
        val params = ConstraintLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Keeps the wrap-content height within the parent's top and bottom constraints.
        params.constrainedHeight = true
        // The button is added before clone so the cloned set includes it and its id. It goes in
        // first, under the loader, so the loader stays drawn on top of a button added again.
        addView(button, 0, params)
        constraintSet.clone(this)
        constraintSet.connect(button.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(button.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(button.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(button.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        // The minimum height comes from the size chosen above, so small buttons stay shorter.
        constraintSet.constrainMinHeight(button.id, height)
        constraintSet.applyTo(this)
    }

    private fun createButton() {
        // The style goes in as defStyleRes, so style must be set before this runs. A rebuilt
        // button keeps the previous one's id, to which the loader is constrained.
        button = TextView(context, null, 0, style).apply {
            id = if (::button.isInitialized) button.id else View.generateViewId()
            // Only the container is exposed to accessibility and announced as a Button, with the
            // text as its content description.
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            text = this@LoadableButton.text

            if(!contentDescriptionSet)
                // super skips this class's override, so contentDescriptionSet stays false and
                // later text changes keep updating the description.
                super.setContentDescription(this@LoadableButton.text)

            if(!isInEditMode)
                // Loading the font is skipped in the layout editor preview.
                setTypeface(ResourcesCompat.getFont(context, R.font.parisine_font_family), textStyle)
        }
        updateButtonLayout()
    }

    /**
     * Read view attributes and set view properties accordingly.
     * @param attrs
     */
    @Suppress("NON EXHAUSTIVE WHEN STATEMENT")
    @SuppressLint("ResourceType")
    private fun readAttributes(attrs: AttributeSet) {
        // This array stays open until disabled is read near the end of the method.
        val attributeArray = context.obtainStyledAttributes(attrs,
                R.styleable.LoadableButton)

        text = attributeArray.getString(R.styleable.LoadableButton_text)
        val styleRes = attributeArray.getInt(R.styleable.LoadableButton_style,
                ROUNDED)
        // The default is bold, not the NORMAL initial value of the field.
        textStyle = attributeArray.getInt(R.styleable.LoadableButton_textStyle, Typeface.BOLD)
        size = attributeArray.getInt(R.styleable.LoadableButton_size, SIZE_NORMAL)
        wrapMode = attributeArray.getBoolean(R.styleable.LoadableButton_wrap, false)
        wrapModeMinimum = attributeArray.getBoolean(R.styleable.LoadableButton_wrap_minimum, false)

        // An unknown style value throws, so inflating the layout fails.
        style = when(styleRes) {
            ROUNDED -> R.style.RoundedButton
            ROUNDED_OUTLINED_DARK -> R.style.RoundedButton_Outlined_Dark
            ROUNDED_OUTLINED_LIGHT -> R.style.RoundedButton_Outlined_Light
            NO_OUTLINE -> R.style.RoundedButton_NoOutline
            NO_OUTLINE_PRIMARY_VARIANT -> R.style.RoundedButton_NoOutline_PrimaryVariant
            else -> throw IllegalArgumentException("Style `$styleRes` non supporté")
        }

        // text, textStyle, size, wrap flags and style must all be set before this call, because
        // createButton reads them.
        createButton()

        val loaderSize = attributeArray.resources
                .getDimensionPixelSize(R.dimen.rounded_btn_loader_size)

        // Getting text color from style
        val ta = context.obtainStyledAttributes(style, intArrayOf(android.R.attr.textColor))
        // The loader takes the style's textColor and falls back to the theme colour when the style
        // defines none.
        val loaderColor = ta.getColor(0,
                context.getThemeColorCompat(R.attr.ratp_colorOnPrimaryVariant))

        loader = ProgressBar(context).apply {
            id = View.generateViewId()
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            visibility = View.GONE
            tint(loaderColor)
        }
        ta.recycle()

        val constraintSet = ConstraintSet()
        // The loader is added after the button, so it draws on top of it.
        addView(loader, ConstraintLayout.LayoutParams(loaderSize, loaderSize))
        constraintSet.clone(this)
        // Constraining all four edges to the button centres the loader over it at the fixed loader
        // size.
        constraintSet.connect(loader.id, ConstraintSet.START, button.id, ConstraintSet.START)
        constraintSet.connect(loader.id, ConstraintSet.TOP, button.id, ConstraintSet.TOP)
        constraintSet.connect(loader.id, ConstraintSet.END, button.id, ConstraintSet.END)
        constraintSet.connect(loader.id, ConstraintSet.BOTTOM, button.id, ConstraintSet.BOTTOM)
        constraintSet.applyTo(this)

        // This assignment runs the disabled setter, which touches button. It must therefore follow
        // createButton and precede recycle.
        disabled = attributeArray.getBoolean(R.styleable.LoadableButton_disabled, false)
        attributeArray.recycle()
    }

    /**
     * A null isEnabled leaves the button's own enabled state unchanged. false enables touch
     * interception and true disables it.
     */
    private fun applyEnabledState(isEnabled: Boolean?, needInterceptableTouchEvent: Boolean) {
        isEnabled?.let {
            button.isEnabled = it
        }

        if(!needInterceptableTouchEvent)    enableTouchInterception()
        else                                disableTouchInterception()
    }

    override fun getAccessibilityClassName(): CharSequence = Button::class.java.name

    //region Getter

    /**
     * true if loader is displayed istead of the button text, false otherwise.
     */
    val loading : Boolean
        get() = loader.visibility == View.VISIBLE

    /**
     * @see TextView.getText
     */
    fun getText() : CharSequence?{
        // This returns null while loading, because the visible text is cleared. The text field
        // keeps the value to restore.
        return button.text
    }

    /**
     * @see wrapMode
     */
    fun getWrapMode() : Boolean{
        return wrapMode
    }

    /**
     * @see wrapModeMinimum
     */
    fun getWrapModeMinimum() : Boolean {
        return wrapModeMinimum
    }

    //endregion Getters

    //region Setter

    /**
     * The content description internally keep track of the issuer.
     * When somebody use the method programmatically, the flag [contentDescriptionSet] is set to true.
     * Otherwise, it's the parent's class that updates the content description.
     */
    override fun setContentDescription(contentDescription: CharSequence?) {
        val previousContentDescription = getContentDescription()
        super.setContentDescription(contentDescription)

        // Only a change of value counts as set by the user. The flag is never reset afterwards.
        if(previousContentDescription != contentDescription)
            contentDescriptionSet = true
    }

    /**
     * @see View.setEnabled
     */
    var disabled : Boolean
        get() = !isEnabled
        set(value) {
            // super is called so the setEnabled override does not loop back into this setter.
            super.setEnabled(!value)

            applyEnabledState(!value, !value)

            // Alpha 128 is about half opacity for disabled text, and 255 is fully opaque again.
            button.setTextColor(
                    button.textColors.withAlpha(
                            if(value) 128
                            else      255))
        }

    override fun setEnabled(isEnabled: Boolean) {
        // Routed through disabled so the enabled state, touch interception and text alpha change
        // together.
        disabled = !isEnabled
    }

    /**
     * True to replace text by an button loader, false to show button text.
     */
    fun setLoading(isLoading: Boolean) {
        // While disabled, loading requests are ignored and the current display stays.
        if(!isEnabled)
            return

        // The button is not activated while the loader shows.
        button.isActivated = !isLoading
        if(isLoading) {
            applyEnabledState(null, false)

            // The text is cleared rather than hidden, and the stored text is put back when loading
            // ends.
            button.text = null
            loader.visibility = View.VISIBLE
        }
        else {
            applyEnabledState(null, true)

            button.text = text
            loader.visibility = View.GONE
        }
    }

    /**
     * Set the style of the button.
     * @param style
     */
    fun setStyle(@StyleRes style: Int) {
        this.style = style
        // Styles are applied at construction, so changing one means building a new TextView.
        removeView(button)
        createButton()
        // The enabled state, text alpha and loading state are applied to the new button.
        disabled = disabled
        setLoading(loading)
    }

    /**
     * Set the text of the button.
     * @param text
     */
    fun setText(text: CharSequence?) {
        button.text = text
        // The stored copy is what setLoading(false) restores.
        this.text = text

        if(!contentDescriptionSet)
            super.setContentDescription(text)
    }

    /**
     * @see wrapMode
     */
    fun setWrapMode(enabled : Boolean){
        wrapMode = enabled
        updateButtonLayout(true)
    }

    /**
     * @see wrapModeMinimum
     */
    fun setWrapModeMinimum(enabled: Boolean){
        wrapModeMinimum = enabled
        updateButtonLayout(true)
    }

    //endregion Setter

    companion object {
        /**
         * These values match the style attribute read in readAttributes and map to styles there.
         */
        const val ROUNDED = 1
        const val ROUNDED_OUTLINED_DARK = 2
        const val ROUNDED_OUTLINED_LIGHT = 3
        const val NO_OUTLINE = 4
        const val NO_OUTLINE_PRIMARY_VARIANT = 5

        // See `app:size` in xml.
        const val SIZE_NORMAL = 0
        const val SIZE_SMALL = 1

        /**
         * Computed once when the class loads, in pixels.
         */
        @Px
        val START_END_PADDING = (30).dpToPx
        @Px
        val START_END_PADDING_SMALL = (16).dpToPx
    }
}
