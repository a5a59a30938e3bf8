/*
 * Supplies argument-free navigation actions leading from the tickets purchase content graph to the
 * demat and pass fragments.
 */
package fr.galrotec.feature.tickets

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class TicketsPurchaseContentGraphDirections private constructor() {
    companion object {
        fun toDematFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.to_dematFragment)

        fun toPassFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.to_passFragment)
    }
}
