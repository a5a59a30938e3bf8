/*
 * Vertical list of tappable text actions under an optional title. Each constructor inflates the
 * same layout into itself and sets 8dp top and bottom padding. addAction then appends one inflated
 * TextView per action, while setTitle and setTitleAttributes change the title view from that
 * layout.
 */
package fr.galrotec.library.design.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.inflate
import fr.galrotec.library.design.extension.tintText

class ActionsView : LinearLayout {

    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.widget_actions, this)
        orientation = VERTICAL
        // 8dp is converted to pixels, and left and right padding keep whatever the layout or style
        // already set.
        val padding = 8.dpToPx
        setPadding(paddingLeft, padding, paddingRight, padding)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(getContext(), R.layout.widget_actions, this)
        orientation = VERTICAL
        val padding = 8.dpToPx
        setPadding(paddingLeft, padding, paddingRight, padding)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        View.inflate(getContext(), R.layout.widget_actions, this)
        orientation = VERTICAL
        val padding = 8.dpToPx
        setPadding(paddingLeft, padding, paddingRight, padding)
    }

    private fun runAction(action: () -> Unit, clickedView: View) {
        action()
    }

    /**
     * Builds a row from the item layout, whose root must be a TextView or the cast fails. It fills
     * the icon and text according to the item kind, tints the row with the theme accent color,
     * wires the click to actionHandler, appends the row after the existing children and returns it
     * so callers can adjust it.
     */
    fun addAction(
        actionItem: ActionItem,
        actionHandler: () -> Unit,
    ): TextView =
        inflate(R.layout.widget_actions_item).let { item ->
            (item as TextView).apply {
                // The icon goes on the left side, and the zeros mean no drawable on the other
                // three sides.
                setCompoundDrawablesWithIntrinsicBounds(actionItem.iconId, 0, 0, 0)
                when (actionItem) {
                    is ActionItem.TextActionItem -> {
                        text = actionItem.text
                        // A null contentDescription leaves the view's existing one unchanged.
                        actionItem.contentDescription?.let { contentDescription = it }
                    }
                    is ActionItem.TextIdActionItem -> setText(actionItem.textId)
                }
                tintText(context.getThemeColorCompat(R.attr.colorAccent))
                setOnClickListener { runAction(actionHandler, it) }
                addView(this)
            }
        }

    fun setTitle(@StringRes title: Int) {
        findViewById<TextView>(R.id.actions_title).apply {
            setText(title)
            visibility = View.VISIBLE
        }
    }

    fun setTitleAttributes(textColor: Int, textSize: Float, textStyle: Int) {
        findViewById<TextView>(R.id.actions_title).apply {
            setTextColor(textColor)
            // textSize is read as raw pixels, not sp, so callers must pass a value that is already
            // converted.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            // Passing the current typeface keeps the font family and changes only the style.
            setTypeface(typeface, textStyle)
        }
    }

    sealed interface ActionItem {

        @get:DrawableRes
        val iconId: Int

        data class TextIdActionItem(@DrawableRes override val iconId: Int, @StringRes val textId: Int) :
            ActionItem

        data class TextActionItem(
            @DrawableRes override val iconId: Int,
            val text: String,
            val contentDescription: String? = null
        ) : ActionItem
    }
}
