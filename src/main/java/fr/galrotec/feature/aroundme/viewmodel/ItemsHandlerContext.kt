package fr.galrotec.feature.aroundme.viewmodel

/**
 * Context in which items are handled
 */
enum class ItemsHandlerContext {
    HOME,
    AROUND_ME,
    SCHEDULES,
}
