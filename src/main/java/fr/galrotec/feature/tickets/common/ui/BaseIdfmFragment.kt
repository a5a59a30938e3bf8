package fr.galrotec.feature.tickets.common.ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the tickets fragments whose checked-in Base and HiltBase classes inject them: a plain
 * Fragment, with or without a content layout.
 */
abstract class BaseIdfmFragment : Fragment {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
