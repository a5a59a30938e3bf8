/*
 * Builds a parsing error aimed at the adapter class and passes it to the callback's
 * subscribeValue.
 */
package com.cyletec.internal;

public abstract class AdapterBinder {

    public static void bindAdapter(ParsingErrorWithClass.ParsingErrorBuilder builder, Class adapterClass, MaybeRunner cb) {
        cb.subscribeValue(builder.withTargetClass(adapterClass).build());
    }
}
