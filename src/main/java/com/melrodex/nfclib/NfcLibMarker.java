/*
 * An empty final class with no fields or methods; it holds no behavior.
 */
package com.melrodex.nfclib;

public final class NfcLibMarker {
}
