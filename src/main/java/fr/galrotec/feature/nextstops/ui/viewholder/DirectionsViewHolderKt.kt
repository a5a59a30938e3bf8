/*
 * Fills a TextView with a line icon followed by an optional situation status icon, both appended
 * as spans to one builder.
 */
package fr.galrotec.feature.nextstops.ui.viewholder

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.annotation.DrawableRes
import fr.galrotec.library.design.extension.statusIcon
import fr.galrotec.library.design.extension.transportIcon

fun TextView.bindLineIcon(context: Context, lineIcon: Drawable?, @DrawableRes lineSituationIcon: Int?) {
    // Without a line drawable the text is cleared, even when a situation icon is given.
    text = lineIcon?.let { line: Drawable ->
        SpannableStringBuilder().transportIcon(line, context).statusIcon(context, lineSituationIcon)
    } ?: ""
}
