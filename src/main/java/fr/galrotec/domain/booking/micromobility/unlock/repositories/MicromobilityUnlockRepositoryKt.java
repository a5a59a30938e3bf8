/*
 * Holds one public constant, the word Bearer used as a token prefix; it has no trailing space.
 */
package fr.galrotec.domain.booking.micromobility.unlock.repositories;

import org.jetbrains.annotations.NotNull;

public final class MicromobilityUnlockRepositoryKt {

    @NotNull
    public static final String BEARER_TOKEN_PREFIX = "Bearer";
}
