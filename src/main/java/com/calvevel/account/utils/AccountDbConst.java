/*
 * Holds the fixed names for the preferences data store and the key stored in it.
 */
package com.calvevel.account.utils;

import org.jetbrains.annotations.NotNull;

public final class AccountDbConst {
    @NotNull
    public static final String PREFERENCES_DATA_STORE = "pref_data_store";
    @NotNull
    public static final String PREFERENCES_DATA_STORE_KEY = "pref_data_store_key";
    /**
     * Kotlin-style object instance; all members are static, so it holds no state.
     */
    @NotNull
    public static final AccountDbConst INSTANCE = new AccountDbConst();

    private AccountDbConst() {
    }
}
