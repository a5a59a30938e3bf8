/*
 * A ConstraintLayout that inflates a template layout when it is built, finds its child views on
 * first use, and fills them from a TemplateUiModel through bind. bind sets the animation or image,
 * the title and description, and shows or hides each of the two buttons. It then lays the buttons
 * out side by side or stacked by rewriting their constraints with a ConstraintSet. The two button
 * lookups share wrap-mode state: the first one fetched wraps, and fetching the second switches
 * both to non-wrap.
 */
package fr.galrotec.library.design.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.CHAIN_PACKED
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.airbnb.lottie.LottieAnimationView
import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

open class TemplateDialogLayout : ConstraintLayout {

    val lottieImageView: LottieAnimationView by lazy {
        findViewById<LottieAnimationView>(R.id.template_lottie_image)
    }

    val progressBar: ProgressBar by lazy {
        findViewById<ProgressBar>(R.id.template_progress_bar)
    }

    val titleView: TextView by lazy {
        // The first read of this property makes the view visible, whatever visibility the inflated
        // layout gave it.
        findViewById<TextView>(R.id.template_title).also { it.visibility = View.VISIBLE }
    }

    val descriptionView: TextView by lazy {
        findViewById<TextView>(R.id.template_description).also { it.visibility = View.VISIBLE }
    }

    /**
     * Wrap mode depends on which button is fetched first. If only the primary is fetched, it
     * wraps. If the secondary is fetched later, its initializer sets both buttons to non-wrap.
     */
    private val primaryButtonLazy: Lazy<LoadableButton> = lazy {
        findViewById<LoadableButton>(R.id.template_primary_button).also {
            // isInitialized is checked before secondaryButton is read, so this only reads an
            // existing value and never starts the other lazy from inside this one.
            if (secondaryButtonLazy.isInitialized()) {
                secondaryButton.setWrapMode(false)
                it.setWrapMode(false)
            } else {
                // Use wrap mode by default
                it.setWrapMode(true)
            }
            it.visibility = View.VISIBLE
        }
    }

    private val secondaryButtonLazy: Lazy<LoadableButton> = lazy {
        findViewById<LoadableButton>(R.id.template_secondary_button).also {
            if (primaryButtonLazy.isInitialized()) {
                primaryButton.setWrapMode(false)
                it.setWrapMode(false)
            } else {
                it.setWrapMode(true)
            }
            it.visibility = View.VISIBLE
        }
    }

    val primaryButton: LoadableButton
        get() = primaryButtonLazy.value

    val secondaryButton: LoadableButton
        get() = secondaryButtonLazy.value

    /**
     * This is read from init during the base constructor. An override runs before the subclass's
     * own properties are set, so it must not depend on them.
     */
    open val layoutResId: Int get() = R.layout.widget_template_dialog_content

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    init {
        // The lazy view lookups need the children added here. Touching any view property before
        // inflation would give findViewById no match.
        inflateLayout()
    }

    /**
     * lottieFile takes precedence over image. When both are null, the image view keeps whatever it
     * showed before.
     */
    fun bind(uiModel: TemplateUiModel) = with(uiModel) {
        // Image or lottie can be used
        if (lottieFile != null) {
            lottieImageView.setAnimation(lottieFile)
            lottieImageView.playAnimation()
        } else if (image != null) {
            lottieImageView.setImageResource(image)
        }

        titleView.setText(title)
        descriptionView.setText(description)

        // Primary button
        if (primaryButtonLabel == null) {
            primaryButton.visibility = View.GONE
        } else {
            primaryButton.visibility = View.VISIBLE
            primaryButton.setText(context.getString(primaryButtonLabel))
            // The handler is invoked through a safe call, so a null onPrimaryButtonClick makes the
            // click do nothing.
            primaryButton.setDebouncedOnClickListener { onPrimaryButtonClick?.invoke() }
        }

        // Secondary button
        if (secondaryButtonLabel == null) {
            secondaryButton.visibility = View.GONE
        } else {
            secondaryButton.visibility = View.VISIBLE
            secondaryButton.setText(context.getString(secondaryButtonLabel))
            secondaryButton.setDebouncedOnClickListener { onSecondaryButtonClick?.invoke() }
        }

        // Both layout methods set the wrap mode of both buttons, which overrides what the lazy
        // initializers chose.
        if (isVerticalButtons) {
            setVerticalButtons()
        } else {
            setHorizontalButtons()
        }

        return@with
    }

