package fr.galrotec.feature.tickets.customerservice.ui

import androidx.annotation.LayoutRes
import fr.galrotec.feature.tickets.common.ui.TicketsBaseFragment

/**
 * Base of the customer-service form screens that bring their own content layout: the view is
 * inflated from [contentLayoutId] by the Fragment's own onCreateView, and the subclass is injected
 * through its generated injector (TicketsBaseFragment).
 */
abstract class TicketsCsBaseFragment(@LayoutRes contentLayoutId: Int) : TicketsBaseFragment(contentLayoutId)
