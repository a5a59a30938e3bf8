package fr.galrotec.domain.account.data.models;

// Callback that is also told when the user's token has been invalidated.
public interface AuthenticatedCallback<T> extends Callback<T> {
    /**
     * Called in addition to the methods inherited from Callback.
     */
    void onTokenInvalidated();
}
