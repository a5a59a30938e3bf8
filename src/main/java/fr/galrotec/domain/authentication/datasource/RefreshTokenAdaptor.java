/*
 * Declares a blocking access-token refresh that returns a non-null token or throws.
 */
package fr.galrotec.domain.authentication.datasource;

import org.jetbrains.annotations.NotNull;

public interface RefreshTokenAdaptor {
    @NotNull
    String refreshAccessTokenSync() throws Exception;
}
