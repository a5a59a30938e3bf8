/*
 * Returns the fragment it was built with on every call, so it can serve as a producer function.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import androidx.fragment.app.Fragment

internal class InlinedViewModelsDefault6(private val fragment: Fragment): () -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
