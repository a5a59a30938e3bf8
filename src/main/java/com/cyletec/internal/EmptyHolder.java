/*
 * Empty final class with no fields or methods, only its implicit constructor.
 */
package com.cyletec.internal;

public final class EmptyHolder {}
