/*
 * Compact row that shows only a waiting-time text. It inflates its layout and looks up the waiting
 * text view once. It applies text color and live next times, and leaves alpha, departure and
 * scheduled bindings empty.
 */
package fr.galrotec.feature.nextstops.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.apix.model.NextTimeUiModel
import fr.galrotec.library.design.extension.tintText

class CompactNextStopView(context: Context, attrs: AttributeSet) :
    AbstractNextStopView(context, attrs) {

    /**
     * Nullable because the layout lookup may find no view; every use goes through a safe call.
     */
    private val waitingTextView: TextView?

    init {
        inflate(context, R.layout.next_stop_view_compact, this)
        waitingTextView = findViewById(R.id.waiting_time)
    }

    override fun setTextColor(@ColorInt color: Int) {
        waitingTextView?.tintText(color)
    }

    override fun setTextAlpha(alpha: Float) {
    }

    override fun bindDeparture(label: String, departureDate: String) {
    }

    override fun bindNextTimeScheduled(nextTimeUiModel: NextTimeUiModel) {
    }

    /**
     * The content description is set from the waiting text even when the text view is absent, so
     * accessibility still reads the time.
     */
    override fun bindNextStop(nextTime: NextTimeUiModel) {
        waitingTextView?.let { waitingTextView ->
            waitingTextView.setWaitingTextWithIcon(nextTime.waitingText)
        }
        val message: String? = nextTime.waitingText
        contentDescription = message
    }
}
