package fr.galrotec.library.core.api.account;

import org.jetbrains.annotations.NotNull;

/**
 * Env config for account data module. To be used with dependency injection
 */
public interface AccountDataEnvConfig {
    /**
     * Both getters are declared non-null, so implementations must never return null.
     */
    @NotNull
    String getAndroidApiVersionWithPrefix();

    @NotNull
    String getFirebaseMessagingNotifier();
}
