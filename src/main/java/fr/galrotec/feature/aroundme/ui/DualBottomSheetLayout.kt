/*
 * A CoordinatorLayout that stacks two bottom sheets, each filled from the same layout resource
 * given by the android:layout attribute and started hidden. One sheet is treated as active and the
 * other as inactive, and swapActiveSheet exchanges those roles: the new active sheet is raised,
 * set to the requested state and made draggable, while the other is hidden and locked. The query
 * methods report sheet states either for the active sheet alone or across both sheets. One
 * callback can be registered on both behaviors and later removed from both.
 */
package fr.galrotec.feature.aroundme.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN

class DualBottomSheetLayout(context: Context, attrs: AttributeSet) :
    CoordinatorLayout(context, attrs) {

    private val bottomSheetOne = BottomSheetFrameLayout(context)
    private val bottomSheetTwo = BottomSheetFrameLayout(context)
    /**
     * Public and mutable, but swapActiveSheet only keeps the two roles on different sheets when it
     * is the one that changes them.
     */
    var activeSheet = bottomSheetOne
    var inactiveSheet = bottomSheetTwo

    /**
     * Only the most recent callback is stored, so clearCallback removes that instance from both
     * behaviors.
     */
    private var callback: BottomSheetBehavior.BottomSheetCallback? = null

    init {
        // The attribute array has a single entry, so index 0 is android:layout; when the attribute
        // is missing, 0 is returned and the sheets stay empty.
        val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.layout))
        val layoutId = array.getResourceId(0, 0)
        array.recycle()
        val sheetInitializer = SheetInitializer(layoutId, LayoutInflater.from(context))
        sheetInitializer.configureSheet(bottomSheetOne)
        addView(bottomSheetOne, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        sheetInitializer.configureSheet(bottomSheetTwo)
        addView(bottomSheetTwo, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun isActiveSheetDragging() = activeSheet.behavior.state == STATE_DRAGGING
    /**
     * The Either and Both checks look at both sheets whatever their role, so a hidden inactive
     * sheet does not affect the Either results.
     */
    fun isEitherSheetCollapsed() = bottomSheetOne.behavior.state == STATE_COLLAPSED || bottomSheetTwo.behavior.state == STATE_COLLAPSED
    fun isEitherSheetExpanded() = bottomSheetOne.behavior.state == STATE_EXPANDED || bottomSheetTwo.behavior.state == STATE_EXPANDED
    fun isActiveSheetCollapsed() = activeSheet.behavior.state == STATE_COLLAPSED
    fun isActiveSheetExpanded() = activeSheet.behavior.state == STATE_EXPANDED
    fun areBothSheetHidden() = bottomSheetOne.behavior.state == STATE_HIDDEN && bottomSheetTwo.behavior.state == STATE_HIDDEN

    fun collapseActiveSheet() {
        activeSheet.behavior.state = STATE_COLLAPSED
    }

    fun hideActiveSheet() {
        activeSheet.behavior.state = STATE_HIDDEN
    }

    fun expandActiveSheet() {
        // Both sheets overlap in the same parent, so raising the active one keeps it drawn above
        // the other.
        activeSheet.bringToFront()
        activeSheet.behavior.state = STATE_EXPANDED
        activeSheet.behavior.setAllowDragging(true)
    }

    fun setCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        this.callback = callback
        bottomSheetOne.behavior.addBottomSheetCallback(callback)
        bottomSheetTwo.behavior.addBottomSheetCallback(callback)
    }

    fun clearCallback() {
        callback?.let {
            bottomSheetOne.behavior.removeBottomSheetCallback(it)
            bottomSheetTwo.behavior.removeBottomSheetCallback(it)
        }
    }

    /**
     * Example: with sheet one active and collapsed, a call to swapActiveSheet(STATE_EXPANDED)
     * leaves sheet two raised, expanded and draggable, and sheet one hidden and not draggable.
     */
    fun swapActiveSheet(newActiveState: Int = STATE_COLLAPSED) {

        // Swap sheet references
        val newActiveSheet = inactiveSheet
        inactiveSheet = activeSheet
        activeSheet = newActiveSheet

        // Setup new active sheet
        activeSheet.apply {
            bringToFront()
            behavior.setState(newActiveState)
            behavior.setAllowDragging(true)
        }

        // Setup new inactive sheet
        inactiveSheet.apply {
            behavior.setState(STATE_HIDDEN)
            behavior.setAllowDragging(false)
        }
    }

    /**
     * Both sheets get the state, including the inactive one, so this call can show a sheet that
     * swapActiveSheet had hidden.
     */
    fun setState(state: Int) {
        bottomSheetOne.behavior.setState(state)
        bottomSheetTwo.behavior.setState(state)
    }

    fun setPeekHeight(peekHeight: Int) {
        bottomSheetOne.behavior.peekHeight = peekHeight
        bottomSheetTwo.behavior.peekHeight = peekHeight
    }

    private class SheetInitializer(private val layoutId: Int, private val inflater: LayoutInflater) {
        fun configureSheet(bottomSheet: BottomSheetFrameLayout) {
            // A layoutId of 0 means no layout was given, and the sheet is left without children.
            if (layoutId != 0) {
                inflater.inflate(layoutId, bottomSheet, true)
            }
            bottomSheet.behavior.apply {
                // Hideable is set first because the behavior accepts STATE_HIDDEN only on a
                // hideable sheet.
                setHideable(true)
                setState(STATE_HIDDEN)
            }
        }
    }

    /**
     * The first child is the root of the inflated layout. The cast uses the reified type, so it
     * returns null for an empty sheet and throws if that child is not a T.
     */
    inline fun <reified T : View> getActiveSheetContentView(): T? = activeSheet.children.firstOrNull() as T?
    inline fun <reified T : View> getInactiveSheetContentView(): T? = inactiveSheet.children.firstOrNull() as T?
}
