package com.cyletec.model.domain.account;

/**
 * How the user is registered with the SDK.
 */
public enum RegistrationType {
    NONE,
    ANONYMOUS,
    JWT
}
