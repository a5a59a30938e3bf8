/*
 * Builds a themed dialog from nullable fields: a title, a description, an optional custom view,
 * three optional action buttons and an optional close button. Subclasses supply the layout id and
 * the views inside it. onCreateView inflates that layout under themeResId, then onViewCreated
 * attaches the custom view and calls updateLayout, which turns the fields into visibility, text
 * and click handlers. A button shows only when its click lambda is set, and a lone visible button
 * switches to wrap mode. onDismiss runs the onDismissed action after the base dismissal.
 */
package fr.galrotec.library.core.android.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper

import fr.galrotec.library.core.android.R
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.InterceptableConstraintLayout
import fr.galrotec.library.design.ui.widget.LoadableButton

abstract class Abstract3ButtonsDialogFragment: BaseDialogFragment() {

    abstract val layoutId: Int

    abstract val dialogTitle: TextView
    abstract val dialogDescription: TextView
    abstract val dialogCloseBtn: ImageButton
    abstract val dialogOkBtn: LoadableButton
    abstract val dialogNoBtn: LoadableButton
    abstract val dialogCancelBtn: LoadableButton
    abstract val dialogCustomView: ViewGroup
    abstract val dialogRoot: InterceptableConstraintLayout

    /**
     * Only updateLayout reads these fields, so changes made after onViewCreated appear only if a
     * subclass calls updateLayout again.
     */
    protected var customView: View? = null
    protected var title: String? = null
    protected var description: String? = null

    protected var okText: String? = null
    protected var okButtonContentDesc: String? = null
    protected var okClick: ((fragment: Abstract3ButtonsDialogFragment, view: View) -> Unit)? = null

    protected var noText: String? = null
    protected var noButtonContentDesc: String? = null
    protected var noClick: ((fragment: Abstract3ButtonsDialogFragment, view: View) -> Unit)? = null

    protected var cancelText: String? = null
    protected var cancelClick: ((fragment: Abstract3ButtonsDialogFragment, view: View) -> Unit)? = null

    /**
     * When false, updateLayout leaves the close button as the layout declares it and attaches no
     * click handler.
     */
    protected var closeButtonEnabled: Boolean = false
    protected var onDismissed: (() -> Unit)? = null

    @StyleRes
    protected var themeResId: Int = R.style.Theme_Ratp_Dialog_NewBlue

    /**
     * touchable(true) turns the root's touch interception off, and touchable(false) turns it on.
     */
    fun touchable(cond: Boolean){
        if (cond) {
            dialogRoot.disableTouchInterception()
        } else {
            dialogRoot.enableTouchInterception()
        }
    }

    protected fun updateLayout() {
        // Adds the custom view only to an empty container. onViewCreated has already added it, so
        // the call made from there does not add it twice.
        if (dialogCustomView.childCount == 0 && customView != null) {
            dialogCustomView.addView(customView)
            dialogCustomView.visibility = View.VISIBLE
        }

        bindText(title, dialogTitle)
        bindText(description, dialogDescription)

        bindButton(okText, dialogOkBtn, okClick, okButtonContentDesc)
        bindButton(noText, dialogNoBtn, noClick, noButtonContentDesc)
        bindButton(cancelText, dialogCancelBtn, cancelClick)

        if (closeButtonEnabled) {
            dialogCloseBtn.visibility = View.VISIBLE
            dialogCloseBtn.setOnClickListener(::dismissOnClick)
        }

        // if there is only one button, prevent it from expanding
        // on the full dialog width
        val oneBtnAloneRef =
            listOf(dialogOkBtn, dialogNoBtn, dialogCancelBtn).fold<LoadableButton, Triple<Boolean, Boolean, LoadableButton?>>(Triple(false, false, null)) { (isDetectionInitialized, hasMultipleButtonVisible, aloneButton), currentBtn ->
                if (currentBtn.visibility == View.VISIBLE) {
                    // The accumulator holds (seen a visible button, seen more than one, the lone
                    // button). The first visible button gives (true, false, it), and any later
                    // visible one clears the lone button. Example: ok GONE, no VISIBLE, cancel
                    // VISIBLE gives (true, false, no) and then (true, true, null), so no button
                    // wraps.
                    if (isDetectionInitialized) {
                        return@fold Triple(isDetectionInitialized, true, null)
                    }
                    else {
                        return@fold Triple(true, false, currentBtn)
                    }
                }

                Triple(isDetectionInitialized, hasMultipleButtonVisible, aloneButton)
            }

        // third is non-null only when exactly one button is visible, for example only cancel,
        // which then wraps its content instead of spanning the dialog.
        if(oneBtnAloneRef.first && oneBtnAloneRef.third != null) {
            oneBtnAloneRef.third?.setWrapMode(true)
        }
    }

