/*
 * Base fragment for the ticket setup screens. Before its view is inflated it sets the window
 * status bar colour from the activity theme's statusBarColor attribute. It then passes inflation
 * to BaseFragment with an inflater rebuilt around the setup theme.
 */
package fr.galrotec.feature.tickets.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.android.ui.BaseFragment
import fr.galrotec.library.design.extension.getThemeColorCompat

@StabilityInferred(parameters = 0)
abstract class BaseSetupFragment : BaseFragment {
    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // activity is null when the fragment is not attached, and then the status bar colour is
        // left as it was.
        activity?.let { fragmentActivity ->
            fragmentActivity.window.statusBarColor =
                fragmentActivity.getThemeColorCompat(android.R.attr.statusBarColor)
        }
        // The views are inflated with the setup theme wrapped around the activity context.
        return super.onCreateView(inflater.cloneInContext(ContextThemeWrapper(activity, R.style.Theme_Ratp_Blue)), container, savedInstanceState)
    }
}
