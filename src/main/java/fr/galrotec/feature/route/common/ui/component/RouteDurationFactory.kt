/*
 * Builds the duration TextView used by RouteDuration. The context is wrapped twice, first in the
 * feature theme and then in the duration style, so the style resolves on top of that theme.
 */
package fr.galrotec.feature.route.common.ui.component

import android.content.Context

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView

import fr.galrotec.feature.route.R

internal object RouteDurationFactory : Function1<Context, AppCompatTextView> {
    override fun invoke(context: Context): AppCompatTextView {

        val themeWrapper = ContextThemeWrapper(context, R.style.Theme_Ratp_NewBlue)

        return AppCompatTextView(
            ContextThemeWrapper(
                themeWrapper,
                R.style.RouteSummary_Duration
            )
        )

    }
}
