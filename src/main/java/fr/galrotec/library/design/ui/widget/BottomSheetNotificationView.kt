/*
 * Card-style notification whose child views come from one inflated layout; each constructor also
 * sets the rounded, top-edge ripple background. Title and text are set from string resources. The
 * whole card and the close icon each get a debounced click listener, and closing slides the card
 * down by its own height before hiding it. translationY is saved and restored with the instance
 * state, so a card moved by the close animation keeps its offset.
 */
package fr.galrotec.library.design.ui.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import kotlin.jvm.JvmField

/**
 * A notification view shown at the bottom of the screen, with a title, a text and a close button
 */
class BottomSheetNotificationView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.bottom_sheet_notification_view, this)
        setBackgroundResource(R.drawable.card_bg_top_8dp_ripple)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        inflate(getContext(), R.layout.bottom_sheet_notification_view, this)
        setBackgroundResource(R.drawable.card_bg_top_8dp_ripple)
    }

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(
        context,
        set,
        defStyleAttr
    ) {
        inflate(getContext(), R.layout.bottom_sheet_notification_view, this)
        setBackgroundResource(R.drawable.card_bg_top_8dp_ripple)
    }

    fun setText(@StringRes res: Int) {
        textView.setText(res)
    }

    fun setTitle(@StringRes res: Int) {
        titleView.setText(res)
    }

    private fun invokeClick(action: () -> Unit, clickedView: View) {
        action()
    }

    /**
     * Starts a 200 ms slide down by the view's height and sets GONE when the slide ends. action
     * runs at once and does not wait for the slide to finish.
     */
    private fun dismissAndNotify(view: BottomSheetNotificationView, action: () -> Unit, clickedView: View) {
        view.animate()
            .translationY(view.height.toFloat())
            .setDuration(200)
            .withEndAction {
                view.visibility = View.GONE
            }
        action()
    }

    /**
     * Takes a lambda with no arguments, routed through the debounced listener on the whole card.
     */
    fun setOnClickListener(onClickListener: () -> Unit) {
        setDebouncedOnClickListener { invokeClick(onClickListener, it) }
    }

    fun setOnCloseListener(onCloseListener: () -> Unit) {
        closeView.setDebouncedOnClickListener { dismissAndNotify(this, onCloseListener, it) }
    }

    // keep the translationY state on savedState

    override fun onSaveInstanceState(): Parcelable? {
        // The parent's state is wrapped so that the framework state is restored together with the
        // offset.
        val savedState = SavedState(super.onSaveInstanceState())
        savedState.translationY = translationY
        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Any other state type is passed to the parent unchanged.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            translationY = state.translationY
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * These are looked up with findViewById on every access, so the views must exist in the
     * inflated layout.
     */
    private val closeView: ImageView
        get() = findViewById(R.id.bottom_sheet_notification_close)

    private val textView: TextView
        get() = findViewById(R.id.bottom_sheet_notification_text)

    private val titleView: TextView
        get() = findViewById(R.id.bottom_sheet_notification_title)

    /**
     * The parcel order must match: writeToParcel writes the parent state and then the float, and
     * the Parcel constructor reads them back in that same order.
     */
    private class SavedState : BaseSavedState {
        var translationY = 0f

        constructor(superState: Parcelable?) : super(superState)
        constructor(source: Parcel) : super(source) {
            translationY = source.readFloat()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeFloat(translationY)
        }

        companion object {
            /**
             * Android finds a Parcelable's creator through a static field named CREATOR, and
             * JvmField exposes this property as that field.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(source: Parcel): SavedState {
                        return SavedState(source)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
