/*
 * Supplies build and environment settings to the account menu; its three string getters are
 * declared non-null.
 */
package fr.galrotec.feature.account.menu.di;

import org.jetbrains.annotations.NotNull;

public interface AccountMenuEnvConfig {

    @NotNull
    String getFlavorName();

    @NotNull
    String getLostItemsUrl();

    @NotNull
    String getVersionName();

    boolean isProd();

}
