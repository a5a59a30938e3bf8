/*
 * Shows one departure row made of a label, an optional mission, a waiting time, an optional
 * replacement-line icon and an optional note, all inflated into this view and looked up once in
 * init. bindDeparture fills only the label and a departure date and hides the mission.
 * bindNextStop and bindNextTimeScheduled both start with bindCommonFields. The real-time variant
 * then adds an animated icon text and a perturbation colour, while the scheduled variant resets
 * the text colour to the theme's primary. Every child view is nullable, so each write is skipped
 * when the layout lacks that id.
 */
package fr.galrotec.feature.nextstops.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.apix.model.NextTimeUiModel
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.toggleFakeBoldText
import fr.galrotec.library.design.extension.tintText

class NextStopView(context: Context, attrs: AttributeSet) : AbstractNextStopView(context, attrs) {

    private val labelView: TextView?
    private val missionView: TextView?
    private val waitingTimeView: TextView?
    private val replacementLineIconView: ImageView?
    private val additionalNoteView: TextView?

    init {
        View.inflate(context, R.layout.next_stop_view, this)
        labelView = findViewById(R.id.label)
        missionView = findViewById(R.id.mission)
        waitingTimeView = findViewById(R.id.waiting_time)
        replacementLineIconView = findViewById(R.id.replacement_line_icon)
        additionalNoteView = findViewById(R.id.additional_note)
    }

    override fun bindDeparture(label: String, departureDate: String) {
        isVisible = true
        labelView?.text = label
        missionView?.isVisible = false
        waitingTimeView?.text = departureDate
    }

    override fun bindNextStop(nextTime: NextTimeUiModel) {
        bindCommonFields(nextTime)
        waitingTimeView?.let { view ->
            view.setWaitingTextWithIcon(nextTime.waitingText)
            // perturbationColor is a colour resource id resolved through ContextCompat; when it is
            // null, the text keeps whatever colour it already has.
            nextTime.perturbationColor?.let { view.setTextColor(ContextCompat.getColor(view.context, it)) }
        }
        replacementLineIconView?.setImageDrawable(nextTime.replacementLineIcon)
        replacementLineIconView?.isVisible = nextTime.replacementLineIcon != null
        additionalNoteView?.text = nextTime.additionalNote
        // The note shows only when it holds non-whitespace text, so both null and " " hide it.
        additionalNoteView?.isVisible = nextTime.additionalNote.isNullOrBlank().not()
    }

    override fun bindNextTimeScheduled(nextTimeUiModel: NextTimeUiModel) {
        bindCommonFields(nextTimeUiModel)
        waitingTimeView?.let { view ->
            view.text = nextTimeUiModel.waitingText
            // Scheduled times always use textColorPrimary, which replaces any perturbation colour
            // an earlier bindNextStop left on this view.
            view.setTextColor(view.context.getThemeColorCompat(android.R.attr.textColorPrimary))
        }
    }

    override fun setTextAlpha(alpha: Float) {
        labelView?.alpha = alpha
        waitingTimeView?.alpha = alpha
    }

    override fun setTextColor(@ColorInt color: Int) {
        waitingTimeView?.tintText(color)
    }

    private fun bindCommonFields(nextTime: NextTimeUiModel) {
        // Restores full opacity, undoing any dimming applied earlier through setTextAlpha.
        setTextAlpha(1f)
        labelView?.text = nextTime.destinationName
        missionView?.run {
            if (nextTime.mission != null) {
                text = nextTime.mission
                isVisible = true
            } else {
                isVisible = false
            }
        }
        // With a blank destination, accessibility reads only the waiting text; otherwise it reads
        // a formatted string that combines the destination and the waiting text.
        contentDescription = if (nextTime.destinationName.isBlank()) {
            nextTime.waitingText
        } else {
            context.getString(
                R.string.next_stops_accessibility_next_stop_with_direction,
                nextTime.destinationName,
                nextTime.waitingText
            )
        }
        // isFirstOrLast is passed to all three text views so that they are styled alike.
        labelView?.toggleFakeBoldText(nextTime.isFirstOrLast)
        missionView?.toggleFakeBoldText(nextTime.isFirstOrLast)
        waitingTimeView?.toggleFakeBoldText(nextTime.isFirstOrLast)
    }
}
