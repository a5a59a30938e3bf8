/*
 * Base fragment that Hilt can inject. The second constructor passes a layout resource to the
 * superclass, and onAttach adds nothing beyond super.
 */
package fr.galrotec.library.core.android.ui

import android.content.Context

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class BaseFragment: Hilt_BaseFragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

}
