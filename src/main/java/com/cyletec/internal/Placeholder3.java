/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.cyletec.internal;

public final class Placeholder3 {

}
