package fr.galrotec.shared.front.core.listeners;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface HistoryActionsDialogInteractionListener {

    /**
     * Called when a history point is deleted.
     */
    void onHistoryPointDeleted();
}
