/*
 * Declares a read-write authentication configuration whose getter and setter are both non-null, so
 * callers never see null through this contract.
 */
package com.calvevel.account.repository.authentication;

import com.calvevel.account.model.AuthenticationConfiguration;

import org.jetbrains.annotations.NotNull;

public interface AuthConfigurationProvider {

    @NotNull
    AuthenticationConfiguration getAuthConfiguration();

    void setAuthConfiguration(@NotNull AuthenticationConfiguration authenticationConfiguration);
}
