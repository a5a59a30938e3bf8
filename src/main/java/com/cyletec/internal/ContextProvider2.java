/*
 * Supplies an Android Context; the default method returns that context's application context.
 */
package com.cyletec.internal;

import android.content.Context;

@FunctionalInterface
public interface ContextProvider2 {

    Context getContext();

    default Context getApplicationContext() {
        return getContext().getApplicationContext();
    }
}
