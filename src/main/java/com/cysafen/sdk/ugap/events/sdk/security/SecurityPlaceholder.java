/*
 * Empty final class with no members or behavior.
 */
package com.cysafen.sdk.ugap.events.sdk.security;

public final class SecurityPlaceholder {
}
