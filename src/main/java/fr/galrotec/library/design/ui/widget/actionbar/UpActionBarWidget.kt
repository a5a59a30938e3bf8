package fr.galrotec.library.design.ui.widget.actionbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.asAccessibilityButton
import fr.galrotec.library.design.extension.asAccessibilityHeading
import fr.galrotec.library.design.extension.getString

/**
 * The bar shown over a sheet or screen pulled up above another one: a title, an up button
 * (back arrow or close cross) that is shown only once it has an action, and one optional icon
 * action at the end. Scroll lifting comes from WaterfallBarLayout.
 */
class UpActionBarWidget : WaterfallBarLayout {

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initialize()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initialize()
    }

    private val titleView: TextView
        get() = findViewById(R.id.up_action_bar_title)

    private val btnBackView: ImageView
        get() = findViewById<ImageView>(R.id.up_action_bar_btn_back).asAccessibilityButton()

    private val btnActionView: ImageView
        get() = findViewById<ImageView>(R.id.up_action_bar_btn_action).asAccessibilityButton()

    private fun initialize() {
        inflate(context, R.layout.widget_up_action_bar, this)
        minHeight = resources.getDimensionPixelSize(R.dimen.action_bar_height)
        titleView.asAccessibilityHeading()
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setBackAction(listener: (() -> Unit)?) {
        setUpAction(R.drawable.design_ic_nav_arrow, R.string.common_accessibility_btn_back, listener)
    }

    fun setCloseAction(listener: (() -> Unit)?) {
        setUpAction(R.drawable.design_ic_clear, R.string.common_close, listener)
    }

    /**
     * A null listener hides the action, keeping its space so the title does not move.
     */
    fun setAction(@DrawableRes iconRes: Int, @StringRes labelRes: Int, listener: (() -> Unit)?) {
        btnActionView.setImageResource(iconRes)
        btnActionView.contentDescription = getString(labelRes)
        btnActionView.setOnClickListener(listener?.let { { _ -> it.invoke() } })
        btnActionView.isInvisible = listener == null
    }

    /**
     * A null listener hides the up button (GONE), and the title moves to the start.
     */
    private fun setUpAction(@DrawableRes iconRes: Int, @StringRes descriptionRes: Int, listener: (() -> Unit)?) {
        btnBackView.setImageResource(iconRes)
        btnBackView.contentDescription = getString(descriptionRes)
        btnBackView.setOnClickListener(listener?.let { { _ -> it.invoke() } })
        btnBackView.isVisible = listener != null
    }
}
