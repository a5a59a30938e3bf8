/*
 * Shows an error box with an icon, a title and a content text, bound either from a single error or
 * from a list of messages. Every constructor inflates the same layout into this view and applies
 * the rounded background, so the binding exists before any bindData call. The single-error bind
 * takes each text from a literal or a resource and hides whatever has neither. The list bind turns
 * the messages into bulleted lines under a resource title.
 */
package fr.galrotec.library.design.ui.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import fr.galrotec.library.design.R
import fr.galrotec.library.design.databinding.WidgetErrorBinding
import fr.galrotec.library.design.extension.tintBackground
import fr.galrotec.library.design.model.ErrorViewData
import fr.galrotec.library.design.model.ErrorsViewData

class ErrorView : ConstraintLayout {
    private val binding: WidgetErrorBinding

    constructor(context: Context) : super(context) {
        binding = WidgetErrorBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_rounded_2dp)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = WidgetErrorBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_rounded_2dp)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = WidgetErrorBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_rounded_2dp)
    }

    /**
     * The visibility argument lets a caller fill the content while keeping the view hidden, for
     * example by passing View.GONE.
     */
    fun bindData(viewData: ErrorViewData, visibility: Int = View.VISIBLE) {
        this.visibility = visibility

        tintBackground(viewData.backgroundTintColor)
        binding.errorTitle.setTextColor(ContextCompat.getColor(context, viewData.titleColorRes))

        binding.errorIcon.setImageResource(viewData.iconRes)

        // Reset to visible first because an earlier bind may have hidden it; the literal title
        // wins over the resource when both are set.
        binding.errorTitle.visibility = View.VISIBLE
        when {
            viewData.title != null -> {
                binding.errorTitle.text = viewData.title
            }
            viewData.titleRes != null -> {
                binding.errorTitle.setText(viewData.titleRes)
            }
            else -> {
                binding.errorTitle.visibility = View.GONE
            }
        }

        // Same order as the title: literal message, then resource, else hidden.
        binding.errorContent.visibility = View.VISIBLE
        when {
            viewData.errorMessage != null -> {
                binding.errorContent.text = viewData.errorMessage
            }
            viewData.errorMessageRes != null -> {
                binding.errorContent.setText(viewData.errorMessageRes)
            }
            else -> {
                binding.errorContent.visibility = View.GONE
            }
        }
    }

    fun bindData(viewData: ErrorsViewData) {
        visibility = View.VISIBLE

        tintBackground(viewData.backgroundTintColor)
        binding.errorTitle.setTextColor(ContextCompat.getColor(context, viewData.titleColorRes))
        binding.errorIcon.setImageResource(viewData.iconRes)
        binding.errorTitle.setText(viewData.titleRes)

        // Each message becomes one line ending in a newline, so the messages A, empty and B give
        // A, a blank line and B, each followed by a newline; the empty message gets no bullet.
        val ssb = SpannableStringBuilder()
        viewData.errorMessages.forEach {
            val lineSpannable = SpannableString(it)
            if (it.isNotEmpty()) lineSpannable.setSpan(BulletSpan(20, Color.BLACK), 0, it.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.append(lineSpannable).append('\n')
        }

        binding.errorContent.text = ssb
    }
}
