/*
 * Supplies the AppAuth CustomTabManager that browser-based authorization flows use.
 */
package com.calvevel.account.utils.customtab;

import net.openid.appauth.browser.CustomTabManager;

import org.jetbrains.annotations.NotNull;

public interface CustomTabManagerProvider {
    @NotNull
    CustomTabManager getCustomTabManager();
}
