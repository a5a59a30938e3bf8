/*
 * Horizontal variant of the three-button dialog: it names the layout to inflate and maps each
 * abstract view to a field of its view binding. Builder gathers the content, labels, click
 * lambdas, dismiss action and theme, and build copies them onto a new instance, where updateLayout
 * reads them once the view exists. Builder has no close-button flag or content descriptions, so
 * built dialogs keep those fields at their defaults.
 */
package fr.galrotec.library.core.android.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.annotation.StyleRes

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.library.core.android.R
import fr.galrotec.library.core.android.databinding.Dialog3ButtonsHorizontalBinding
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.ui.widget.InterceptableConstraintLayout
import fr.galrotec.library.design.ui.widget.LoadableButton

@AndroidEntryPoint
open class Horizontal3ButtonsDialogFragment: Abstract3ButtonsDialogFragment() {
    override val layoutId: Int
        get() = R.layout.dialog_3_buttons_horizontal

    /**
     * The binding is made from requireView(), so these view getters work only once the fragment
     * has its view, as in onViewCreated and updateLayout.
     */
    private val binding by FragmentViewBindingDelegate(this) { Dialog3ButtonsHorizontalBinding.bind(requireView()) }

    override val dialogTitle: TextView
        get() = binding.dialogTitle
    override val dialogDescription: TextView
        get() = binding.dialogDescription
    override val dialogCloseBtn: ImageButton
        get() = binding.dialogCloseBtn
    override val dialogOkBtn: LoadableButton
        get() = binding.dialogOkBtn
    override val dialogNoBtn: LoadableButton
        get() = binding.dialogNoBtn
    override val dialogCancelBtn: LoadableButton
        get() = binding.dialogCancelBtn
    override val dialogCustomView: ViewGroup
        get() = binding.dialogCustomView
    override val dialogRoot: InterceptableConstraintLayout
        get() = binding.root

    /**
     * A button appears only if its click is given; bindButton ignores a text that has no matching
     * click.
     */
    class Builder(
        private val customView: View? = null,
        private val title: String? = null,
        private val description: String? = null,

        private val okText: String? = null,
        private val noText: String? = null,
        private val cancelText: String? = null,

        private val okClick: ((fragment: Abstract3ButtonsDialogFragment, view: View) -> Unit)? = null,
        private val noClick: ((fragment: Abstract3ButtonsDialogFragment, view: View) -> Unit)? = null,
        private val cancelClick: ((fragment: Abstract3ButtonsDialogFragment, view: View) -> Unit)? = null,

        private val onDismissed: (() -> Unit)? = null,
        @StyleRes
        private val themeResId: Int? = null
    ) {
        fun build(): Horizontal3ButtonsDialogFragment =
            Horizontal3ButtonsDialogFragment().apply {
                customView = this@Builder.customView
                title = this@Builder.title
                description = this@Builder.description

                okText = this@Builder.okText
                okClick = this@Builder.okClick

                noText = this@Builder.noText
                noClick = this@Builder.noClick

                cancelText = this@Builder.cancelText
                cancelClick = this@Builder.cancelClick

                onDismissed = this@Builder.onDismissed
                // A null theme keeps the default themeResId instead of writing null into the Int
                // field.
                this@Builder.themeResId?.let { themeResId = it }
            }
    }
}
