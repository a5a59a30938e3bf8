/*
 * Binds the vertical three-button dialog layout and hands each of its views to
 * Abstract3ButtonsDialogFragment through the overridden properties: title, description, close
 * button, custom content area, the no, cancel and ok buttons, and the root.
 */
package fr.galrotec.library.core.android.ui

import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import fr.galrotec.library.core.android.R
import fr.galrotec.library.core.android.databinding.Dialog3ButtonsVerticalBinding
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.ui.widget.InterceptableConstraintLayout
import fr.galrotec.library.design.ui.widget.LoadableButton

open class Vertical3ButtonsDialogFragment : Abstract3ButtonsDialogFragment() {

    override val layoutId: Int
        get() = R.layout.dialog_3_buttons_vertical

    /**
     * Binds from requireView(), so every getter below works only once the fragment's view exists,
     * and layoutId must name the layout this binding class was generated from.
     */
    private val binding: Dialog3ButtonsVerticalBinding by FragmentViewBindingDelegate(this) {
        Dialog3ButtonsVerticalBinding.bind(requireView())
    }

    override val dialogTitle: TextView
        get() = binding.dialogTitle

    override val dialogDescription: TextView
        get() = binding.dialogDescription

    override val dialogCloseBtn: ImageButton
        get() = binding.dialogCloseBtn

    override val dialogCustomView: ViewGroup
        get() = binding.dialogCustomView

    override val dialogNoBtn: LoadableButton
        get() = binding.dialogNoBtn

    override val dialogCancelBtn: LoadableButton
        get() = binding.dialogCancelBtn

    override val dialogOkBtn: LoadableButton
        get() = binding.dialogOkBtn

    override val dialogRoot: InterceptableConstraintLayout
        get() = binding.root
}
