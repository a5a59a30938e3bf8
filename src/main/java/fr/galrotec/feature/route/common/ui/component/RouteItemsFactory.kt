/*
 * Builds the item TextView used by RouteItems. It applies the feature theme and then the items
 * style, and pins the first and last baselines so the line height follows the text_size_xxsmall
 * dimension.
 */
package fr.galrotec.feature.route.common.ui.component

import android.content.Context

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView

import fr.galrotec.feature.route.R

internal object RouteItemsFactory : Function1<Context, AppCompatTextView> {
    override fun invoke(context: Context): AppCompatTextView {

        val themeWrapper = ContextThemeWrapper(context, R.style.Theme_Ratp_NewBlue)

        return AppCompatTextView(ContextThemeWrapper(
            themeWrapper,
            R.style.RouteSummary_Items
        )
        ).apply {

            //baseline adjust to adapt text size
            val baselines = context.resources.getDimensionPixelSize(R.dimen.text_size_xxsmall)
            // getDimensionPixelSize rounds the dimension to whole pixels, and that value becomes
            // the distance from the top to the first baseline.
            setFirstBaselineToTopHeight(baselines)
            val metrics = paint.fontMetricsInt
            val bottomPadding =
                baselines - (metrics.bottom + metrics.descent)
            // The bottom gap is the same value minus the font's bottom and descent. For example,
            // 20 - (5 + 4) gives an 11 px gap below the last baseline.
            setLastBaselineToBottomHeight(bottomPadding)

        }
    }
}
