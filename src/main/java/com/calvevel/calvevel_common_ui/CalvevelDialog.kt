/*
 * Builds a yes/no dialog from a fluent settings object. CalvevelDialogBuilder collects text,
 * icons, button labels, styling and listeners, and build() passes itself to CalvevelDialog's
 * private constructor. That constructor inflates the cui_dialog_yes_no layout and fills or hides
 * the title, description and both buttons from those settings. It then wraps the view in a
 * platform AlertDialog and attaches the cancel and dismiss listeners. show, dismiss, isShowing and
 * get all forward to that single AlertDialog.
 */
package com.calvevel.calvevel_common_ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Wraps a platform AlertDialog built from a yes/no layout. It is created only through
 * CalvevelDialogBuilder.build(), and every view is set up once, at construction.
 */
class CalvevelDialog private constructor(builder: CalvevelDialogBuilder) {

    //<editor-fold desc="Private properties">


    private val alertDialog: AlertDialog = LayoutInflater.from(builder.context)
        .inflate(R.layout.cui_dialog_yes_no, null).apply {

            // The title view is hidden only when there is neither title text nor a title icon
            // list; see setupTextView.
            findViewById<TextView>(R.id.dialog_yes_no_title).apply {

                setupTextView(this, builder.title, builder.drawableTitle)
            }
            findViewById<TextView>(R.id.dialog_yes_no_description).apply {

                setupTextView(this, builder.message, builder.drawableMessage)
            }
            findViewById<Button>(R.id.dialog_yes_no_positive_button).apply {

                // The button is hidden when no positive label was set; a click calls the
                // listener's positive handler and then cancels the dialog.
                this@CalvevelDialog.setupButton(
                    this, builder.positiveButton,
                    {
                        // builder.onClickListener is read at click time, not at construction, so a
                        // listener assigned on the builder after build() is the one called; with
                        // none set, a click only cancels.
                        builder
                            .onClickListener
                            ?.onPositiveButtonClick()
                    })

                val bgButton = builder.backgroundPositiveButton
                val textColor = builder.textColorPositiveButton
                // The theme is applied only when both values are set, and positiveButtonTheme
                // always sets them together; otherwise the layout's own styling stays.
                if (null != bgButton && null != textColor) {
                    setBackgroundResource(bgButton)
                    builder.context.let {
                        // A colour state list is loaded, so the colour resource may be a selector
                        // with different colours per state.
                        setTextColor(
                            ContextCompat.getColorStateList(
                                it,
                                textColor
                            )
                        )
                    }
                }
            }
            findViewById<Button>(R.id.dialog_yes_no_negative_button).apply {

                // With no negative label this button is gone, which leaves a single-button dialog,
                // e.g. when only positiveButtonWithOk() was called.
                this@CalvevelDialog.setupButton(
                    this, builder.negativeButton,
                    {
                        builder
                            .onClickListener
                            ?.onNegativeButtonClick()
                    })
            }
        }
        .run {
            // With cancelable false, the default, the back key does not close the dialog.
            AlertDialog.Builder(builder.context, R.style.cui_CalvevelTheme_Dialog)
                .setView(this)
                .setCancelable(builder.cancelable)
                .create()
        }

    //</editor-fold>


    //<editor-fold desc="Public API">

    init {

        alertDialog.apply {

            // This uses the same flag as setCancelable, so outside touches close the dialog
            // exactly when the back key does.
            setCanceledOnTouchOutside(builder.cancelable)
            // A transparent window background leaves only the inflated layout visible, without the
            // dialog window's default background behind it.
            this.window?.setBackgroundDrawableResource(android.R.color.transparent)
            setOnDismissListener(builder.onDismissListener)
            // Dialog.cancel() calls this listener before dismissing, so button clicks, which
            // cancel, trigger it as well as back presses or outside touches.
            setOnCancelListener(builder.onCancelListener)
        }
    }

    fun dismiss() {

        alertDialog.dismiss()
    }

    /**
     * This exposes the underlying AlertDialog for settings the wrapper does not cover.
     */
    fun get(): AlertDialog {

        return alertDialog
    }

    val isShowing: Boolean
        get() {

            return alertDialog.isShowing
        }

    fun show() {

        alertDialog.show()
    }

    /**
     * Listener for dialogs that only react to the positive button.
     */
    abstract class DialogYesListener : DialogYesNoListener {
        /**
         * The handler is final and empty, so subclasses implement only the positive handler, and a
         * negative click just cancels the dialog.
         */
        final override fun onNegativeButtonClick() {}
    }

    interface DialogYesNoListener {

        fun onNegativeButtonClick()

        fun onPositiveButtonClick()
    }

