/*
 * Three redirection values that TicketsAssociateCardFragmentArgs carries as its navigation
 * argument.
 */
package fr.galrotec.feature.tickets.backup

enum class AssociateRedirection {
    SAVE,
    STOLEN,
    RESTORE
}
