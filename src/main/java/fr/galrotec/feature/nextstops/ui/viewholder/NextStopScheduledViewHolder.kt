/*
 * Binds one scheduled departure row from the model's nextTimeScheduledUiModel: destination,
 * optional mission, departure time, optional replacement line icon and optional note. Child views
 * are looked up once at construction and are nullable, so each step is skipped when the inflated
 * layout lacks that view. Optional parts are shown or hidden on every bind, which matters because
 * a recycled holder keeps the visibility from its previous row.
 */
package fr.galrotec.feature.nextstops.ui.viewholder

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.apix.model.ScheduledNextStopUiModel
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.extension.toggleFakeBoldText

class NextStopScheduledViewHolder(itemView: View) : ViewHolder<ScheduledNextStopUiModel>(itemView) {
    private val label = itemView.findViewById<TextView?>(R.id.label)
    private val mission = itemView.findViewById<TextView?>(R.id.mission)
    private val waitingTime = itemView.findViewById<TextView?>(R.id.waiting_time)
    private val replacementLineIcon: ImageView? = itemView.findViewById(R.id.replacement_line_icon)
    private val additionalNote: TextView? = itemView.findViewById(R.id.additional_note)

    /**
     * Binds data to the cell.
     *
     * @param data The data model.
     */
    override fun bind(data: ScheduledNextStopUiModel) {
        val maskContent = data.nextTimeScheduledUiModel
        label?.apply {
            text = maskContent.destinationName
        }

        mission?.apply {
            if (maskContent.mission != null) {
                text = maskContent.mission
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        waitingTime?.apply {
            text = SpannableStringBuilder().append(maskContent.nextStopTime)
        }

        replacementLineIcon?.apply {

            setImageDrawable(maskContent.replacementLineIcon)

            // The drawable is set even when null, clearing the previous row's image before the
            // view is hidden.
            visibility = if (maskContent.replacementLineIcon != null) View.VISIBLE else View.GONE
        }

        //content description
        itemView.contentDescription = if (maskContent.destinationName.isNotBlank()) {
            // With a blank destination the description falls back to the time alone; otherwise
            // both fill a formatted string.
            context.getString(
                R.string.next_stops_accessibility_next_stop_with_direction,
                maskContent.destinationName,
                maskContent.nextStopTime
            )
        } else {
            maskContent.nextStopTime
        }

        additionalNote?.apply {
            text = maskContent.additionalNote
            visibility = if (maskContent.additionalNote.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        // The same isFirstOrLast flag drives emphasis on the destination, mission and time texts
        // on every bind.
        label?.toggleFakeBoldText(maskContent.isFirstOrLast)
        mission?.toggleFakeBoldText(maskContent.isFirstOrLast)
        waitingTime?.toggleFakeBoldText(maskContent.isFirstOrLast)
    }
}