    /**
     * As a data class whose constructor holds only context, its equals, hashCode and copy cover
     * context alone, not the settings below.
     */
    @Keep
    data class CalvevelDialogBuilder(
        val context: Context
    ) {
        /**
         * This stays null unless positiveButtonTheme is called.
         */
        internal var backgroundPositiveButton: Int? = null

        /**
         * The default is false, so neither back presses nor outside touches close the dialog.
         */
        internal var cancelable: Boolean = false
        /**
         * An empty list means no icons; the drawable setters always replace it with four entries
         * in left, top, right, bottom order, which setupTextView indexes directly.
         */
        internal var drawableMessage: List<Drawable?> = ArrayList()
        internal var drawableTitle: List<Drawable?> = java.util.ArrayList()
        internal var message: CharSequence? = null
        /**
         * A null or empty label hides the matching button.
         */
        internal var negativeButton: String? = null
        internal var onCancelListener: DialogInterface.OnCancelListener? = null
        internal var onClickListener: DialogYesNoListener? = null
        internal var onDismissListener: DialogInterface.OnDismissListener? = null
        internal var positiveButton: String? = null
        internal var textColorPositiveButton: Int? = null
        internal var title: CharSequence? = null

        fun build(): CalvevelDialog {

            return CalvevelDialog(this)
        }

        fun cancelable(cancelable: Boolean): CalvevelDialogBuilder {

            this.cancelable = cancelable

            return this
        }

        fun drawableMessage(
            left: Drawable?,
            top: Drawable?,
            right: Drawable?,
            bottom: Drawable?
        ): CalvevelDialogBuilder {

            drawableMessage = arrayListOf(left, top, right, bottom)

            return this
        }

        fun drawableTitle(
            left: Drawable?,
            top: Drawable?,
            right: Drawable?,
            bottom: Drawable?
        ): CalvevelDialogBuilder {

            drawableTitle = arrayListOf(left, top, right, bottom)

            return this
        }

        /**
         * Each setter overwrites the previous value, so the last call wins.
         */
        fun message(message: String): CalvevelDialogBuilder {

            this.message = message

            return this
        }

        fun negativeButton(negativeButton: String): CalvevelDialogBuilder {

            this.negativeButton = negativeButton

            return this
        }

        /**
         * The label is resolved at call time with the builder's context, like the other
         * resource-based setters.
         */
        fun negativeButtonWithCancel(): CalvevelDialogBuilder {

            negativeButton = context.getString(R.string.cui_cancel)

            return this
        }

        fun onCancelListener(onCancelListener: DialogInterface.OnCancelListener?): CalvevelDialogBuilder {

            this.onCancelListener = onCancelListener

            return this
        }

        fun onClickListener(onClickListener: DialogYesNoListener?): CalvevelDialogBuilder {

            this.onClickListener = onClickListener

            return this
        }

        fun onDismissListener(onDismissListener: DialogInterface.OnDismissListener?): CalvevelDialogBuilder {

            this.onDismissListener = onDismissListener

            return this
        }

        fun positiveButton(positiveButton: String): CalvevelDialogBuilder {

            this.positiveButton = positiveButton

            return this
        }

        /**
         * Both values are set together, and the constructor needs both before it applies either.
         */
        fun positiveButtonTheme(
            @DrawableRes backgroundPositiveButton: Int,
            @ColorRes
            textColorPositiveButton: Int
        ): CalvevelDialogBuilder {

            this.backgroundPositiveButton = backgroundPositiveButton
            this.textColorPositiveButton = textColorPositiveButton

            return this
        }

        fun positiveButtonWithOk(): CalvevelDialogBuilder {

            positiveButton = context.getString(android.R.string.ok)

            return this
        }

        fun positiveButtonWithYes(): CalvevelDialogBuilder {

            positiveButton = context.getString(R.string.cui_yes)

            return this
        }

        fun title(title: String): CalvevelDialogBuilder {

            this.title = title

            return this
        }

        //<editor-fold desc="Public methods">

        fun message(@StringRes message: Int): CalvevelDialogBuilder {

            return apply { this.message = context.getString(message) }
        }

        /**
         * Passing a CharSequence to the TextView keeps any spans, so styled text survives; String
         * arguments resolve to the String overload instead.
         */
        fun message(message: CharSequence): CalvevelDialogBuilder {

            return apply { this.message = message }
        }

        fun negativeButton(
            @StringRes
            negativeButton: Int
        ): CalvevelDialogBuilder {

            return apply { this.negativeButton = context.getString(negativeButton) }
        }

        fun onCancelListener(listener: () -> Unit): CalvevelDialogBuilder {

            // The lambda is wrapped in the platform interface, and the DialogInterface argument is
            // ignored.
            return apply { onCancelListener = DialogInterface.OnCancelListener { listener() } }
        }

        fun onDismissListener(listener: () -> Unit): CalvevelDialogBuilder {

            return apply { onDismissListener = DialogInterface.OnDismissListener { listener() } }
        }

        fun positiveButton(
            @StringRes positiveButton:
            Int
        ): CalvevelDialogBuilder {

            return apply { this.positiveButton = context.getString(positiveButton) }
        }

        fun title(@StringRes title: Int): CalvevelDialogBuilder {

            return apply { this.title = context.getString(title) }
        }

        //</editor-fold>


    } //</editor-fold>

    //<editor-fold desc="Private methods">

    private fun setupButton(button: Button, s: CharSequence?, f: () -> Unit) {

        // A null or empty label sets GONE, so the button takes no layout space.
        if (s.isNullOrEmpty()) {

            button.visibility = View.GONE

            return
        }
        button.visibility = View.VISIBLE
        button.text = s
        button.setOnClickListener {

            f()
            // alertDialog is read only here, at click time, so it is already assigned even though
            // setupButton runs while alertDialog is being initialised; cancel fires the cancel
            // listener and then dismisses.
            alertDialog.cancel()
        }
    }

    private fun setupTextView(
        textView: TextView,
        s: CharSequence?,
        icons: List<Drawable?>
    ) {

        // The view is hidden only with no text and no icon list; e.g. a null title with
        // drawableTitle(icon, null, null, null) still shows the view holding just the left icon.
        if (s.isNullOrEmpty() && icons.isEmpty()) {

            textView.visibility = View.GONE

            return
        }
        textView.visibility = View.VISIBLE
        textView.text = s
        if (icons.isNotEmpty()) {

            // Indices 0 to 3 map to left, top, right and bottom; a non-empty list always has four
            // entries because the builder methods assign only four-element lists.
            textView.setCompoundDrawablesWithIntrinsicBounds(
                icons[0],
                icons[1],
                icons[2],
                icons[3]
            )
        }
    }

    //</editor-fold>


}
