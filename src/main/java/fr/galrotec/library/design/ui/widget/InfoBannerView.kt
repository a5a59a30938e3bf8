/*
 * A banner that inflates its layout into itself and shows an info text, set either from a string
 * resource id or from a ready string.
 */
package fr.galrotec.library.design.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import fr.galrotec.library.design.databinding.InfoBannerViewBinding

class InfoBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = InfoBannerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kotlin picks this overload for an Int, and the text view resolves that Int as a resource id.
     */
    fun setText(@StringRes text: Int) {
        binding.infoText.setText(text)
    }

    fun setText(text: String) {
        binding.infoText.text = text
    }
}
