/*
 * Holds the names of the event data store, its key and the event tooltip preference key, along
 * with a singleton INSTANCE.
 */
package com.calvevel.services.utils;

import org.jetbrains.annotations.NotNull;

public final class DatabaseConst {
    @NotNull
    public static final String EVENT_DATA_STORE = "event_data_store";
    @NotNull
    public static final String EVENT_DATA_STORE_KEY = "event_data_store_key";
    @NotNull
    public static final String EVENT_TOOLTIP_PREF_KEY = "event_tooltip_pref_key";
    /**
     * The constructor is private, so this is the only instance of the class.
     */
    @NotNull
    public static final DatabaseConst INSTANCE = new DatabaseConst();

    private DatabaseConst() {

    }
}
