package fr.galrotec.feature.tickets.common.ui

import androidx.annotation.LayoutRes
import fr.galrotec.library.core.android.ui.BaseActivity
import fr.galrotec.library.core.android.ui.EntryPointInjection

/**
 * Base of the tickets' @AndroidEntryPoint activities that have no Hilt_ base of their own: injects
 * the subclass through its generated injector.
 */
abstract class TicketingBaseActivity : BaseActivity {

    private var subclassInjected = false

    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun inject() {
        super.inject()
        if (!subclassInjected) {
            subclassInjected = true
            EntryPointInjection.inject(this, generatedComponent(), TicketingBaseActivity::class.java)
        }
    }
}
