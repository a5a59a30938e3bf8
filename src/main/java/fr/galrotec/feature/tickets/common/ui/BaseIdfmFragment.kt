package fr.galrotec.feature.tickets.common.ui

import androidx.annotation.LayoutRes
import fr.galrotec.library.core.android.ui.BaseFragment

/**
 * Base of the tickets fragments whose checked-in Base and HiltBase classes inject them: a Hilt
 * fragment (its component holder and inject() are what those classes override), with or without a
 * content layout.
 */
abstract class BaseIdfmFragment : BaseFragment {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
