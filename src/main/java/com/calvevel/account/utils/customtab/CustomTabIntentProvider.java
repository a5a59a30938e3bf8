/*
 * Builds a browser custom tab intent ready to open the given URL.
 */
package com.calvevel.account.utils.customtab;

import androidx.browser.customtabs.CustomTabsIntent;

import org.jetbrains.annotations.NotNull;

public interface CustomTabIntentProvider {
    @NotNull
    CustomTabsIntent buildCustomTabsIntent(@NotNull String url);
}
