/*
 * Holds the private string prefix "authState_" in a class with no other members.
 */
package com.calvevel.account.repository.authentication;

import org.jetbrains.annotations.NotNull;

public final class AuthStateRepositoryKt {

    @NotNull
    private static final String AUTH_STATE_PREFIX = "authState_";
}
