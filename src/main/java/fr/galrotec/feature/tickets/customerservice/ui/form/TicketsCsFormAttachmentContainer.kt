/*
 * Rebuilds its list of attachment rows from a UI model on each refresh. Each row shows a file name
 * and a delete button, and a tap on that button reports the row's list position back to the
 * caller.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import fr.galrotec.feature.tickets.customerservice.model.form.TicketsCsFormAttachmentsUiModel
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.updateMargins

class TicketsCsFormAttachmentContainer : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * A null model skips the whole block, so the current rows stay as they are and the call
     * returns null; otherwise it returns Unit.
     */
    fun refreshAttachments(
        model: TicketsCsFormAttachmentsUiModel?,
        onDeleteAction: (position: Int) -> Unit
    ) = model?.run {
        // Clearing first keeps the rows matching the list; without it each refresh would add
        // another full copy of the rows.
        removeAllViews()
        model.attachments.forEachIndexed { index, attachmentUiModel ->
            TicketsCsFormAttachmentWidget(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                updateMargins(bottom = 4.dpToPx)
                // Each callback keeps the index the row had when it was built. After row 1 of
                // three is deleted, the old rows 2 and 3 still report 2, so the caller must
                // refresh again after every change.
                bind(
                    text = attachmentUiModel.fileName,
                    onDeleteAction = { onDeleteAction.invoke(index) }
                )
            }.also(::addView)
        }
    }
}
