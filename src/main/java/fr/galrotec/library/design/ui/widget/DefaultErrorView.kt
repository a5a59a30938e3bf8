/*
 * Shows an error screen built from a UiModel. bindUiModel resolves the image, title, description
 * and button label from resource ids and wires the button to the model's action. The layout is
 * inflated into this FrameLayout once, at construction, so bind can be called again to show
 * another error.
 */
package fr.galrotec.library.design.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import fr.galrotec.library.design.databinding.DefaultErrorViewBinding

class DefaultErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: DefaultErrorViewBinding =
        DefaultErrorViewBinding.inflate(LayoutInflater.from(context), this, true)

    private fun onButtonClick(uiModel: UiModel, ignored: View) = uiModel.buttonAction.invoke()

    fun bindUiModel(uiModel: UiModel) {
        binding.defaultErrorViewImg.setImageResource(uiModel.drawable)
        binding.defaultErrorViewTitle.setText(context.getText(uiModel.title))
        binding.defaultErrorViewDescription.setText(context.getText(uiModel.description))
        binding.defaultErrorViewBtn.setText(context.getText(uiModel.buttonTitle))
        // Setting a new listener replaces the previous one, so after a rebind only the latest
        // model's action fires.
        binding.defaultErrorViewBtn.setOnClickListener { view -> onButtonClick(uiModel, view) }
    }

    data class UiModel(
        @DrawableRes val drawable: Int,
        @StringRes val title: Int,
        @StringRes val description: Int,
        @StringRes val buttonTitle: Int,
        val buttonAction: () -> Unit
    )
}
