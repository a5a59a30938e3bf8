package fr.galrotec.library.core.domain.usecase;

/**
 * A no suspend Use Case without a return value and without parameter
 */
public interface NoSuspendUseCaseNoResultNoParams {
    /**
     * Runs synchronously on the caller's thread and reports nothing back.
     */
    void invoke();
}
