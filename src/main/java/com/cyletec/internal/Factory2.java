/*
 * Produces Worker2 instances of type T through create.
 */
package com.cyletec.internal;

public interface Factory2<T extends Worker2> {

    T create();
}
