/*
 * Names how a save is initialised, with an unknown fallback value.
 */
package fr.galrotec.domain.tickets.models.backup

enum class SaveInitialisationType {
    NORMAL_SAVE,
    LOST_PHONE_SAVE,
    UNKNOWN
}