    /** Position primary and secondary buttons horizontally. */
    fun setHorizontalButtons() {
        // clone copies the constraints the children have now. Only the buttons' edges are
        // reconnected, and applyTo writes the result back.
        val constraintSet = ConstraintSet().apply { clone(this@TemplateDialogLayout) }.apply {
            primaryButton.setWrapMode(false)
            secondaryButton.setWrapMode(false)
            connect(R.id.template_primary_button, TOP, R.id.template_space_texts, BOTTOM)
            connect(R.id.template_primary_button, BOTTOM, R.id.template_space_buttons, TOP)
            // The primary and secondary buttons point at each other's start and end, forming a
            // horizontal chain. The secondary sits on the start side, the primary on the end side,
            // with an 8dp gap between them.
            connect(R.id.template_primary_button, START, R.id.template_secondary_button, END)
            connect(R.id.template_primary_button, END, R.id.template_guideline_end, END)

            connect(R.id.template_secondary_button, TOP, R.id.template_space_texts, BOTTOM, 0)
            connect(R.id.template_secondary_button, BOTTOM, R.id.template_space_buttons, TOP)
            connect(R.id.template_secondary_button, START, R.id.template_guideline_start, START)
            connect(R.id.template_secondary_button, END, R.id.template_primary_button, START, 8.dpToPx)
        }

        constraintSet.applyTo(this)
    }

    /** Position primary and secondary buttons vertically. */
    fun setVerticalButtons() {
        val constraintSet = ConstraintSet().apply { clone(this@TemplateDialogLayout) }.apply {
            primaryButton.setWrapMode(true)
            secondaryButton.setWrapMode(true)
            connect(R.id.template_primary_button, TOP, R.id.template_space_texts, BOTTOM)
            // The primary bottom and secondary top reference each other, forming a vertical chain
            // between the text spacer and the button spacer.
            connect(R.id.template_primary_button, BOTTOM, R.id.template_secondary_button, TOP)
            connect(R.id.template_primary_button, START, R.id.template_guideline_start, START)
            connect(R.id.template_primary_button, END, R.id.template_guideline_end, END)
            // On a packed chain, the head's bias places the whole group, and 1f moves it to the
            // bottom of the free space.
            setVerticalBias(R.id.template_primary_button, 1f)
            // Makes pack chain that spread buttons in center of space between text and bottom of widget
            setVerticalChainStyle(R.id.template_primary_button, CHAIN_PACKED)

            connect(R.id.template_secondary_button, TOP, R.id.template_primary_button, BOTTOM, 8.dpToPx)
            connect(R.id.template_secondary_button, BOTTOM, R.id.template_space_buttons, TOP)
            connect(R.id.template_secondary_button, START, R.id.template_guideline_start, START)
            connect(R.id.template_secondary_button, END, R.id.template_guideline_end, END, 0)
        }

        constraintSet.applyTo(this)
    }

    private fun inflateLayout() {
        @Suppress("LeakingThis") inflate(context, layoutResId, this)
    }

    /**
     * title and description are required. The click handlers default to empty lambdas rather than
     * null, so a button with a label but no handler still gets a listener that does nothing.
     */
    data class TemplateUiModel(
        @DrawableRes val image: Int? = null,
        @RawRes val lottieFile: Int? = null,
        @StringRes val title: Int,
        @StringRes val description: Int,
        @StringRes val primaryButtonLabel: Int? = null,
        @StringRes val secondaryButtonLabel: Int? = null,
        val onPrimaryButtonClick: (() -> Unit)? = {},
        val onSecondaryButtonClick: (() -> Unit)? = {},
        val isVerticalButtons: Boolean = true,
    )
}
