package fr.galrotec.feature.tickets.common.ui

/**
 * Base of the tickets' screens that inflate their view binding in onCreateView.
 */
abstract class BaseBindingFragment : TicketsBaseFragment()
