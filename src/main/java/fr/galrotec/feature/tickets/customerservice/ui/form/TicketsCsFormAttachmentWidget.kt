/*
 * Draws one attachment as a horizontal row holding the file name label and a delete button, both
 * inflated from a merge layout straight into this view. An enabled-state change is passed down to
 * the child views.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.databinding.TicketsCsAttachmentMergeViewBinding
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

class TicketsCsFormAttachmentWidget : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Because the layout is a merge and this view is passed as parent, its views become direct
     * children of this widget. This initializer is declared before the init block, so it runs
     * first.
     */
    private val binding = TicketsCsAttachmentMergeViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        initStyle()
    }

    private fun initStyle() {
        // A merge root cannot carry layout attributes, so the row's background and orientation are
        // set here in code.
        background = ContextCompat.getDrawable(context, R.drawable.sl_bg_rounded_idfm_2dp_basic)
        orientation = HORIZONTAL
    }

    fun bind(
        text: String,
        onDeleteAction: () -> Unit
    ) {
        binding.attachedDocumentLabel.text = text
        binding.attachedDocumentDeleteBtn.setDebouncedOnClickListener { onDeleteAction.invoke() }
    }

    /**
     * A plain View.setEnabled does not reach child views, so without this the delete button would
     * still react while the row is disabled. Only direct children are changed.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        children.forEach { it.isEnabled = enabled }
    }
}
