package fr.galrotec.feature.nextstops.ui

import android.text.SpannableStringBuilder
import android.widget.TextView

import fr.galrotec.feature.nextstops.R
import fr.galrotec.library.design.extension.icon
import fr.galrotec.library.design.ui.span.startSpanAnim

/**
 * Sets the waiting text for this [TextView] with an icon.
 *
 * @param waitingText The text to set.
 */
internal fun TextView.setWaitingTextWithIcon(waitingText: String) {
    // The animated icon comes before the waiting text, and the span animation starts only once the
    // new text is set.
    text = SpannableStringBuilder()
        .icon(context, R.drawable.ic_real_time_wave_animated)
        .append(waitingText)
    startSpanAnim()
}