    private fun bindButton(
        text: String?,
        button: LoadableButton,
        clickListener: ((fragment: Abstract3ButtonsDialogFragment, view: View) -> Unit)?,
        customContentDesc: String? = null
    ) {
        // A button without a click lambda is hidden and keeps its old text and description; text
        // alone never makes it visible.
        if (clickListener == null) {
            button.visibility = View.GONE
            return
        }

        button.visibility = View.VISIBLE
        button.setText(text)

        // A null description leaves the layout's content description in place, and the cancel
        // button never gets a custom one.
        if(customContentDesc != null) {
            button.contentDescription = customContentDesc
        }

        // The debounced listener passes this fragment and the tapped button to the lambda, so a
        // handler can dismiss the dialog or act on the button.
        button.setDebouncedOnClickListener {
            clickListener(this, button)
        }
    }

    private fun bindText(text: String?, view: TextView) {
        // Null, empty or whitespace-only text hides the view instead of showing an empty line.
        if (text.isNullOrBlank()) {
            view.visibility = View.GONE
        } else {
            view.text = text
            view.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Cloning the inflater into a ContextThemeWrapper makes the views take themeResId instead
        // of the host activity's theme, and attachToRoot stays false as onCreateView requires.
        return inflater
            .cloneInContext(ContextThemeWrapper(activity, themeResId))
            .inflate(layoutId, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Returns early when the fragment has no dialog; otherwise it stretches the window to full
        // width and lets its height follow the content.
        val dialog = dialog ?: return
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customView?.let {
            dialogCustomView.addView(it)
            dialogCustomView.visibility = View.VISIBLE
        }
        updateLayout()
    }

    // Java-style setters of the content fields, which the dialogs call from onCreate.
    @JvmName("setTitleText")
    fun setTitle(title: String?) { this.title = title }

    @JvmName("setDescriptionText")
    fun setDescription(description: String?) { this.description = description }

    @JvmName("setCustomViewContent")
    fun setCustomView(view: View?) { customView = view }

    @JvmName("setOkButtonText")
    fun setOkText(text: String?) { okText = text }

    @JvmName("setOkButtonClick")
    fun setOkClick(click: ((fragment: Abstract3ButtonsDialogFragment, view: View) -> Unit)?) { okClick = click }

    @JvmName("setNoButtonText")
    fun setNoText(text: String?) { noText = text }

    @JvmName("setNoButtonClick")
    fun setNoClick(click: ((fragment: Abstract3ButtonsDialogFragment, view: View) -> Unit)?) { noClick = click }

    @JvmName("setCancelButtonText")
    fun setCancelText(text: String?) { cancelText = text }

    @JvmName("setCancelButtonClick")
    fun setCancelClick(click: ((fragment: Abstract3ButtonsDialogFragment, view: View) -> Unit)?) { cancelClick = click }

    @JvmName("setCloseButtonShown")
    fun setCloseButtonEnabled(enabled: Boolean) { closeButtonEnabled = enabled }

    @JvmName("setOnDismissedAction")
    fun setOnDismissed(action: (() -> Unit)?) { onDismissed = action }

    /**
     * Takes effect only before onCreateView, which reads themeResId when inflating.
     */
    @JvmName("setTheme")
    fun setThemeResId(@StyleRes themeResId: Int) { this.themeResId = themeResId }

    private fun dismissOnClick(@Suppress("UNUSED_PARAMETER") view: View){
        dismiss()
    }
}
