package fr.galrotec.library.autocomplete.ui.model

/**
 * Separates an action on the item itself from an action on one of the item's own actions.
 */
sealed class AutocompletionItemActionType {

    /**
     * Action on item.
     */
    object Item : AutocompletionItemActionType()

    /**
     * Item specific action.
     */
    object ItemActions : AutocompletionItemActionType()
}
