/*
 * Base class for form-error dialogs, where subclasses supply only the title and description text
 * and onCreate builds the rest: a themed dialog with a centered magnifier image and a close button
 * that hides the dialog.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.android.ui.BaseDialogFragment2

abstract class BaseFormErrorDialogFragment : BaseDialogFragment2() {

    abstract fun title(): String

    abstract fun description(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setThemeResId(R.style.Theme_Idfm)

        setCustomView(
            AppCompatImageView(requireContext()).apply {
                setImageResource(R.drawable.img_magnifier)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
        )

        // title() and description() are called inside onCreate, so subclasses must be able to
        // answer before any view exists.
        setTitle(title())
        setDescription(description())

        setOkText(getString(R.string.common_close))

        setOkClick { dialog, _ -> dialog.hide() }
    }
}
