/*
 * Declares an empty final class that holds no fields, methods or constructors of its own.
 */
package com.cyletec.model.domain.account;

public final class AccountUtils {
}
