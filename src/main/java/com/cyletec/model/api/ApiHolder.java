/*
 * Declares an empty final class that has no members and cannot be subclassed.
 */
package com.cyletec.model.api;

public final class ApiHolder {
}
