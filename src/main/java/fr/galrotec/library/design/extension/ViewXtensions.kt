package fr.galrotec.library.design.extension

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

private const val FADE_DURATION_MS = 200L

/**
 * Inflates [layoutRes] with this group as parent, not attached unless asked.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

fun View.getString(@StringRes resId: Int, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)

@Px
fun View.getDimension(@DimenRes resId: Int): Float = resources.getDimension(resId)

@Px
fun View.getDimensionPixelSize(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

fun Context.getColorStateListCompat(@ColorRes resId: Int): ColorStateList? = ContextCompat.getColorStateList(this, resId)

/**
 * Changes only the margins given; the others keep their value.
 */
fun View.updateMargins(
    @Px left: Int? = null,
    @Px top: Int? = null,
    @Px right: Int? = null,
    @Px bottom: Int? = null,
) {
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        left?.let { leftMargin = it }
        top?.let { topMargin = it }
        right?.let { rightMargin = it }
        bottom?.let { bottomMargin = it }
    }
}

fun View.isRightToLeft(): Boolean = layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * True when the point, in the coordinates of the screen, lies inside this view.
 */
fun View.isViewInBounds(x: Int, y: Int): Boolean {
    val bounds = Rect()
    getDrawingRect(bounds)
    val location = IntArray(2)
    getLocationOnScreen(location)
    bounds.offset(location[0], location[1])
    return bounds.contains(x, y)
}

/**
 * Shows or hides the view with a short alpha animation.
 */
fun View.fade(show: Boolean) {
    animate().cancel()
    if (show) {
        if (!isVisible) alpha = 0f
        isVisible = true
        animate().alpha(1f).setDuration(FADE_DURATION_MS).start()
    } else {
        animate().alpha(0f).setDuration(FADE_DURATION_MS).withEndAction { isVisible = false }.start()
    }
}

/**
 * Measures and lays the view out at [width] (exact) and its wanted height, e.g. before drawing a
 * view that is not attached.
 */
fun View.measureLayout(@Px width: Int) {
    measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
    )
    layout(0, 0, measuredWidth, measuredHeight)
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

fun View.requestFocusAndShowKeyboard() {
    requestFocus()
    post {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Screen readers announce the view as a button.
 */
fun <T : View> T.asAccessibilityButton(): T = apply {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Button::class.java.name
        }
    })
}

/**
 * Screen readers announce the view as a heading.
 */
fun <T : View> T.asAccessibilityHeading(): T = apply {
    ViewCompat.setAccessibilityHeading(this, true)
}

/**
 * Replaces the label that screen readers give to the click action of the view.
 */
fun View.replaceAccessibilityAction(@StringRes label: Int) {
    ViewCompat.replaceAccessibilityAction(
        this,
        AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
        context.getString(label),
        null,
    )
}

/**
 * The text is read by screen readers as the field's hint; returns the field for chaining.
 */
fun <T : TextView> T.withAccessibilityTooltip(tooltip: String): T {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.hintText = tooltip
        }
    })
    return this
}

fun TextView.tintText(@ColorInt color: Int) {
    setTextColor(color)
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
}

fun View.tintBackground(@ColorRes colorRes: Int) {
    backgroundTintList = ContextCompat.getColorStateList(context, colorRes)
}

fun ProgressBar.tint(@ColorInt color: Int) {
    indeterminateTintList = ColorStateList.valueOf(color)
}

fun TextView.toggleFakeBoldText(isBold: Boolean) {
    paintFlags = if (isBold) paintFlags or Paint.FAKE_BOLD_TEXT_FLAG else paintFlags and Paint.FAKE_BOLD_TEXT_FLAG.inv()
}

/**
 * Compound drawable of the text view at [index]: 0 start, 1 top, 2 end, 3 bottom.
 */
fun TextView.getDrawable(index: Int): Drawable? = compoundDrawablesRelative[index]

/**
 * Replaces the compound drawable at [index] (0 start, 1 top, 2 end, 3 bottom) and keeps the
 * others.
 */
fun TextView.updateDrawable(index: Int, drawable: Drawable?) {
    val drawables = compoundDrawablesRelative
    drawables[index] = drawable
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3])
}

/**
 * Number of lines the current text takes at [width] pixels.
 */
fun TextView.computeTextLines(@Px width: Int): Int {
    measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
    )
    return lineCount
}

fun EditText.textOrEmpty(): String = text?.toString().orEmpty()

/**
 * Each text change, as a string, for as long as the flow is collected.
 */
fun TextView.afterTextChanges(): Flow<String> = callbackFlow {
    val watcher = doAfterTextChanged { text: Editable? -> trySend(text?.toString().orEmpty()) }
    awaitClose { removeTextChangedListener(watcher) }
}

/**
 * [penOut] gets the text on each change; [penDone] runs when the keyboard's done action is used.
 */
fun EditText.bindText(penDone: (() -> Unit)? = null, penOut: (String) -> Unit) {
    doAfterTextChanged { penOut(it?.toString().orEmpty()) }
    if (penDone != null) {
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                penDone()
                true
            } else {
                false
            }
        }
    }
}

/**
 * Text selection offers no copy/paste menu.
 */
fun TextView.disableSelectionActionMode() {
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
        override fun onDestroyActionMode(mode: ActionMode?) = Unit
    }
    isLongClickable = false
}

fun TabLayout.setTabsClickable(isClickable: Boolean) {
    for (index in 0 until tabCount) {
        getTabAt(index)?.view?.isClickable = isClickable
    }
}

/**
 * Adds a line break.
 */
fun SpannableStringBuilder.lineSpace(): SpannableStringBuilder = append("\n")
