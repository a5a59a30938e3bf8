/*
 * Holds one lock object, reached through the singleton INSTANCE, that callers can share as a
 * common monitor.
 */
package com.cysafen.sdk.ugap.common.db;

import org.jetbrains.annotations.NotNull;

public final class DbSynchronizer {

    @NotNull
    public static final DbSynchronizer INSTANCE = new DbSynchronizer();

    @NotNull
    private static final Object TOKEN = new Object();

    private DbSynchronizer() {
        // added to prevent instantiating
    }

    @NotNull
    public final Object getTOKEN() {
        return TOKEN;
    }

}
