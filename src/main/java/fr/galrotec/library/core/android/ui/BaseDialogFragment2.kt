package fr.galrotec.library.core.android.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Base of the dialogs that set their texts and buttons in onCreate (no layout given: the
 * horizontal three-buttons dialog), and of the full-screen dialogs that bring their own layout.
 * Injects the @AndroidEntryPoint subclass through its own generated injector.
 */
abstract class BaseDialogFragment2 : Horizontal3ButtonsDialogFragment {

    @LayoutRes
    private val contentLayoutId: Int

    private var subclassInjected = false

    constructor() : super() {
        contentLayoutId = 0
    }

    constructor(@LayoutRes contentLayoutId: Int) : super() {
        this.contentLayoutId = contentLayoutId
    }

    override val layoutId: Int
        get() = if (contentLayoutId != 0) contentLayoutId else super.layoutId

    override fun inject() {
        super.inject()
        if (!subclassInjected) {
            subclassInjected = true
            EntryPointInjection.inject(this, generatedComponent(), BaseDialogFragment2::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A given layout has none of the three-buttons views to bind.
        if (contentLayoutId == 0) {
            super.onViewCreated(view, savedInstanceState)
        }
    }

    override fun onStart() {
        super.onStart()
        if (contentLayoutId != 0) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
