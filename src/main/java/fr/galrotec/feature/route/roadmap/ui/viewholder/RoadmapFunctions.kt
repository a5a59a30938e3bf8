/*
 * Builds the combined "first text, divider, second text" label used by roadmap segment rows.
 */
package fr.galrotec.feature.route.roadmap.ui.viewholder

import android.content.Context
import android.text.SpannableStringBuilder
import fr.galrotec.feature.route.R
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.space

fun joinDistanceAndDuration(
    context: Context,
    text1: CharSequence?,
    text2: CharSequence?,
): CharSequence? {
    // Example: null and "5 min" gives "5 min". "3 stops" and a blank second text gives null.
    return if (text1.isNullOrBlank() || text2.isNullOrBlank()) {
        // Only the second text alone is shown; anything else yields nothing
        if (text1.isNullOrBlank() && !text2.isNullOrBlank()) {
            SpannableStringBuilder()
                .append(text2)
        } else {
            null
        }
    } else {
        // When both texts are present, each side of the divider string gets 8dp of space.
        SpannableStringBuilder()
            .append(text1)
            .space(8.dpToPx)
            .append(context.getString(R.string.route_search_roadmap_divider))
            .space(8.dpToPx)
            .append(text2)
    }
}
