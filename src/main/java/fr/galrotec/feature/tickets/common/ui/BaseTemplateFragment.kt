package fr.galrotec.feature.tickets.common.ui

import androidx.annotation.LayoutRes

/**
 * Base of the tickets' screens built on a template layout (full-screen dialog or customer service
 * template), which the subclass names.
 */
abstract class BaseTemplateFragment(@LayoutRes contentLayoutId: Int) : TicketsBaseFragment(contentLayoutId)
