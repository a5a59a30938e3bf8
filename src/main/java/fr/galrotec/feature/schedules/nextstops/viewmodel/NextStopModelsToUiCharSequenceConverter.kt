/*
 * Renders a whole list of next stops as one styled line: an optional replacement-line transport
 * icon, then each stop's text from NextStopModelToUiCharSequenceConverter, joined by commas. A
 * null or empty list yields the plain unavailable message instead of styled text. At most one
 * replacement icon is added for the whole list, before any stop text.
 */
package fr.galrotec.feature.schedules.nextstops.viewmodel

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.SpannedString
import fr.galrotec.domain.nextstops.models.NextStopModel
import fr.galrotec.feature.schedules.R
import fr.galrotec.library.design.extension.space
import fr.galrotec.library.design.extension.transportIcon
import fr.galrotec.library.design.repository.IconRepository
import javax.inject.Inject

class NextStopModelsToUiCharSequenceConverter @Inject constructor(
    private val application: Application,
    private val contentConverter: NextStopModelToUiCharSequenceConverter,
    private val iconRepository: IconRepository
) {

    companion object {
        const val NEXT_STOPS_SEPARATOR = ", "
    }

    private fun appendReplacementLineIcon(
        spannable: SpannableStringBuilder,
        nextStopModels: List<NextStopModel>
    ) {
        // Only scheduled stops are searched, and the first one with a non-empty replacement line
        // id is used. If there is none, the method returns without appending anything.
        val replacementLineId = nextStopModels
            .filterIsInstance<NextStopModel.Scheduled>()
            .firstOrNull { !it.replacementLineId.isNullOrEmpty() }
            ?.replacementLineId
            ?: return

        // If the repository has no drawable for that id, neither the icon nor the space is added.
        iconRepository.getIconDrawableOrNull(replacementLineId)?.let { replacementLogo ->
            spannable.transportIcon(replacementLogo)
            spannable.space()
        }
    }

    fun convert(nextStopModels: List<NextStopModel>?): CharSequence {
        return when {
            nextStopModels == null -> {
                application.getString(R.string.schedules_stop_point_next_stops_unavailable)
            }
            nextStopModels.isEmpty() -> {
                application.getString(R.string.schedules_stop_point_next_stops_unavailable)
            }
            else -> {
                val spannableString = SpannableStringBuilder()

                appendReplacementLineIcon(spannableString, nextStopModels)

                nextStopModels.forEach { nextStopModel ->
                    spannableString.append(
                        contentConverter.convert(nextStopModel)
                    )
                    // A separator follows every stop, including the last one, and is trimmed
                    // afterwards.
                    spannableString.append(NEXT_STOPS_SEPARATOR)
                }

                // removeSuffix drops only the final ", ", so "A, B, " becomes "A, B". It returns a
                // subsequence of the SpannedString, so the icon spans are kept.
                SpannedString(spannableString)
                    .removeSuffix(NEXT_STOPS_SEPARATOR)
            }
        }
    }
}
