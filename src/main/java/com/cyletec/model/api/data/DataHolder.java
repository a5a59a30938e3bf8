/*
 * Declares an empty final class with no fields or methods, which cannot be extended.
 */
package com.cyletec.model.api.data;

public final class DataHolder {
}
