package fr.galrotec.app.android.home.card.model

/**
 * HIDE_FOREVER and DO_NOT_SHOW share a description, but defaultIconRes and defaultText treat them
 * differently.
 */
enum class ActionType {
    /** Navigation action to destination */
    NAVIGATION,

    /** Hide the card */
    HIDE,

    /** Never show the card again */
    HIDE_FOREVER,

    /** Deep-link to required place */
    DEEPLINK,

    /** Browser (external link) */
    BROWSER,

    /** Browser (internal link) */
    LINK,

    /** Never show the card again */
    DO_NOT_SHOW
}
