package fr.galrotec.library.core.domain.usecase;

/**
 * A no suspend Use Case with parameter and without return value
 *
 * @param <P> input type of the parameter
 */
public interface NoSuspendUseCaseNoResultWithParams<P> {
    /**
     * Runs synchronously with p on the caller's thread and returns nothing.
     */
    void invoke(P p);
}
