package fr.galrotec.feature.tickets.common.ui

import androidx.annotation.LayoutRes
import fr.galrotec.library.core.android.ui.BaseDialogFragment2

/**
 * Base of the tickets' confirmation dialogs (no layout: texts and buttons set in onCreate) and of
 * the tickets' screens that bring their own layout.
 */
abstract class BaseLayoutFragment : BaseDialogFragment2 {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
